package com.raltatia;

import android.content.Context;

import com.raltatia.sdk.framework.DatabaseConnection;

public final class TestQuotaHelper {

    /**
     * Applies scaling factor to data quotas
     *
     * @param quota The value in bytes to apply the scaling factor on
     * @param id    The test id, determines if we should apply small factor or large factor (based
     *              on predefined threshold).
     * @return The quota with scaling factor applied to it or the same value if scaling is not
     * applied
     */
    public static long applyScaleFactor(long quota, int id) {
        // When scaling is disabled the quota is returned unchanged and neither factor is read.
        if (!DatabaseConnection.getInstance().scalingEnabled)
            return quota;
        long ret;
        // Ids at or below the threshold use smallFactor and all others use largeFactor. The
        // product is truncated toward zero, so 1001 bytes with a factor of 0.5 gives 500, not 501.
        if (id <= DatabaseConnection.getInstance().threshold)
            ret = (long) ((double) quota * DatabaseConnection.getInstance().smallFactor);
        else
            ret = (long) ((double) quota * DatabaseConnection.getInstance().largeFactor);
        return ret;
    }

    public static final Object LOCK = new Object();

    /**
     * Checks if the quota for a given TestConfig has been filled or not
     *
     * @param context       Any Android context
     * @param downloadBytes The size of the download data
     * @param uploadBytes   The size of the upload data
     * @param config        The test config of a test we are trying to check the quota for
     * @param consumeData   Set to true if we want to consume the data quota (if test is started). If
     *                      set to false, we do not change the quota, but simply check if the quota is
     *                      depleted or not.
     * @return true if we can still perform the test, false if the quota was depleted for this test
     */
    public static boolean checkAndReserveQuota(Context context, long downloadBytes, long uploadBytes,
            TestConfig config, boolean consumeData) {
        // A missing start time reads back as timeNow. That is how the first call for a config
        // detects it has no period yet and starts one now.
        long timeNow = System.currentTimeMillis();
        long lastTestQuotaStartTime = PrefsStore
                .getLong(context, "TestSizeQuotaStartTime:" + config.name, timeNow);
        if (lastTestQuotaStartTime == timeNow) {
            PrefsStore
                    .putLong(context, "TestSizeQuotaStartTime:" + config.name, timeNow);
        }
        // The quota period is 30 days
        boolean hasMonthChanged = System.currentTimeMillis() - lastTestQuotaStartTime >= 2592000000L;
        // On rollover both the period start and the used quota are reset, so the new 30-day window
        // begins at this call. 30 days is 30 × 86,400,000 ms = 2,592,000,000 ms.
        if (hasMonthChanged) {
            PrefsStore.putLong(context, "TestSizeQuotaStartTime:" + config.name, System.currentTimeMillis());
            PrefsStore.putLong(context, "TestSizeCurrentQuota:" + config.name, 0L);
        }

        // Raw sizes are converted to packet-based byte counts before being compared with
        // dataQuota. Zero stays zero.
        long nbytesDown = roundUpDataSize(downloadBytes);
        long nbytesUp = roundUpDataSize(uploadBytes);
        long nbytesDownAndUp = nbytesDown + nbytesUp;

        // The read, check and write of the used quota happen under one lock so two callers cannot
        // both reserve the last remaining bytes.
        synchronized (LOCK) {
            long currentUsedQuota = PrefsStore
                    .getLong(context, "TestSizeCurrentQuota:" + config.name, 0L);
            // This is negative when the stored usage already exceeds dataQuota, for example after
            // the quota was lowered. Any nonzero request is then refused.
            long policyRemaining = config.tutMonthlyQuota - currentUsedQuota;
            if (policyRemaining < nbytesDownAndUp)
                return false;

            // With consumeData false this is a pure check and nothing is stored.
            if (consumeData) {
                currentUsedQuota = PrefsStore
                        .getLong(context, "TestSizeCurrentQuota:" + config.name, 0L);
                currentUsedQuota += nbytesDownAndUp;
                PrefsStore
                        .putLong(context, "TestSizeCurrentQuota:" + config.name, currentUsedQuota);
            }
            return true;
        }
    }

    /**
     * Checks if the test with the specified testId has used up its quota yet
     *
     * @return True if test can run according to current quota, false if otherwise
     */
    public static boolean checkTestQuota(Context context, TestConfig config, boolean consumeData) {
        int uploadBytes, downloadBytes;

        // A dataQuota of 0 means no limit. Such tests always pass and no quota state is read or
        // written.
        if (config.tutMonthlyQuota == 0)
            return true;

        // Each test type maps to a TestQuotaLimits entry where getFirst() is the upload size and
        // getSecond() the download size.
        switch (config.throughputTestSize) {
            case LARGE_TEST:
                TestQuotaLimits quotaTuple = TestQuotaLimits.LARGE_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MEDIUM_LARGE_TEST:
                quotaTuple = TestQuotaLimits.MEDIUM_LARGE_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MEDIUM_TEST:
                quotaTuple = TestQuotaLimits.MEDIUM_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case SMALL_TEST:
                quotaTuple = TestQuotaLimits.SMALL_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case HUGE_TEST:
                quotaTuple = TestQuotaLimits.HUGE_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MICRO_TEST:
                quotaTuple = TestQuotaLimits.MICRO_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case CONTINUOUS_TEST:
                quotaTuple = TestQuotaLimits.CONTINUOUS_TEST;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case THREE_ONE:
                quotaTuple = TestQuotaLimits.THREE_ONE;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST2010:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST2010;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST3015:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST3015;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST5025:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST5025;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case NR_NSA_TEST_10_1:
                quotaTuple = TestQuotaLimits.NR_NSA_TEST_10_1;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case NR_NSA_TEST_20_1:
                quotaTuple = TestQuotaLimits.NR_NSA_TEST_20_1;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case NR_NSA_TEST_30_1:
                quotaTuple = TestQuotaLimits.NR_NSA_TEST_30_1;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case NR_NSA_TEST_50_1:
                quotaTuple = TestQuotaLimits.NR_NSA_TEST_50_1;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case CONTINUOUS_TEST_1000_50:
                quotaTuple = TestQuotaLimits.CONTINUOUS_TEST_1000_50;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case CONTINUOUS_TEST_100_50:
                quotaTuple = TestQuotaLimits.CONTINUOUS_TEST_100_50;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST505:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST505;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST305:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST305;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST205:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST205;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST3010:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST3010;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case MASSIVE_TEST5010:
                quotaTuple = TestQuotaLimits.MASSIVE_TEST5010;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case TEN_TWO:
                quotaTuple = TestQuotaLimits.TEN_TWO;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case FIVE_FIVE:
                quotaTuple = TestQuotaLimits.FIVE_FIVE;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case TWO_TWO:
                quotaTuple = TestQuotaLimits.TWO_TWO;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case TEN_TEN:
                quotaTuple = TestQuotaLimits.TEN_TEN;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            case FIVE_TWO:
                quotaTuple = TestQuotaLimits.FIVE_TWO;
                quotaTuple.getClass();
                uploadBytes = quotaTuple.getFirst();
                downloadBytes = quotaTuple.getSecond();
                break;
            // Unknown types reserve nothing. Zero bytes round to zero, so they pass unless the
            // stored usage is already above dataQuota.
            default:
                downloadBytes = 0;
                uploadBytes = 0;
                break;
        }

        // The callee takes download before upload, the reverse of the order the tuple returns
        // them.
        return checkAndReserveQuota(context, downloadBytes, uploadBytes, config, consumeData);
    }

    /**
     * Returns the upper multiple of 1500+40 (max mtu + IP + TCP headers) from given number Used as
     * the value to be added to quotas, because DataQuota uses the following formula: If successful,
     * my DataQuota type shall be incremented by (n + a)*c, where n is the number of bytes of data
     * received by the applications, a is the number of bytes the total of all IP and TCP/UDP header
     * information is, and c is the for each new ip packet, ceiling(new bytes transferred/(mtu-(a)))
     *
     * @return product, which is bytes rounded up, n,  according to the formula stated above
     */
    public static long roundUpDataSize(long numberOfBytes) {
        long product = numberOfBytes;
        long mtu = 1500;
        long a = 40; // Average IP header overhead is 20 bytes, and Average TCP header overhead is also 20 bytes, so 20 + 20 = 40
        // This early return also prevents a division by zero, because the next step would set mtu
        // to 0.
        if (product == 0)
            return 0;

        // Inputs up to 1500 bytes count as a single packet of their own size. Any 1 to 1500 bytes
        // therefore gives (n + 40) × 5, for example 1000 → 1040 × 5 = 5200.
        if (numberOfBytes <= mtu)
            mtu = numberOfBytes;

        // The packet count is the integer quotient plus one even on exact multiples, then three
        // more packets are added. For 3000 bytes: 3000 / 1500 + 1 = 3, and (1500 + 40) × (3 + 3) =
        // 9240.
        long ceilingC = product / mtu + 1;
        product = (mtu + a) * (ceilingC + 3);

        return product;
    }
}
