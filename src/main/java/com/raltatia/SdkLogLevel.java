/*
 * Converts throughput test sizes to stored integers and back.
 */
package com.raltatia;

/**
 * Throughput test sizes, stored by value.
 */
public enum SdkLogLevel {
    /**
     * Values run from 0 to 26 in declaration order, so each one equals its ordinal. A new constant
     * should take the next free number so that stored integers keep their meaning.
     */
    SMALL_TEST(0),
    MEDIUM_TEST(1),
    MEDIUM_LARGE_TEST(2),
    LARGE_TEST(3),
    HUGE_TEST(4),
    MICRO_TEST(5),
    CONTINUOUS_TEST(6),
    THREE_ONE(7),
    MASSIVE_TEST2010(8),
    MASSIVE_TEST3015(9),
    MASSIVE_TEST5025(10),
    NR_NSA_TEST_10_1(11),
    NR_NSA_TEST_20_1(12),
    NR_NSA_TEST_30_1(13),
    NR_NSA_TEST_50_1(14),
    CONTINUOUS_TEST_1000_50(15),
    CONTINUOUS_TEST_100_50(16),
    MASSIVE_TEST505(17),
    MASSIVE_TEST305(18),
    MASSIVE_TEST205(19),
    MASSIVE_TEST3010(20),
    MASSIVE_TEST5010(21),
    TEN_TWO(22),
    FIVE_FIVE(23),
    TWO_TWO(24),
    TEN_TEN(25),
    FIVE_TWO(26);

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
        // An unknown value, such as 27 or -1, gives MEDIUM_TEST and never null, so a bad stored
        // integer silently becomes a medium test.
        return MEDIUM_TEST;
    }
}
