package com.raltatia;

/**
 * Bytes a throughput test of each size moves, counted against its config's quota: getFirst() the
 * upload, getSecond() the download. Where a name gives numbers they are read as download then
 * upload megabytes (TEN_TWO: 10 MB down, 2 MB up); the plain sizes step up from MICRO to HUGE.
 */
public enum TestQuotaLimits {
    MICRO_TEST(1, 1),
    SMALL_TEST(2, 2),
    MEDIUM_TEST(5, 5),
    MEDIUM_LARGE_TEST(10, 5),
    LARGE_TEST(20, 10),
    HUGE_TEST(50, 25),
    CONTINUOUS_TEST(100, 50),
    THREE_ONE(3, 1),
    MASSIVE_TEST2010(20, 10),
    MASSIVE_TEST3015(30, 15),
    MASSIVE_TEST5025(50, 25),
    NR_NSA_TEST_10_1(10, 1),
    NR_NSA_TEST_20_1(20, 1),
    NR_NSA_TEST_30_1(30, 1),
    NR_NSA_TEST_50_1(50, 1),
    CONTINUOUS_TEST_1000_50(1000, 50),
    CONTINUOUS_TEST_100_50(100, 50),
    MASSIVE_TEST505(50, 5),
    MASSIVE_TEST305(30, 5),
    MASSIVE_TEST205(20, 5),
    MASSIVE_TEST3010(30, 10),
    MASSIVE_TEST5010(50, 10),
    TEN_TWO(10, 2),
    FIVE_FIVE(5, 5),
    TWO_TWO(2, 2),
    TEN_TEN(10, 10),
    FIVE_TWO(5, 2);

    private final int downloadMegabytes;
    private final int uploadMegabytes;

    TestQuotaLimits(int downloadMegabytes, int uploadMegabytes) {
        this.downloadMegabytes = downloadMegabytes;
        this.uploadMegabytes = uploadMegabytes;
    }

    public final int getFirst() {
        return uploadMegabytes * SizeConstants.MEGABYTE;
    }

    public final int getSecond() {
        return downloadMegabytes * SizeConstants.MEGABYTE;
    }
}
