package com.raltatia;

public final class DefaultValues {
    public static final DataParser dataParser = new DataParser();

    private DefaultValues() {
    }
}
