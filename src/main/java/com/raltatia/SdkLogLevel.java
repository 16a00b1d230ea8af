package com.raltatia;

/**
 * Throughput test sizes, stored by value.
 */
public enum SdkLogLevel {
    SMALL_TEST(0),
    MEDIUM_TEST(1),
    MEDIUM_LARGE_TEST(2),
    LARGE_TEST(3);

    public final int value;

    SdkLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SdkLogLevel fromValue(int value) {
        for (SdkLogLevel size : values()) {
            if (size.value == value) {
                return size;
            }
        }
        return MEDIUM_TEST;
    }
}
