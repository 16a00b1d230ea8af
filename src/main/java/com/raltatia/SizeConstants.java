package com.raltatia;

/**
 * Byte size multipliers (KB, MB, GB) and string forms of large limits.
 */
public final class SizeConstants {
    /**
     * Powers of two: 1024, 1048576 and 1073741824 bytes.
     */
    public static final int KILOBYTE = (int) Math.pow(2.0D, 10.0D);
    public static final int MEGABYTE = (int) Math.pow(2.0D, 20.0D);
    public static final int GIGABYTE = (int) Math.pow(2.0D, 30.0D);

    public static final String maxLevelString = String.valueOf(268435455);
    public static final String maxIntString = String.valueOf(2147483647);
}
