/*
 * Holds constant fallback values for settings the server configuration leaves unset: log level,
 * throughput test size, location type, database and file size limits, exporting and mode flags,
 * server response and throughput parameters, empty filter and test lists, and the default trigger
 * names. Every field is static and is read directly, so nothing is computed at run time.
 */
package com.raltatia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defaults for settings the server configuration has not set.
 */
public final class ConfigDefaults {
    public static final SdkLogLevel defaultLogLevel = SdkLogLevel.MEDIUM_TEST;
    public static final SdkLogLevel defaultThroughputTestSize = SdkLogLevel.MEDIUM_TEST;
    public static final ServerSettings defaultLocationType = ServerSettings.BALANCED_POWER_ACCURACY;
    /**
     * The database soft limit is 2 * MEGABYTE and the hard limit is 4 * MEGABYTE, so the soft
     * limit is half the hard one. Both are computed as long values.
     */
    public static final long minDbSoftLimit = 2L * SizeConstants.MEGABYTE;
    public static final long minDbHardLimit = 4L * SizeConstants.MEGABYTE;
    /**
     * The file size limits use the same 2 and 4 megabyte values, held as ints.
     */
    public static final int defaultSoftFileSizeLimit = 2 * SizeConstants.MEGABYTE;
    public static final int defaultHardFileSizeLimit = 4 * SizeConstants.MEGABYTE;
    public static final boolean defaultExportingLogsWithData = false;
    public static final boolean defaultExportingOnCellular = true;
    public static final boolean defaultExportingOnWifi = true;
    public static final boolean defaultQosTestOnLocationChange = false;
    public static final boolean defaultPassiveModeEnabled = false;
    public static final boolean defaultDynamicConfigurationEnabled = false;
    public static final Integer defaultServerResponsePacketCount = 10;
    public static final Integer defaultServerResponsePacketSize = 32;
    public static final Integer defaultServerResponseTimeout = 10000;
    public static final Integer defaultServerResponsePacketDelay = 100;
    public static final Integer defaultThroughputDownloadTimeout = 10000;
    public static final Integer defaultThroughputUploadTimeout = 10000;
    /**
     * Each empty list gives a setting with no entries by default. Each list is a single static
     * instance shared by every reader of the field.
     */
    public static final ArrayList defaultSsidFilter = new ArrayList();
    public static final ArrayList defaultMccFilter = new ArrayList();
    public static final ArrayList defaultMccmncFilter = new ArrayList();
    public static final ArrayList defaultNetworkTypeFilter = new ArrayList();
    public static final ArrayList defaultLocationFilter = new ArrayList();
    public static final ArrayList defaultVideoMccFilter = new ArrayList();
    public static final ArrayList defaultVideoMccMncFilter = new ArrayList();
    public static final ArrayList defaultVideoSsidFilter = new ArrayList();
    public static final ArrayList defaultVideoNetworkTypeFilter = new ArrayList();
    public static final ArrayList defaultVideoLocationFilter = new ArrayList();
    public static final ArrayList defaultVideos = new ArrayList();
    public static final ArrayList defaultVideoTests = new ArrayList();
    public static final ArrayList defaultDynamicTests = new ArrayList();
    /**
     * Arrays.asList returns a fixed-size list, so adding or removing a trigger name throws
     * UnsupportedOperationException.
     */
    public static final List<String> defaultTriggers = Arrays.asList("POWER_CONNECTED", "POWER_DISCONNECTED", "SCREEN_ON", "DEVICE_BOOT", "BATTERY_LOW", "BATTERY_OK");
}
