package com.raltatia;

import java.util.Collections;

public final class DefaultValues {
    public static final DataParser dataParser = new DataParser();

    private DefaultValues() {
    }

    /**
     * count copies of value as a list text, e.g. repeated(2, "-16384") gives "[-16384,-16384]".
     */
    public static String repeated(int count, String value) {
        return ObjectUtils.listToString(Collections.nCopies(count, value));
    }
}
