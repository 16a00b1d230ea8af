package com.raltatia;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every getter reads the raw "tut" entry from the store and parses it again, so changes there
 * apply from the next call on.
 */
public final class TudscConfiguration {

    public static final long minutesPerDay = 1440;
    /**
     * Default when no optional data location filter is configured.
     */
    public static ArrayList defaultOptionalLocations = new ArrayList();

    /**
     * Default when no collection location filter is configured.
     */
    public static ArrayList defaultCollectionLocations = new ArrayList();

    public static TudscConfiguration instance = null;
    public final RawConfigStore rawConfigStore;

    public TudscConfiguration(Context context) {
        this.rawConfigStore = new RawConfigStore(context);
    }

    /**
     * The first context passed in creates the instance, and later calls ignore their context
     * argument.
     */
    public static TudscConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new TudscConfiguration(context);
        }
        return instance;
    }

    public final boolean isConnectionChangeReportingEnabled() {
        // A missing key, a missing config or a non-boolean value yields null, and null means
        // enabled.
        Boolean isTestEnabled = this.getBooleanConfig("tutOnConnectionChangeReporting");

        if (isTestEnabled == null) {
            return true;
        }
        return isTestEnabled.booleanValue();
    }

    /**
     * Returns Integer.MIN_VALUE when the key or the config is missing or unreadable, so callers
     * must handle that sentinel.
     */
    public final int getLocationDecimalPrecision() {
        return this.getIntConfig("tutLocationDecimalPrecision");
    }

    public final int getCellDeltaMs() {
        // The config holds seconds, so 30 becomes 30000 ms. A missing value gives 0.
        int cellDelta = this.getIntConfig("tutConnectionChangeReportingCellDelta");
        if (cellDelta == Integer.MIN_VALUE) {
            cellDelta = 0;
        }
        // The multiplication is done in int, so values above 2147483 wrap around.
        return cellDelta * 1000;
    }

    public final int getWifiDeltaMs() {
        int wifiDelta = this.getIntConfig("tutConnectionChangeReportingWiFiDelta");
        if (wifiDelta == Integer.MIN_VALUE) {
            wifiDelta = 0;
        }
        return wifiDelta * 1000;
    }

    public final boolean isCellularReportingEnabled() {
        Boolean isCellularReportingEnabled = this
                .getBooleanConfig("tutOnConnectionChangeReportingCellular");
        if (isCellularReportingEnabled == null) {
            return true;
        }
        return isCellularReportingEnabled.booleanValue();
    }

    /**
     * Get the Server Url for connection change reports
     *
     * @return the url
     */
    public final String getConnectionChangeReportingUrl() {
        String logDeletionServerUrl = this.getStringConfig("tutConnectionChangeReportingUrl");
        // Both null and "" fall back to the built-in default, and getStringConfig returns "" when
        // the key is missing.
        if (logDeletionServerUrl == null || logDeletionServerUrl.isEmpty()) {
            logDeletionServerUrl = "https://reporting.example/";
        }
        return logDeletionServerUrl;
    }

    /**
     * Get the url of the deployment check
     *
     * @return the url
     */
    public final String getDeploymentCheckUrl() {
        String deploymentCheckUrl = this.getStringConfig("tutDeploymentCheckUrl");
        if (deploymentCheckUrl == null || deploymentCheckUrl.isEmpty()) {
            deploymentCheckUrl = "https://cdn.example/tokenCheck" + ".php";
        }

        return deploymentCheckUrl;
    }

    public final String getVideoLinkRetrievalUrl() {
        String videoLinkUrl = this.getStringConfig("tutVideoLinkRetrievalUrl");
        if (videoLinkUrl == null || videoLinkUrl.isEmpty()) {
            videoLinkUrl = "https://video.example/";
        }

        return videoLinkUrl;
    }

    /**
     * Gets the URL that requests should be sent to for log exporting.
     *
     * @return the log exporting url
     */
    public final String getExportLogServerUrl() {
        String logExporting = this.getStringConfig("tutExportLogServerUrl");
        if (logExporting == null || logExporting.isEmpty()) {
            logExporting = "https://cdn.example" + "/upload.php";
        }
        return logExporting;
    }

    public final String getRegistrationUrl() {
        String tokenUrl = this.getStringConfig("tutRegistrationUrl");
        if (tokenUrl == null || tokenUrl.isEmpty()) {
            tokenUrl = "https://cdn.example" + "/register.php";
        }

        return tokenUrl;
    }

    /**
     * Get the default log logging URL for test app to post logs to.
     *
     * @return A string to post logs to
     */
    public final String getLogLoggingUrl() {
        String logLoggingUrl = this.getStringConfig("tutLogDefaultLoggingUrl");
        if (logLoggingUrl == null || logLoggingUrl.isEmpty()) {
            logLoggingUrl = "https://cdn.example" + "/upload.php";
        }

        return logLoggingUrl;
    }

    /**
     * Should the TUDSC transmit session tag information. Defaults to true.
     *
     * @return Transmit session info.
     */
    public final boolean isSessionTagEnabled() {
        Boolean enabled = this.getBooleanConfig("tutEnableSessionTag");
        if (enabled == null) {
            return true;
        }
        return enabled.booleanValue();
    }

    public final boolean isStringParameterEnabled() {
        Boolean enabled = this.getBooleanConfig("tutEnableStringParameter");
        if (enabled == null) {
            return false;
        }
        return enabled.booleanValue();
    }

    /**
     * get the monthly cellular quota from the config file
     *
     * @return the configured quota, or 60000000 if not set
     */
    public final long getMonthlyCellularQuota() {
        // Long.MIN_VALUE marks a missing or unreadable value, so an explicit Long.MIN_VALUE in the
        // config also reads as unset.
        long quota = this.getLongConfig("tutMonthlyCellularQuota");

        if (quota == Long.MIN_VALUE) {
            quota = 60000000L;
        }

        return quota;
    }

    /**
     * get the monthly wifi quota from the config file
     *
     * @return the configured quota, or 60000000 if not set
     */
    public final long getMonthlyWifiQuota() {
        long quota = this.getLongConfig("tutMonthlyWifiQuota");

        if (quota == Long.MIN_VALUE) {
            quota = 60000000L;
        }

        return quota;
    }

    /**
     * get the floor install time in seconds from the config file
     *
     * @return the configured value, or 0 if not set
     */
    public final long getFloorInstallInSeconds() {
        long floorInstallInSeconds = this.getLongConfig("tutFloorInstallInSeconds");

        if (floorInstallInSeconds == Long.MIN_VALUE) {
            floorInstallInSeconds = 0;
        }

        return floorInstallInSeconds;
    }

    /**
     * get the monthly quota for video tests from the config file
     *
     * @return quota
     */
    public final long getVideoTestMonthlyCellularQuota() {
        long quota = this.getLongConfig("tutVideoTestMonthlyCellularQuota");

        if (quota == Long.MIN_VALUE) {
            quota = 60000000L;
        }

        return quota;
    }

    /**
     * get the monthly quota for video tests from the config file
     *
     * @return quota
     */
    public final long getVideoTestMonthlyWifiQuota() {
        long quota = this.getLongConfig("tutVideoTestMonthlyWifiQuota");

        if (quota == Long.MIN_VALUE) {
            quota = 60000000L;
        }

        return quota;
    }

    /**
     * get the tolerance for a detected time
     *
     * @return the configured tolerance, or 86400 if not set
     */
    public final long getValidTimeTolerance() {
        long tolerance = this.getLongConfig("tutValidTimeTolerance");

        if (tolerance == Long.MIN_VALUE) {
            tolerance = 86400L;
        }

        return tolerance;
    }

    /**
     * get whether or not authentication is required for this deployment
     *
     * @return whether or not auth is required, default to true
     */
    public final boolean isAuthRequired() {
        Boolean authRequired = this.getBooleanConfig("tutRequiresAuth");

        if (authRequired == null) {
            return true;
        }

        return authRequired.booleanValue();
    }

    public final boolean isCellularTracerouteInternalEnabled() {
        Boolean enableInternalAddress = this.getBooleanConfig(
                "tutEnableInternalAddressForCellularTraceroute");
        if (enableInternalAddress == null) {
            return false;
        }
        return enableInternalAddress.booleanValue();
    }

    public final boolean isWifiTracerouteInternalEnabled() {
        Boolean enableInternalAddress = this.getBooleanConfig(
                "tutEnableInternalAddressForWifiTraceroute");
        if (enableInternalAddress == null) {
            return false;
        }
        return enableInternalAddress.booleanValue();
    }

    /**
     * Gets the location filter to specify which locations to include for optional data collection.
     * If not set, it defaults to empty.
     *
     * @return the location filter ArrayList
     */
    public final ArrayList getOptionalDataLocationFilter() {
        // When the default is returned, it is the shared static list itself. A caller that changes
        // it changes the default for every later call.
        ArrayList optionalDataLocationFilter = defaultOptionalLocations;

        try {
            String optionalDataLocationFilterString = this.getStringConfig(
                    "tutOptionalDataLocationFilter");
            if (optionalDataLocationFilterString != null && !optionalDataLocationFilterString
                    .equals("")) {
                // Unparseable text, including a non-array value, is logged and keeps the default.
                JSONArray locationFilterArray = new JSONArray(optionalDataLocationFilterString);
                // An empty array, or one whose first element is JSON null, keeps the default.
                if (!locationFilterArray.isNull(0) && locationFilterArray.length() != 0) {
                    optionalDataLocationFilter = JsonListParser.toStringList(locationFilterArray);
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                    "Error getting optional data Location Filter.", e);
        }
        return optionalDataLocationFilter;
    }

    /**
     * Gets the location filter to specify which locations to include for data collection.
     * If not set, it defaults to empty.
     *
     * @return the collection location filter
     */
    public final ArrayList getCollectionLocationFilter() {
        ArrayList collectionLocationFilter = defaultCollectionLocations;
        try {
            String collectionLocationFilterString = this.getStringConfig(
                    "tutEnableCollectionLocationFilter");

            if (collectionLocationFilterString != null && !collectionLocationFilterString.equals
                    ("")) {
                JSONArray locationFilterArray = new JSONArray(collectionLocationFilterString);
                if (!locationFilterArray.isNull(0) && locationFilterArray.length() != 0) {
                    collectionLocationFilter = JsonListParser.toStringList(locationFilterArray);
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                    "Error getting location filter for data collection.", e);
        }
        return collectionLocationFilter;
    }

    /**
     * Reads an int from the foregroundOverrides object, falling back to the top-level value.
     *
     * @param key the config key
     * @return the override value
     */
    public final int getForegroundIntConfig(String key) {
        // With no raw config this returns Integer.MIN_VALUE without consulting the top-level
        // lookup.
        String rawConfig = this.rawConfigStore.get("tut");
        int value = Integer.MIN_VALUE;

        if (!(rawConfig == null || rawConfig.isEmpty())) {
            try {
                JSONObject configJsonObject = new JSONObject(rawConfig);
                if (configJsonObject.has("foregroundOverrides")) {
                    // Read through getString and parsed again, so the override block can be a
                    // nested object or a JSON-encoded string.
                    JSONObject foregroundConfigObject = new JSONObject(configJsonObject.getString
                            ("foregroundOverrides"));
                    if (foregroundConfigObject.has(key)) {
                        // An override present here wins over the top-level value. A non-int
                        // override throws, and the method logs and returns Integer.MIN_VALUE
                        // without falling back.
                        value = foregroundConfigObject.getInt(key);
                    } else {
                        value = getIntConfig(key);
                    }
                } else {
                    value = getIntConfig(key);
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                        "Problem pulling latest FG configuration int out of raw configuration", e);
            }
        }

        return value;
    }

    public final Boolean getBooleanConfig(String key) {
        String rawTudConfiguration = this.rawConfigStore.get("tut");
        Boolean result = null;
        if (rawTudConfiguration != null && !rawTudConfiguration.isEmpty()) {
            try {
                JSONObject tudConfigJSON = new JSONObject(rawTudConfiguration);
                if (tudConfigJSON.has(key)) {
                    // getBoolean also accepts the strings "true" and "false" in any case. Anything
                    // else throws, and the result is null.
                    result = tudConfigJSON.getBoolean(key);
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                        "Problem pulling latest configuration boolean out of raw configuration", e);
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    public final int getIntConfig(String key) {
        String rawTudConfiguration = this.rawConfigStore.get("tut");
        int result = Integer.MIN_VALUE;
        if (rawTudConfiguration != null && !rawTudConfiguration.isEmpty()) {
            try {
                JSONObject tudConfigJSON = new JSONObject(rawTudConfiguration);
                if (tudConfigJSON.has(key)) {
                    // A double is truncated toward zero. Non-numeric text logs and returns
                    // Integer.MIN_VALUE, the same as a missing key.
                    result = tudConfigJSON.getInt(key);
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                        "Problem pulling latest configuration int out of raw configuration", e);
                result = Integer.MIN_VALUE;
            }
        }
        return result;
    }

    /**
     * Never returns null: a missing config, a missing key and a read error all give "".
     */
    public final String getStringConfig(String key) {
        String rawTudConfiguration = this.rawConfigStore.get("tut");
        String result = "";
        if (rawTudConfiguration == null || rawTudConfiguration.isEmpty()) {
            return result;
        } else {
            try {
                JSONObject tudConfigJSON = new JSONObject(rawTudConfiguration);
                if (tudConfigJSON.has(key)) {
                    result = tudConfigJSON.getString(key);
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                        "Problem pulling latest configuration string out of raw configuration, " +
                                "likely caused by no input for this " + "field in the DSC.", e);
                result = "";
            }
        }
        return result;
    }

    public final long getLongConfig(String key) {
        String rawTudConfiguration = this.rawConfigStore.get("tut");
        long result = Long.MIN_VALUE;
        if (rawTudConfiguration != null && !rawTudConfiguration.isEmpty()) {
            try {
                JSONObject tudConfigJSON = new JSONObject(rawTudConfiguration);
                if (tudConfigJSON.has(key)) {
                    // Non-numeric text logs and returns Long.MIN_VALUE, the same as a missing key.
                    result = tudConfigJSON.getLong(key);
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR.high, "TUDSCConfiguration",
                        "Problem pulling latest configuration long out of raw configuration", e);
                result = Long.MIN_VALUE;
            }
        }
        return result;
    }

    /**
     * Gets the connection change reporting cell delta ms.
     *
     * @return The connection change reporting cell delta ms.
     */
    public final int getForegroundCellDeltaMs() {
        // Uses the same seconds-to-ms conversion as getCellDeltaMs, but a foreground override
        // takes precedence.
        int cellDelta = this.getForegroundIntConfig("tutConnectionChangeReportingCellDelta");
        if (cellDelta == Integer.MIN_VALUE) {
            cellDelta = 0;
        }
        return cellDelta * 1000;
    }

    /**
     * Gets the connection change reporting wifi delta ms.
     *
     * @return The connection change reporting wifi delta ms.
     */
    public final int getForegroundWifiDeltaMs() {
        int wifiDelta = this.getForegroundIntConfig("tutConnectionChangeReportingWiFiDelta");
        if (wifiDelta == Integer.MIN_VALUE) {
            wifiDelta = 0;
        }
        return wifiDelta * 1000;
    }
}
