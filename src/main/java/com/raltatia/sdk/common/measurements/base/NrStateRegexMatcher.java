package com.raltatia.sdk.common.measurements.base;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an NR value out of a telephony object's text (ServiceState.toString()): the first pattern
 * that matches gives the value, a number as written or an NR state name as its
 * NetworkRegistrationInfo.NR_STATE_* value; null when none matches.
 */
public final class NrStateRegexMatcher {
    /**
     * The packet-switched registration's nrState first (ServiceState lists a registration per
     * domain, circuit-switched first), else any nrState.
     */
    public static final List<Pattern> nrStatePatterns = Arrays.asList(
            Pattern.compile("domain=\\S*PS.*?nrState\\s*=\\s*(\\w+)", Pattern.DOTALL),
            Pattern.compile("nrState\\s*=\\s*(\\w+)"));

    public static final List<Pattern> nrBearerPatterns = Arrays.asList(Pattern.compile("(?i)nrBearerStatus\\s*=\\s*(\\w+)"));

    private static final List<String> NR_STATE_NAMES = Arrays.asList("NONE", "RESTRICTED", "NOT_RESTRICTED", "CONNECTED");

    public Integer findValue(String text, List<Pattern> patterns) {
        if (text == null) {
            return null;
        }
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                String value = matcher.group(1);
                if (value.matches("-?\\d+")) {
                    return Integer.valueOf(value);
                }
                int index = NR_STATE_NAMES.indexOf(value);
                return index < 0 ? null : index;
            }
        }
        return null;
    }
}
