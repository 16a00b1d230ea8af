/*
 * Converts Metrics into a map with one SPEED entry, always 0L whatever the input; a null input
 * throws NullPointerException through getClass.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class SpeedMetricsConverter implements Converter<Metrics, Map<String, ? extends Object>> {
    @Override
    public final Map<String, ? extends Object> convert(Metrics metrics) {
        HashMap hashMap = new HashMap();
        metrics.getClass();
        Long valueOf = Long.valueOf(0);
        hashMap.put("SPEED", valueOf);
        return hashMap;
    }
}
