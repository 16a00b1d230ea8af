/*
 * Holds a snapshot of the SDK's collection, test-scheduling, location, ICMP/traceroute, video and
 * reporting settings, and turns a stored deployment configuration into those settings. The static
 * path runs setUpNatConfiguration, which reads the "nat" and "meta" entries through
 * getDeploymentConfiguration; parseAndApply then flattens the "nat" JSON into strings for
 * applyConfiguration, which writes each value or its fallback into AutomationTestConfig,
 * SdkPreferences, ThresholdPrefs, QosTestSettings and string preferences, and applyMetaData
 * handles the refresh period. An instance copies those stores into final fields when constructed,
 * so only instances built after applyConfiguration see new values. The cached NatConfiguration and
 * the static updateFrequency are shared by all static methods.
 */
package com.raltatia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every instance field except collectionConsent is final, so a built container never changes;
 * getting fresh values means constructing a new one. The static methods do not touch instance
 * state and can be called without an instance.
 */
public final class ConfigurationContainer
{
  /**
   * Assigned 0 in the static block and never reassigned, so it behaves as a constant with value 0.
   */
  public static final int INITIAL_STATE;
  /**
   * Shared, mutable class state written only by applyMetaData. It is 0 after class initialisation
   * and is reset to 0 when the meta entry's "updateFrequency" is "0". A missing meta entry leaves
   * it unchanged.
   */
  public static long updateFrequency;
  /**
   * The only non-final instance field, so callers may change it after construction.
   * shouldSkipTests reads it and gives special meaning only to the values 1 and 3.
   */
  public int collectionConsent = AutomationTestConfig.getCollectionConsent();
  public final boolean collectingWifiScans = AutomationTestConfig.isCollectingWifiScans();
  public final boolean dynamicConfigurationEnabled = AutomationTestConfig.isDynamicConfigurationEnabled();
  public final boolean periodicExportEnabled = AutomationTestConfig.isPeriodicExportEnabled();
  public final int periodicExportTimerFrequency = AutomationTestConfig.getPeriodicExportTimerFrequency();
  /**
   * Relies on Java running field initializers in textual order: periodicExportTimerFrequency, one
   * line above, is already set when randomizeAround runs. With the applyConfiguration fallback of
   * 1440, lower is 720 and upper is 2160, so the result falls in 720..2159, and a draw of exactly
   * 1440 becomes 1441.
   */
  public final int randomizedExportTimerFrequency = randomizeAround(periodicExportTimerFrequency);
  public final boolean exportingOnCellular = AutomationTestConfig.isExportingOnCellular();
  public final boolean exportingOnWifi = AutomationTestConfig.isExportingOnWifi();
  public final boolean ethernetAsWifiEnabled = AutomationTestConfig.isEthernetAsWifiEnabled();
  public final boolean periodicThroughputTestEnabled = AutomationTestConfig.isPeriodicThroughputTestEnabled();
  public final int periodicThroughputTestFrequency = AutomationTestConfig.getPeriodicThroughputFrequency();
  public final int periodicThroughputTestRandomizationFactor = AutomationTestConfig.getPeriodicThroughputTestRandomizationFactor();
  public final boolean periodicServerResponseTestEnabled = AutomationTestConfig.isPeriodicServerResponseTestEnabled();
  public final int periodicServerResponseTestFrequency = AutomationTestConfig.getServerResponseTestFrequency();
  public final int periodicServerResponseTestRandomizationFactor = AutomationTestConfig.getPeriodicServerResponseTestRandomizationFactor();
  public final boolean serverResponseTestOverWifi = AutomationTestConfig.isServerResponseTestOverWifiEnabled();
  public final boolean serverResponseTestOverCellular = AutomationTestConfig.isServerResponseTestOverCellularEnabled();
  public final boolean throughputOverCellular = AutomationTestConfig.isThroughputOverCellularEnabled();
  public final boolean throughputOverWifi = AutomationTestConfig.isThroughputOverWifiEnabled();
  public final boolean exportingLogsWithData = AutomationTestConfig.isExportingLogsWithData();
  public final boolean qosTestOnConnectivityChange = AutomationTestConfig.isQoSTestOnConnectivityChangeEnabled();
  public final boolean qosTestOnLocationChange = AutomationTestConfig.isQoSTestOnLocationChange();
  public final boolean passiveModeEnabled = AutomationTestConfig.isPassiveModeEnabled();
  /**
   * These three fields come from PTest1/2/3. applyConfiguration fills those from
   * enablePeriodicPassiveTest, periodicPassiveTestFrequency and
   * periodicPassiveTestRandomizationFactor, falling back to false, 30 and 0 when an input is
   * missing.
   */
  public final boolean periodicPassiveTestEnabled = AutomationTestConfig.isPTest1();
  public final int periodicPassiveTestFrequency = AutomationTestConfig.getPTest2();
  public final int periodicPassiveTestRandomizationFactor = AutomationTestConfig.getPTest3();
  public final long minPassiveTestDelta = AutomationTestConfig.getMinPassiveTestDelta();
  public final long minResponseTestDelta = AutomationTestConfig.getMinResponseTestDelta();
  /**
   * TutTest5 and TutTest6 are written by applyConfiguration from minCellularThroughputTestDelta
   * and minWiFiThroughputTestDelta, with 0 as the fallback. They also serve as the fallbacks for
   * the matching foreground deltas.
   */
  public final int minCellularThroughputTestDelta = AutomationTestConfig.getTutTest5();
  public final int minWiFiThroughputTestDelta = AutomationTestConfig.getTutTest6();
  public final boolean tutTest9 = AutomationTestConfig.isTutTest9();
  /**
   * Qos1 is written from connectivityQoSTestDelta (fallback 0). When no foreground override is
   * given, applyConfiguration also copies it into FTest1.
   */
  public final int connectivityQoSTestDelta = AutomationTestConfig.getQos1();
  public final int dltpPostDelay = AutomationTestConfig.getDltpPostDelay();
  public final int ultpPostDelay = AutomationTestConfig.getUltpPostDelay();
  public final int serverResponsePostDelay = AutomationTestConfig.getServerResponsePostDelay();
  public final boolean dltpDiagnosticEnabled = AutomationTestConfig.isDltpDiagnosticEnabled();
  public final boolean ultpDiagnosticEnabled = AutomationTestConfig.isUltpDiagnosticEnabled();
  /**
   * The location settings below mirror what applyConfiguration stores in SdkPreferences. The
   * fallbacks are 30 for distance, 20 for update time, 10 for passive update time and 900 for the
   * background interval. LocationCounter0..3 hold minimum age, minimum accuracy, hail age and hail
   * accuracy, LocationFlag4..6 the three flags, and LocationCounter7 the location test time delta.
   */
  public final int locationUpdateDistance = SdkPreferences.getLocationUpdateDistance();
  public final int locationUpdateTime = SdkPreferences.getLocationUpdateTime();
  public final int locationPassiveUpdateTime = SdkPreferences.getLocationPassiveUpdateTime();
  public final int locationBackgroundUpdateTime = SdkPreferences.getLocationInterval();
  public final ServerSettings locationRequestType = SdkPreferences.getLocationType();
  public final int minimumLocationAge = SdkPreferences.getLocationCounter0();
  public final int minimumLocationAccuracy = SdkPreferences.getLocationCounter1();
  public final int minimumHailLocationAge = SdkPreferences.getLocationCounter2();
  public final int minimumHailLocationAccuracy = SdkPreferences.getLocationCounter3();
  public final boolean usingLocationAvailabilityFlag = SdkPreferences.getLocationFlag4();
  public final boolean usingLocationAvailabilityFlagHail = SdkPreferences.getLocationFlag5();
  public final boolean runningTestsOnPassiveLocationUpdate = SdkPreferences.getLocationFlag6();
  public final int locationTestTimeDelta = SdkPreferences.getLocationCounter7();
  public final int locationServerResponseTestDelta = SdkPreferences.getLocationServerResponseTestDelta();
  public final int locationThroughputTestDelta = SdkPreferences.getLocationThroughputTestDelta();
  /**
   * Fields from here down have no initializer and are assigned in the constructor. Because they
   * are final, the compiler requires exactly one assignment on every constructor path.
   */
  public final boolean collectingSecondaryCellInfo;
  public final boolean collectingSciOnPassive;
  public final long secondaryCellTimeDelta;
  public final boolean collectingOnlyRegisteredCells;
  public final boolean allowingNullCellIdentifierInserts;
  public final boolean collectingInformationElements;
  public final int informationElementsCount;
  public final int informationElementsByteLimit;
  public final boolean collectingServiceStateWifi;
  public final boolean collectingServiceStateCellular;
  public final boolean collectingSecondaryCellChangeTrigger;
  public final boolean icmpTestWithServerResponseTestEnabled;
  public final boolean tracerouteWithServerResponseTestEnabled;
  public final String icmpTestUrl;
  public final int icmpTestCount;
  public final int icmpTestSize;
  public final int icmpTestPeriod;
  public final String icmpTestArguments;
  /**
   * Filled by casting the result of AutomationTestConfig.getIcmpServers() to ArrayList in the
   * constructor, so that getter must return an ArrayList or construction fails with
   * ClassCastException.
   */
  public final ArrayList icmpTestServers;
  public final long icmpTimeout;
  public final int tracerouteMaxHopCount;
  public final int tracerouteNodeTimeout;
  public final int traceroutePeriod;
  public final int tracerouteTimeout;
  public final int tracerouteCount;
  public final int tracerouteFirstHopCellular;
  public final int tracerouteFirstHopWifi;
  public final String tracerouteIpv4Mask;
  public final String tracerouteIpv6Mask;
  public final int tracerouteIpMaskCount;
  /**
   * True only when SdkUtils reports ExoPlayer as available and the named DASH or HLS media source
   * class can also be found at runtime.
   */
  public final boolean dashSourceAvailable;
  public final boolean hlsSourceAvailable;
  public final boolean videoTestOnConnectivityChange;
  public final boolean videoTestOverWifi;
  public final boolean videoTestOverCellular;
  public final boolean periodicVideoTestEnabled;
  public final int periodicVideoTestFrequency;
  public final List videos;
  public final int connectivityVideoTestDelta;
  public final int minVideoCellularTestDelta;
  public final int minVideoWiFiTestDelta;
  public final long monthlyCellularQuota;
  public final long monthlyWifiQuota;
  public final long videoTestMonthlyCellularQuota;
  public final long videoTestMonthlyWifiQuota;
  public final String connectionChangeReportingUrl;
  public final boolean connectionChangeReportingEnabled;
  public final boolean cellularReportingEnabled;
  public final int wifiDeltaMs;
  public final int cellDeltaMs;
  public final boolean stringParameterEnabled;
  public final boolean authRequired;
  public final ArrayList allowedNetworks;
  public final ArrayList blockedNetworks;
  public final String serverHost;
  public final String deviceId;
  public final boolean autoStart;
  public final long lastSyncTime;
  /**
   * Built by buildDefaultConfig from stored preferences, with the name "default", a minimum
   * throughput test delta of 0 and a monthly quota of 0.
   */
  public final TestConfig testConfiguration;
  /**
   * Derived from testConfiguration by AutomationTestConfig.getDynamicTests, so its assignment must
   * come after testConfiguration's.
   */
  public final List videoTestConfigurations;
  /**
   * Foreground counterparts of the background deltas. When the deployment has no foreground
   * override, applyConfiguration stores the matching background value in these slots.
   */
  public final int foregroundConnectivityQoSTestDelta;
  public final int foregroundConnectivityVideoTestDelta;
  public final int foregroundLocationServerResponseTestDelta;
  public final int foregroundLocationThroughputTestDelta;
  public final int foregroundLocationTestTimeDelta;
  public final long foregroundMinPassiveTestDelta;
  public final long foregroundMinResponseTestDelta;
  public final int foregroundMinCellularThroughputTestDelta;
  public final int foregroundMinWiFiThroughputTestDelta;
  public final int foregroundMinVideoCellularTestDelta;
  public final int foregroundMinVideoWiFiTestDelta;
  /**
   * These three fields and the three below take their values from TudscConfiguration getters whose
   * names differ from the field names: location decimal precision, foreground cell and Wi-Fi
   * deltas, the cellular and Wi-Fi traceroute-internal flags, and the valid time tolerance. Trace
   * each value by its getter in the constructor.
   */
  public final int scanInterval;
  public final int scanBatchSize;
  public final int sessionTimeout;
  public final boolean eventReportingEnabled;
  public final boolean eventSamplingEnabled;
  public final long eventStartTime;
  /**
   * The historical settings come from TTest1..6. applyConfiguration falls back to false, 30, 2,
   * 86400, 200 and 104857600 for these when the historical config is missing.
   */
  public final boolean historicalsEnabled;
  public final int samplingPeriod;
  public final int numberOfEntriesPerTechnology;
  public final int timestampRoundToSeconds;
  public final int downloadThroughputRoundToKbps;
  public final long transceivedBytesRoundToBytes;
  public final boolean backgroundCollectionTurnedOff;
  /**
   * App standby bucket settings from Asb0..3. The applyConfiguration fallbacks are false, 30, 1.0
   * and 1.0, so with the defaults both delta factors leave values unscaled.
   */
  public final boolean appStandbyBucketDeltaFactorEnabled;
  public final int inclusiveFavourableAppStandbyBucket;
  public final double unfavourableAppStandbyBucketDeltaFactor;
  public final double favourableAppStandbyBucketDeltaFactor;
  
  /**
   * Runs once when the class is initialised, before any instance exists. Both static fields start
   * at 0 here.
   */
  static
  {
    INITIAL_STATE = 0;
    SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
    updateFrequency = 0L;
  }
  
  /**
   * Each construction re-reads every backing store, so two instances built on either side of an
   * applyConfiguration call can differ. Construction also has side effects: it pushes file size
   * limits into DatabaseUtils and applies video test deltas to VideoTestSettings.
   */
  public ConfigurationContainer()
  {
    // The soft and hard limits are read before the other assignments and handed to
    // DatabaseUtils.setLimits below. ThresholdPrefs is written by applyConfiguration from
    // softFileSizeLimitation and hardFileSizeLimitation.
    long minLimit = ThresholdPrefs.getMinLimit();
    long maxLimit = ThresholdPrefs.getMaxLimit();
    collectingSecondaryCellInfo = AutomationTestConfig.isScInfo();
    collectingSciOnPassive = AutomationTestConfig.isSci0();
    secondaryCellTimeDelta = AutomationTestConfig.getSci1();
    collectingOnlyRegisteredCells = AutomationTestConfig.isSci2();
    allowingNullCellIdentifierInserts = AutomationTestConfig.isSci3();
    collectingInformationElements = AutomationTestConfig.isWv0();
    informationElementsCount = AutomationTestConfig.getWv1();
    informationElementsByteLimit = AutomationTestConfig.getWv2();
    collectingServiceStateWifi = AutomationTestConfig.isCollectingServiceStateWifi();
    collectingServiceStateCellular = AutomationTestConfig.isCollectingServiceStateCellular();
    collectingSecondaryCellChangeTrigger = AutomationTestConfig.isCollectingSecondaryCellChangeTrigger();
    DatabaseUtils.setLimits(minLimit, maxLimit);
    icmpTestWithServerResponseTestEnabled = AutomationTestConfig.isITest1();
    tracerouteWithServerResponseTestEnabled = AutomationTestConfig.isITest9();
    icmpTestUrl = AutomationTestConfig.getITest2();
    icmpTestCount = AutomationTestConfig.getITest3();
    icmpTestSize = AutomationTestConfig.getITest4();
    icmpTestPeriod = AutomationTestConfig.getITest51();
    icmpTestArguments = AutomationTestConfig.getITest6();
    icmpTestServers = ((ArrayList)AutomationTestConfig.getIcmpServers());
    icmpTimeout = AutomationTestConfig.getITest8();
    tracerouteMaxHopCount = AutomationTestConfig.getITest11();
    tracerouteNodeTimeout = AutomationTestConfig.getITest10();
    traceroutePeriod = AutomationTestConfig.getITest12();
    tracerouteTimeout = AutomationTestConfig.getITest13();
    tracerouteCount = AutomationTestConfig.getITest14();
    tracerouteFirstHopCellular = AutomationTestConfig.getITest16();
    tracerouteFirstHopWifi = AutomationTestConfig.getITest17();
    tracerouteIpv4Mask = AutomationTestConfig.getITest18();
    tracerouteIpv6Mask = AutomationTestConfig.getITest19();
    tracerouteIpMaskCount = AutomationTestConfig.getITest20();
    // The ExoPlayer check runs once and is combined with each class lookup, so the DASH or HLS
    // flag can be true only when ExoPlayer is present.
    boolean exoPlayerAvailable = SdkUtils.isExoPlayerAvailable();
    dashSourceAvailable = exoPlayerAvailable && SdkUtils.isClassAvailable("com.google.android.exoplayer2.source.dash.DashMediaSource");
    hlsSourceAvailable = exoPlayerAvailable && SdkUtils.isClassAvailable("com.google.android.exoplayer2.source.hls.HlsMediaSource");
    videoTestOnConnectivityChange = AutomationTestConfig.isVTest2();
    videoTestOverWifi = AutomationTestConfig.isVTest3();
    videoTestOverCellular = AutomationTestConfig.isVTest4();
    periodicVideoTestEnabled = AutomationTestConfig.isVTest12();
    periodicVideoTestFrequency = AutomationTestConfig.getVTest13();
    videos = AutomationTestConfig.getVideoTests();
    connectivityVideoTestDelta = AutomationTestConfig.getVTest15();
    minVideoCellularTestDelta = AutomationTestConfig.getTutTest7();
    minVideoWiFiTestDelta = AutomationTestConfig.getTutTest8();
    // Passes the two video deltas just read into VideoTestSettings through the context held by
    // DatabaseConnection. It must come after minVideoCellularTestDelta and minVideoWiFiTestDelta
    // are assigned, because final fields read before assignment would not be the stored values.
    VideoTestSettings.apply(DatabaseConnection.getContext(), minVideoCellularTestDelta, minVideoWiFiTestDelta);
    // Each line looks up TudscConfiguration.getInstance again with the same context, so every
    // value comes from whatever instance that call returns at that moment.
    monthlyCellularQuota = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getMonthlyCellularQuota();
    monthlyWifiQuota = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getMonthlyWifiQuota();
    videoTestMonthlyCellularQuota = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getVideoTestMonthlyCellularQuota();
    videoTestMonthlyWifiQuota = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getVideoTestMonthlyWifiQuota();
    connectionChangeReportingUrl = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getConnectionChangeReportingUrl();
    connectionChangeReportingEnabled = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isConnectionChangeReportingEnabled();
    cellularReportingEnabled = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isCellularReportingEnabled();
    wifiDeltaMs = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getWifiDeltaMs();
    cellDeltaMs = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getCellDeltaMs();
    stringParameterEnabled = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isStringParameterEnabled();
    authRequired = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isAuthRequired();
    // allowedNetworks takes the optional-data location filter and blockedNetworks takes the
    // collection location filter, as the getter names show.
    allowedNetworks = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getOptionalDataLocationFilter();
    blockedNetworks = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getCollectionLocationFilter();
    serverHost = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getDeploymentCheckUrl();
    deviceId = NetworkUtils.getDeviceId(DatabaseConnection.getContext());
    autoStart = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isSessionTagEnabled();
    lastSyncTime = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getFloorInstallInSeconds();
    // Must run after the post-delay fields are set, which the field initializers guarantee, and
    // before the dynamic test list on the next line, which is derived from it.
    testConfiguration = buildDefaultConfig();
    videoTestConfigurations = AutomationTestConfig.getDynamicTests(testConfiguration);
    foregroundConnectivityQoSTestDelta = AutomationTestConfig.getFTest1();
    foregroundConnectivityVideoTestDelta = AutomationTestConfig.getFTest2();
    // The three foreground location deltas come from SdkPreferences counters. applyConfiguration
    // fills those counters from the foreground overrides, or otherwise copies the background
    // location deltas into them.
    foregroundLocationServerResponseTestDelta = SdkPreferences.getServerResponseTestCounter();
    foregroundLocationThroughputTestDelta = SdkPreferences.getThroughputTestCounter();
    foregroundLocationTestTimeDelta = SdkPreferences.getLocationTestCounter();
    foregroundMinPassiveTestDelta = AutomationTestConfig.getFTest6();
    foregroundMinResponseTestDelta = AutomationTestConfig.getFTest7();
    foregroundMinCellularThroughputTestDelta = AutomationTestConfig.getFTest8();
    foregroundMinWiFiThroughputTestDelta = AutomationTestConfig.getFTest9();
    foregroundMinVideoCellularTestDelta = AutomationTestConfig.getFTest10();
    foregroundMinVideoWiFiTestDelta = AutomationTestConfig.getFTest11();
    // The field names here do not match the getters; scanInterval, for instance, holds the
    // location decimal precision. Go by the getter when using these values.
    scanInterval = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getLocationDecimalPrecision();
    scanBatchSize = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getForegroundCellDeltaMs();
    sessionTimeout = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getForegroundWifiDeltaMs();
    eventReportingEnabled = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isCellularTracerouteInternalEnabled();
    eventSamplingEnabled = TudscConfiguration.getInstance(DatabaseConnection.getContext()).isWifiTracerouteInternalEnabled();
    eventStartTime = TudscConfiguration.getInstance(DatabaseConnection.getContext()).getValidTimeTolerance();
    historicalsEnabled = AutomationTestConfig.isTTest1();
    samplingPeriod = AutomationTestConfig.getTTest2();
    numberOfEntriesPerTechnology = AutomationTestConfig.getTTest3();
    timestampRoundToSeconds = AutomationTestConfig.getTTest4();
    downloadThroughputRoundToKbps = AutomationTestConfig.getTTest5();
    transceivedBytesRoundToBytes = AutomationTestConfig.getTTest6();
    backgroundCollectionTurnedOff = AutomationTestConfig.isBackgroundCollectionTurnedOff();
    appStandbyBucketDeltaFactorEnabled = AutomationTestConfig.isAsb0();
    inclusiveFavourableAppStandbyBucket = AutomationTestConfig.getAsb1();
    unfavourableAppStandbyBucketDeltaFactor = AutomationTestConfig.getAsb2();
    favourableAppStandbyBucketDeltaFactor = AutomationTestConfig.getAsb3();
  }
  
  // Picks a random value within +/-50% of the given value, never the value itself.
  public static int randomizeAround(int value)
  {
    if (value == 0) {
      return value;
    }
    double base = value;
    double spread = 0.5 * base;
    // Math.round rounds halves upward. For value 3, the spread is 1.5, lower is round(1.5) = 2 and
    // upper is round(4.5) = 5.
    int lower = (int)Math.round(base - spread);
    int upper = (int)Math.round(base + spread);
    // If the rounded ends coincide, the upper end is raised by one so that bound minus lower stays
    // positive, since nextInt throws for a bound of 0.
    int bound = upper == lower ? upper + 1 : upper;
    // nextInt(n) returns 0..n-1, so the upper end is exclusive. For value 10 this draws from
    // 5..14, and for value 3 from 2..4.
    int randomized = new Random().nextInt(bound - lower) + lower;
    // A draw equal to the input is bumped by one, so the returned value differs from the input for
    // any nonzero value. For value 1, lower is 1 and upper is 2, the only draw is 1, so the result
    // is always 2. For value 10, 11 is twice as likely as the other results.
    return randomized == value ? randomized + 1 : randomized;
  }
  
  /**
   * Lazily creates the NatConfiguration and caches it in the static
   * DatabaseConnection.energyConfiguration, so later calls reuse the same instance whatever
   * context they pass. Both callers in this class pass false, false, so neither triggers an expiry
   * refresh.
   */
  public static NatConfiguration getContainer(Context context, boolean checkExpiry, boolean refreshFlag)
  {
    NatConfiguration natConfiguration = DatabaseConnection.energyConfiguration;
    if (natConfiguration == null)
    {
      natConfiguration = new NatConfiguration(context);
      DatabaseConnection.energyConfiguration = natConfiguration;
    }
    // Refreshes only when the caller asks for it and the current time is past the stored expiry
    // date. refreshFlag is forwarded to refresh unchanged.
    if (checkExpiry && new Date().after(natConfiguration.getExpiryDate())) {
      natConfiguration.refresh(refreshFlag);
    }
    return natConfiguration;
  }
  
  /**
   * Builds a named TestConfig from a JSON object with string-valued "conditions" and "config"
   * entries. Each key missing from either section falls back to the matching field of defaults,
   * and a missing section falls back entirely. Returns null when both sections are exactly "{}" or
   * when anything throws, including a null defaults.
   */
  public static TestConfig parseTestConfiguration(JSONObject configuration, String name, TestConfig defaults)
  {
    try
    {
      // toStringMap turns each top-level value into text, so "conditions" and "config" arrive as
      // JSON strings and are re-parsed below.
      HashMap values = (HashMap)toStringMap(configuration);
      String conditionsJson = (String)values.get("conditions");
      String configJson = (String)values.get("config");
      // Only the case where both sections are present and exactly "{}" yields null. If one is "{}"
      // and the other is missing or has content, the method goes on and the empty side contributes
      // only defaults.
      if ((configJson != null) && (conditionsJson != null) && configJson.equals("{}") && conditionsJson.equals("{}")) {
        return null;
      }
      ArrayList mccFilter;
      long tutMonthlyQuota;
      ArrayList locationFilter;
      ArrayList networkTypeFilter;
      ArrayList ssidFilter;
      long minThroughputTestDelta;
      ArrayList mccmncFilter;
      if (conditionsJson != null)
      {
        JSONObject conditions = new JSONObject(conditionsJson);
        mccmncFilter = conditions.has("mccmncTestFilter") ? JsonListParser.toStringList(conditions.getJSONArray("mccmncTestFilter")) : defaults.mccmncTestFilter;
        if (conditions.has("mccTestFilter")) {
          mccFilter = JsonListParser.toStringList(conditions.getJSONArray("mccTestFilter"));
        } else {
          mccFilter = defaults.mccTestFilter;
        }
        if (conditions.has("ssidTestFilter")) {
          ssidFilter = JsonListParser.toStringList(conditions.getJSONArray("ssidTestFilter"));
        } else {
          ssidFilter = defaults.ssidTestFilter;
        }
        // The location and network type filters go through dedicated parsers, unlike the three
        // code filters above, which become plain string lists.
        locationFilter = conditions.has("locationFilter") ? JsonListParser.parseLocationFilter(conditions.getJSONArray("locationFilter")) : defaults.locationFilter;
        networkTypeFilter = conditions.has("networkTypeFilter") ? JsonListParser.parseNetworkTypeFilter(conditions.getJSONArray("networkTypeFilter")) : defaults.networkTypeFilter;
        if (conditions.has("minThroughputTestDelta")) {
          minThroughputTestDelta = conditions.getLong("minThroughputTestDelta");
        } else {
          minThroughputTestDelta = defaults.minThroughputTestDelta;
        }
        tutMonthlyQuota = conditions.has("tutMonthlyQuota") ? conditions.getLong("tutMonthlyQuota") : defaults.tutMonthlyQuota;
      }
      else
      {
        mccmncFilter = defaults.mccmncTestFilter;
        mccFilter = defaults.mccTestFilter;
        ssidFilter = defaults.ssidTestFilter;
        locationFilter = defaults.locationFilter;
        minThroughputTestDelta = defaults.minThroughputTestDelta;
        tutMonthlyQuota = defaults.tutMonthlyQuota;
        networkTypeFilter = defaults.networkTypeFilter;
      }
      JSONObject qtServersHolder = new JSONObject();
      SdkLogLevel throughputTestSize;
      int uploadMonitorCollectionRate;
      JSONObject qtServers;
      int downloadTimeout;
      int uploadTimeout;
      String downloadUrl;
      String uploadUrl;
      String uploadMethod;
      int uploadUrlSuffixRange;
      String serverResponseUrl;
      int packetSize;
      int packetCount;
      int serverResponseTimeout;
      int packetDelay;
      int downloadMonitorCollectionRate;
      if (configJson != null)
      {
        JSONObject config = new JSONObject(configJson);
        // Throughput test size is kept as an int in JSON and mapped through SdkLogLevel.fromValue,
        // matching how applyConfiguration and buildDefaultConfig store it.
        throughputTestSize = config.has("throughputTestSize") ? SdkLogLevel.fromValue(config.getInt("throughputTestSize")) : defaults.throughputTestSize;
        downloadTimeout = config.has("throughputTestDownloadTimeout") ? config.getInt("throughputTestDownloadTimeout") : defaults.throughputTestDownloadTimeout;
        uploadTimeout = config.has("throughputTestUploadTimeout") ? config.getInt("throughputTestUploadTimeout") : defaults.throughputTestUploadTimeout;
        JSONArray qtServersArray;
        if (config.has("qtServers")) {
          qtServersArray = config.getJSONArray("qtServers");
        } else {
          qtServersArray = null;
        }
        qtServers = qtServersArray != null ? qtServersHolder.put("qtServers", qtServersArray) : defaults.qtServers;
        downloadUrl = config.has("downloadThroughputTestUrl") ? config.getString("downloadThroughputTestUrl") : defaults.downloadThroughputTestUrl;
        uploadUrl = config.has("uploadThroughputTestUrl") ? config.getString("uploadThroughputTestUrl") : defaults.uploadThroughputTestUrl;
        uploadMethod = config.has("uploadHttpMethod") ? config.getString("uploadHttpMethod") : defaults.uploadHttpMethod;
        uploadUrlSuffixRange = config.has("uploadThroughputTestUrlSuffixRange") ? config.getInt("uploadThroughputTestUrlSuffixRange") : defaults.uploadThroughputTestUrlSuffixRange;
        serverResponseUrl = config.has("qosServerResponseTestUrl") ? config.getString("qosServerResponseTestUrl") : defaults.qosServerResponseTestUrl;
        packetSize = config.has("serverResponseTestPacketSize") ? config.getInt("serverResponseTestPacketSize") : defaults.serverResponseTestPacketSize;
        packetCount = config.has("numberOfServerResponseTestPackets") ? config.getInt("numberOfServerResponseTestPackets") : defaults.numberOfServerResponseTestPackets;
        serverResponseTimeout = config.has("serverResponseTestTimeout") ? config.getInt("serverResponseTestTimeout") : defaults.serverResponseTestTimeout;
        packetDelay = config.has("serverResponseTestPacketDelay") ? config.getInt("serverResponseTestPacketDelay") : defaults.serverResponseTestPacketDelay;
        downloadMonitorCollectionRate = config.has("downloadMonitorCollectionRate") ? config.getInt("downloadMonitorCollectionRate") : defaults.downloadMonitorCollectionRate;
        uploadMonitorCollectionRate = config.has("uploadMonitorCollectionRate") ? config.getInt("uploadMonitorCollectionRate") : defaults.uploadMonitorCollectionRate;
      }
      else
      {
        throughputTestSize = defaults.throughputTestSize;
        downloadTimeout = defaults.throughputTestDownloadTimeout;
        uploadTimeout = defaults.throughputTestUploadTimeout;
        qtServers = defaults.qtServers;
        downloadUrl = defaults.downloadThroughputTestUrl;
        uploadUrl = defaults.uploadThroughputTestUrl;
        uploadMethod = defaults.uploadHttpMethod;
        serverResponseUrl = defaults.qosServerResponseTestUrl;
        packetSize = defaults.serverResponseTestPacketSize;
        packetCount = defaults.numberOfServerResponseTestPackets;
        packetDelay = defaults.serverResponseTestPacketDelay;
        uploadUrlSuffixRange = defaults.uploadThroughputTestUrlSuffixRange;
        downloadMonitorCollectionRate = defaults.downloadMonitorCollectionRate;
        uploadMonitorCollectionRate = defaults.uploadMonitorCollectionRate;
        serverResponseTimeout = defaults.serverResponseTestTimeout;
      }
      // The three post delays always come from defaults, since neither JSON section is consulted
      // for them. The name passed in becomes the test's name.
      return new TestConfig(mccmncFilter, mccFilter, ssidFilter, locationFilter, networkTypeFilter, throughputTestSize, downloadTimeout, uploadTimeout, minThroughputTestDelta, tutMonthlyQuota, name, qtServers, downloadUrl, uploadUrl, uploadMethod, serverResponseUrl, packetSize, packetCount, serverResponseTimeout, packetDelay, defaults.dltpPostDelay, defaults.ultpPostDelay, defaults.serverResponsePostDelay, uploadUrlSuffixRange, downloadMonitorCollectionRate, uploadMonitorCollectionRate);
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  /**
   * Returns the stored JSON for the given key as a string map, or null when the key is absent,
   * empty or unparseable. Parse failures are logged. setUpNatConfiguration calls it with "meta"
   * and "nat".
   */
  public static Map getDeploymentConfiguration(NatConfiguration natConfiguration, String key)
  {
    try
    {
      String stored;
      // Only the read of configStore happens under NatConfiguration.lock. Parsing happens after
      // the lock is released, on the local copy of the string.
      synchronized (NatConfiguration.lock)
      {
        stored = natConfiguration.configStore.get(key);
      }
      if ((stored != null) && (!stored.equals(""))) {
        return toStringMap(new JSONObject(stored));
      }
      return null;
    }
    catch (Exception e)
    {
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", "get configuration for deployment  error1   ", e);
      return null;
    }
  }
  
  /**
   * Produces a HashMap from every top-level key to its value as text. Android's org.json getString
   * coerces non-string values, so nested objects and arrays come back as their JSON text and
   * numbers as digit strings. This is why callers re-parse nested sections and use
   * Integer.parseInt on values.
   */
  public static Map toStringMap(JSONObject json)
    throws JSONException
  {
    HashMap map = new HashMap<>();
    Iterator<String> keys = json.keys();
    while (keys.hasNext())
    {
      String key = keys.next();
      map.put(key, json.getString(key));
    }
    return map;
  }
  
  /**
   * Reads only the "reportRawUDP" key and stores it as the boolean preference "diag_0". A missing
   * key stores false. Malformed JSON leaves the stored preference untouched and logs a warning.
   */
  public static void applyDiagnosticsConfig(String diagnostics)
  {
    try
    {
      String reportRawUdp = (String)((HashMap)toStringMap(new JSONObject(diagnostics))).get("reportRawUDP");
      if (reportRawUdp != null)
      {
        // Boolean.parseBoolean is true only for "true" in any letter case. A JSON boolean true
        // arrives as "true" through toStringMap, while values such as "1" or "yes" store false.
        boolean enabled = Boolean.parseBoolean(reportRawUdp);
        ConfigReader.putBoolean(DatabaseConnection.context, "diag_0", enabled);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        ConfigReader.putBoolean(DatabaseConnection.context, "diag_0", false);
      }
    }
    catch (JSONException e)
    {
      ErrorReporter.warning("TNAT_SDK_ConfigurationContainer", StringHelper.builder("JSONException parsing diagnostics config: ").append(e.getMessage()).toString());
    }
    catch (Exception e)
    {
      ErrorReporter.warning("TNAT_SDK_ConfigurationContainer", StringHelper.builder("Exception parsing diagnostics config: ").append(e.getMessage()).toString());
    }
  }
  
  // Stores the new dynamic test list and drops the quota preferences of tests that are no longer configured.
  public static void applyQuotaChange(String currentTests, String newTests)
  {
    // Both inputs are parsed into lists of test names. The casts below require SdkUtils.parseList
    // to return ArrayList instances.
    List currentList = SdkUtils.parseList(currentTests);
    List newList = SdkUtils.parseList(newTests);
    // Identical lists mean nothing to do, and this also covers both lists being empty, so the
    // branches below only see lists that differ.
    if (newList.equals(currentList)) {
      return;
    }
    ArrayList newArrayList = (ArrayList)newList;
    // The first dynamic test list arrives when none was configured: there are no stale quota
    // entries to remove, so the new JSON is simply stored.
    if ((newArrayList.size() > 0) && (((ArrayList)currentList).size() == 0))
    {
      AutomationTestConfig.setDynamicTestsJson(newTests);
    }
    else if ((newArrayList.size() == 0) && (((ArrayList)currentList).size() > 0))
    {
      AutomationTestConfig.setDynamicTestsJson(ConfigDefaults.defaultDynamicTests.toString());
      Context context = DatabaseConnection.context;
      if (context != null) {
        try
        {
          SharedPreferences.Editor editor = context.getSharedPreferences("TUQoSTestsV2", 0).edit();
          editor.clear();
          editor.commit();
        }
        catch (Exception e)
        {
          ErrorReporter.debugDisabled = true;
          ErrorReporter.errorWithThrowable("TNAT_SDK_QoSTEST_Preference", "Error clearing the QOS Test Preferences", e);
        }
      }
    }
    else if (newArrayList.size() > 0)
    {
      ArrayList removedTests = (ArrayList)currentList;
      // removeAll mutates the parsed current list in place, leaving only names absent from the new
      // list. Example: current ["a","b"] and new ["b","c"] leave ["a"], so only a's three entries
      // are deleted.
      removedTests.removeAll(newList);
      for (String test : (ArrayList<String>)removedTests)
      {
        Context context = DatabaseConnection.context;
        // Each test has three preferences keyed by a fixed prefix plus the test name. An exception
        // while deleting one test's entries is logged, and the loop goes on with the next test.
        String quotaStartTimeKey = "TestSizeQuotaStartTime:" + test;
        String lastTestTimeKey = "TestSizeLastTestTime:" + test;
        String currentQuotaKey = "TestSizeCurrentQuota:" + test;
        try
        {
          SharedPreferences preferences = context.getSharedPreferences("TUQoSTestsV2", 0);
          if (preferences.contains(quotaStartTimeKey))
          {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(quotaStartTimeKey);
            editor.commit();
          }
          if (preferences.contains(lastTestTimeKey))
          {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(lastTestTimeKey);
            editor.commit();
          }
          if (preferences.contains(currentQuotaKey))
          {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(currentQuotaKey);
            editor.commit();
          }
        }
        catch (Exception e)
        {
          ErrorReporter.debugDisabled = true;
          ErrorReporter.errorWithThrowable("TNAT_SDK_QoSTEST_Preference", "Error removing preferences", e);
        }
      }
      AutomationTestConfig.setDynamicTestsJson(newTests);
    }
  }
  
  /**
   * Applies the meta entry's "updateFrequency". "0" clears the NatConfiguration and zeroes the
   * static frequency. A nonzero value is stored statically and, only when DebugFlags.enabled and
   * scheduling was requested, reschedules the NatConfiguration. A missing, empty or non-numeric
   * value clears the NatConfiguration.
   */
  public static void applyMetaData(Map metaData, NatConfiguration natConfiguration, boolean schedule)
  {
    try
    {
      String frequency = (String)metaData.get("updateFrequency");
      if ((frequency != null) && (!frequency.equals("")))
      {
        long parsedFrequency = Long.parseLong(frequency);
        if (parsedFrequency == 0L)
        {
          natConfiguration.clear();
          updateFrequency = 0L;
        }
        else
        {
          updateFrequency = parsedFrequency;
          // The order matters here: the NatConfiguration is cleared first, then given the current
          // time as its last update and the new frequency, and only then scheduled. Example: a
          // frequency of "3600" with debug on and schedule true schedules with period 3600.
          if (DebugFlags.enabled && schedule)
          {
            natConfiguration.clear();
            natConfiguration.lastUpdateTime = DatabaseMaintenance.getCurrentTime();
            natConfiguration.updateFrequency = parsedFrequency;
            natConfiguration.schedule();
          }
        }
      }
      else
      {
        natConfiguration.clear();
      }
    }
    catch (Exception e)
    {
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", "Parse out meta data  error", e);
      natConfiguration.clear();
    }
  }
  
  /**
   * Sends a local, in-process broadcast with action "NAT_2" and the boolean extra "NAT_3".
   * Receivers outside the app's process do not get it. It needs DatabaseConnection.context to be
   * set.
   */
  public static void broadcastNatUpdate(boolean updated)
  {
    Intent intent = new Intent();
    SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
    intent.setAction("NAT_2");
    intent.putExtra("NAT_3", updated);
    LocalBroadcastManager.getInstance(DatabaseConnection.context).sendBroadcast(intent);
  }
  
  /**
   * Loads the cached NatConfiguration, applies the "nat" section before the "meta" section, and
   * broadcasts the update. It returns true and broadcasts even when applying failed, so callers
   * cannot tell success from failure by the result.
   */
  public static boolean setUpNatConfiguration(Context context, boolean skipScheduling)
  {
    NatConfiguration natConfiguration = getContainer(context, false, false);
    Map metaData = getDeploymentConfiguration(natConfiguration, "meta");
    Map natData = getDeploymentConfiguration(natConfiguration, "nat");
    // The flag is inverted because applyMetaData takes "schedule", while this method's parameter
    // says whether to skip scheduling.
    boolean schedule = !skipScheduling;
    try
    {
      // Both applies share one try block. If parseAndApply throws, for example by rethrowing a
      // RuntimeException, the meta section is not applied, and the error is logged below.
      if (natData != null) {
        parseAndApply(natData);
      }
      if (metaData != null) {
        applyMetaData(metaData, natConfiguration, schedule);
      }
    }
    catch (Exception e)
    {
      ErrorReporter.logWithDeadObjectCheck(LogLevel.ERROR.low, "TNAT_SDK_ConfigurationContainer", "Error in setUpNATConfiguration()", e);
    }
    broadcastNatUpdate(true);
    return true;
  }
  
  /**
   * Writes every setting to its backing store in a fixed order, replacing each null input with a
   * fixed fallback or a ConfigDefaults value. Any parse failure, such as Integer.parseInt("abc")
   * or Long.parseLong(""), jumps to the catch and returns false. Settings written before the
   * failing one stay changed and those after it keep their old values.
   */
  public static boolean applyConfiguration(String connectivityQoSTestDelta, String connectivityVideoTestDelta, String enableEthernetAsWiFi, String enablePeriodicServerResponseTest, String enablePeriodicThroughputTest, String enableQoSTestOnConnectivityChange, String enableThroughputTestOverCellular, String enableServerResponseTestOverCellular, String enableDltpDiagnostic, String enableUltpDiagnostic, String enableCollectingWifiScans, String enableCollectingSecondaryCellInfo, String enableCollectingSciOnPassive, String secondaryCellTimeDelta, String collectOnlyRegisteredCells, String allowNullCellIdentifierInserts, String enableCollectingInformationElements, String informationElementsCount, String informationElementsByteLimit, String enableCollectingServiceStateWifi, String enableCollectingServiceStateCellular, String enableCollectingSecondaryCellChangeTrigger, String exportFrequency, String exportOnCellular, String exportOnWifi, String locationUpdateDistance, String locationUpdateTime, String locationPassiveUpdateTime, String locationBackgroundUpdateTime, String locationRequestType, String minimumLocationAge, String minimumLocationAccuracy, String minimumHailLocationAge, String minimumHailLocationAccuracy, String useLocationAvailabilityFlag, String useLocationAvailabilityFlagHail, String runTestsOnPassiveLocationUpdate, String locationServerResponseTestDelta, String locationThroughputTestDelta, String locationTestTimeDelta, String periodicServerResponseTestFrequency, String periodicServerResponseTestRandomizationFactor, String periodicThroughputTestFrequency, String periodicThroughputTestRandomizationFactor, String softFileSizeLimitation, String hardFileSizeLimitation, String enableAppStandbyBucketDeltaFactor, String inclusiveFavourableAppStandbyBucket, String unfavourableAppStandbyBucketDeltaFactor, String favourableAppStandbyBucketDeltaFactor, String numberOfServerResponseTestPackets, String serverResponseTestPacketSize, String serverResponseTestTimeout, String throughputTestDownloadTimeout, String throughputTestSize, String throughputTestUploadTimeout, String qosServerResponseTestUrl, String downloadThroughputTestUrl, String uploadThroughputTestUrl, String uploadHttpMethod, JSONArray qtServers, String enablePassiveTest, String enableQoSTestOnLocationChange, String exportErrorLogsWithData, JSONArray ssidTestFilter, JSONArray mccmncTestFilter, JSONArray mccTestFilter, JSONArray locationFilter, JSONArray networkTypeFilter, String minPassiveTestDelta, String minResponseTestDelta, String enableThroughputTestOverWifi, String enableServerResponseTestOverWifi, String serverResponseTestPacketDelay, String enableIcmpTestWithServerResponseTest, String enableTracerouteWithServerResponseTest, String icmpTestUrl, String icmpTestCount, String icmpTestSize, String icmpTestPeriod, String icmpTimeout, String icmpTestArguments, String icmpTracerouteNodeTimeout, String icmpTracerouteMaxHopCount, String icmpTracerouteTestPeriod, String icmpTracerouteTestTimeout, String icmpTracerouteTestCount, String icmpTracerouteFirstHopCellular, String icmpTracerouteFirstHopWifi, JSONArray icmpTestServers, String icmpTracerouteIpv4Mask, String icmpTracerouteIpv6Mask, String icmpTracerouteIpMaskCount, String enableVideoTestOnConnectivityChange, String enableVideoTestOverWifi, String enableVideoTestOverCellular, String enablePeriodicVideoTest, String periodicVideoTestFrequency, String videoStreamErrorLimit, JSONArray videos, JSONArray videoMccTestFilter, JSONArray videoMccmncTestFilter, JSONArray videoSsidTestFilter, JSONArray videoNetworkTypeFilter, JSONArray videoTestLocationFilter, String dynamicConfiguration, String dltpPostDelay, String ultpPostDelay, String srPostDelay, String minCellularThroughputTestDelta, String minWiFiThroughputTestDelta, String minVideoCellularTestDelta, String minVideoWiFiTestDelta, String turnOffBackgroundCollection, String uploadThroughputTestUrlSuffixRange, String enablePeriodicPassiveTest, String periodicPassiveTestFrequency, String periodicPassiveTestRandomizationFactor, String foregroundConnectivityQoSTestDelta, String foregroundConnectivityVideoTestDelta, String foregroundLocationServerResponseTestDelta, String foregroundLocationThroughputTestDelta, String foregroundLocationTestTimeDelta, String foregroundMinPassiveTestDelta, String foregroundMinResponseTestDelta, String foregroundMinCellularThroughputTestDelta, String foregroundMinWiFiThroughputTestDelta, String foregroundMinVideoCellularTestDelta, String foregroundMinVideoWiFiTestDelta, String downloadMonitorCollectionRate, String uploadMonitorCollectionRate, String enableHistoricals, String samplingPeriod, String numberOfEntriesPerTechnology, String timestampRoundToSeconds, String downloadThroughputRoundToKbps, String transceivedBytesRoundToBytes, String diagnostics)
  {
    try
    {
      // The enable flags use Boolean.parseBoolean, so any text other than "true" in any letter
      // case, including "", stores false. Only a missing value gets the fallback, which is true
      // for some flags further down.
      if (turnOffBackgroundCollection != null) {
        AutomationTestConfig.setTurnOffBackgroundCollection(Boolean.parseBoolean(turnOffBackgroundCollection));
      } else {
        AutomationTestConfig.setTurnOffBackgroundCollection(false);
      }
      // This is the only numeric input that treats an empty string like a missing one and stores
      // 0. Every other numeric input fails on "" and aborts the remaining writes.
      if ((uploadThroughputTestUrlSuffixRange != null) && (!uploadThroughputTestUrlSuffixRange.isEmpty()))
      {
        AutomationTestConfig.setTutTest10(Integer.parseInt(uploadThroughputTestUrlSuffixRange));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTutTest10(0);
      }
      if (downloadMonitorCollectionRate != null)
      {
        AutomationTestConfig.setTutTest11(Integer.parseInt(downloadMonitorCollectionRate));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTutTest11(0);
      }
      if (uploadMonitorCollectionRate != null)
      {
        AutomationTestConfig.setTutTest12(Integer.parseInt(uploadMonitorCollectionRate));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTutTest12(0);
      }
      if (enableEthernetAsWiFi != null) {
        AutomationTestConfig.setEthernetAsWifiEnabled(Boolean.parseBoolean(enableEthernetAsWiFi));
      } else {
        AutomationTestConfig.setEthernetAsWifiEnabled(false);
      }
      // Passive mode, QoS on location change, error-log export and both export network flags fall
      // back to ConfigDefaults values rather than literals.
      if (enablePassiveTest != null) {
        AutomationTestConfig.setPassiveModeEnabled(Boolean.parseBoolean(enablePassiveTest));
      } else {
        AutomationTestConfig.setPassiveModeEnabled(ConfigDefaults.defaultPassiveModeEnabled);
      }
      if (enablePeriodicPassiveTest != null)
      {
        AutomationTestConfig.setPTest1(Boolean.parseBoolean(enablePeriodicPassiveTest));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setPTest1(false);
      }
      if (periodicPassiveTestFrequency != null) {
        AutomationTestConfig.setPTest2(Integer.parseInt(periodicPassiveTestFrequency));
      } else {
        AutomationTestConfig.setPTest2(30);
      }
      if (periodicPassiveTestRandomizationFactor != null) {
        AutomationTestConfig.setPTest3(Integer.parseInt(periodicPassiveTestRandomizationFactor));
      } else {
        AutomationTestConfig.setPTest3(0);
      }
      if (enableQoSTestOnLocationChange != null) {
        AutomationTestConfig.setQoSTestOnLocationChange(Boolean.parseBoolean(enableQoSTestOnLocationChange));
      } else {
        AutomationTestConfig.setQoSTestOnLocationChange(ConfigDefaults.defaultQosTestOnLocationChange);
      }
      // Periodic server response tests, periodic throughput tests and QoS tests on connectivity
      // change fall back to enabled. The network-specific throughput and server response flags
      // below fall back to disabled.
      if (enablePeriodicServerResponseTest != null) {
        AutomationTestConfig.setPeriodicServerResponseTestEnabled(Boolean.parseBoolean(enablePeriodicServerResponseTest));
      } else {
        AutomationTestConfig.setPeriodicServerResponseTestEnabled(true);
      }
      if (enablePeriodicThroughputTest != null) {
        AutomationTestConfig.setPeriodicThroughputTestEnabled(Boolean.parseBoolean(enablePeriodicThroughputTest));
      } else {
        AutomationTestConfig.setPeriodicThroughputTestEnabled(true);
      }
      if (enableQoSTestOnConnectivityChange != null) {
        AutomationTestConfig.setQoSTestOnConnectivityChangeEnabled(Boolean.parseBoolean(enableQoSTestOnConnectivityChange));
      } else {
        AutomationTestConfig.setQoSTestOnConnectivityChangeEnabled(true);
      }
      if (enableThroughputTestOverCellular != null) {
        AutomationTestConfig.setThroughputOverCellularEnabled(Boolean.parseBoolean(enableThroughputTestOverCellular));
      } else {
        AutomationTestConfig.setThroughputOverCellularEnabled(false);
      }
      if (enableServerResponseTestOverCellular != null) {
        AutomationTestConfig.setServerResponseTestOverCellularEnabled(Boolean.parseBoolean(enableServerResponseTestOverCellular));
      } else {
        AutomationTestConfig.setServerResponseTestOverCellularEnabled(false);
      }
      if (enableDltpDiagnostic != null) {
        AutomationTestConfig.setDltpDiagnosticEnabled(Boolean.parseBoolean(enableDltpDiagnostic));
      } else {
        AutomationTestConfig.setDltpDiagnosticEnabled(false);
      }
      if (enableUltpDiagnostic != null) {
        AutomationTestConfig.setUltpDiagnosticEnabled(Boolean.parseBoolean(enableUltpDiagnostic));
      } else {
        AutomationTestConfig.setUltpDiagnosticEnabled(false);
      }
      if (enableThroughputTestOverWifi != null) {
        AutomationTestConfig.setThroughputOverWifiEnabled(Boolean.parseBoolean(enableThroughputTestOverWifi));
      } else {
        AutomationTestConfig.setThroughputOverWifiEnabled(false);
      }
      if (enableServerResponseTestOverWifi != null) {
        AutomationTestConfig.setServerResponseTestOverWifiEnabled(Boolean.parseBoolean(enableServerResponseTestOverWifi));
      } else {
        AutomationTestConfig.setServerResponseTestOverWifiEnabled(false);
      }
      if (exportErrorLogsWithData != null) {
        AutomationTestConfig.setExportingLogsWithData(Boolean.parseBoolean(exportErrorLogsWithData));
      } else {
        AutomationTestConfig.setExportingLogsWithData(ConfigDefaults.defaultExportingLogsWithData);
      }
      if (enableCollectingWifiScans != null) {
        AutomationTestConfig.setCollectingWifiScans(Boolean.parseBoolean(enableCollectingWifiScans));
      } else {
        AutomationTestConfig.setCollectingWifiScans(false);
      }
      // Secondary cell info collection and null cell identifier inserts fall back to true. The
      // other collection flags in this group fall back to false.
      if (enableCollectingSecondaryCellInfo != null) {
        AutomationTestConfig.setScInfo(Boolean.parseBoolean(enableCollectingSecondaryCellInfo));
      } else {
        AutomationTestConfig.setScInfo(true);
      }
      if (enableCollectingSciOnPassive != null) {
        AutomationTestConfig.setSci0(Boolean.parseBoolean(enableCollectingSciOnPassive));
      } else {
        AutomationTestConfig.setSci0(false);
      }
      if (secondaryCellTimeDelta != null) {
        AutomationTestConfig.setSci1(Long.parseLong(secondaryCellTimeDelta));
      } else {
        AutomationTestConfig.setSci1(0L);
      }
      if (collectOnlyRegisteredCells != null) {
        AutomationTestConfig.setSci2(Boolean.parseBoolean(collectOnlyRegisteredCells));
      } else {
        AutomationTestConfig.setSci2(false);
      }
      if (allowNullCellIdentifierInserts != null) {
        AutomationTestConfig.setSci3(Boolean.parseBoolean(allowNullCellIdentifierInserts));
      } else {
        AutomationTestConfig.setSci3(true);
      }
      if (enableCollectingInformationElements != null) {
        AutomationTestConfig.setWv0(Boolean.parseBoolean(enableCollectingInformationElements));
      } else {
        AutomationTestConfig.setWv0(false);
      }
      if (informationElementsCount != null) {
        AutomationTestConfig.setWv1(Integer.parseInt(informationElementsCount));
      } else {
        AutomationTestConfig.setWv1(0);
      }
      if (informationElementsByteLimit != null) {
        AutomationTestConfig.setWv2(Integer.parseInt(informationElementsByteLimit));
      } else {
        AutomationTestConfig.setWv2(0);
      }
      if (enableCollectingServiceStateWifi != null) {
        AutomationTestConfig.setCollectingServiceStateWifi(Boolean.parseBoolean(enableCollectingServiceStateWifi));
      } else {
        AutomationTestConfig.setCollectingServiceStateWifi(false);
      }
      if (enableCollectingServiceStateCellular != null) {
        AutomationTestConfig.setCollectingServiceStateCellular(Boolean.parseBoolean(enableCollectingServiceStateCellular));
      } else {
        AutomationTestConfig.setCollectingServiceStateCellular(false);
      }
      if (enableCollectingSecondaryCellChangeTrigger != null) {
        AutomationTestConfig.setCollectingSecondaryCellChangeTrigger(Boolean.parseBoolean(enableCollectingSecondaryCellChangeTrigger));
      } else {
        AutomationTestConfig.setCollectingSecondaryCellChangeTrigger(false);
      }
      // "0" disables periodic export and still stores 0 as the frequency, while any other value
      // enables it. When exportFrequency is missing, only the frequency is written (1440), and the
      // enabled flag keeps whatever was stored before.
      if (exportFrequency != null)
      {
        if (exportFrequency.equals("0")) {
          AutomationTestConfig.setPeriodicExportEnabled(false);
        } else {
          AutomationTestConfig.setPeriodicExportEnabled(true);
        }
        AutomationTestConfig.setPeriodicExportTimerFrequency(Integer.parseInt(exportFrequency));
      }
      else
      {
        AutomationTestConfig.setPeriodicExportTimerFrequency(1440);
      }
      if (exportOnCellular != null) {
        AutomationTestConfig.setExportingOnCellular(Boolean.parseBoolean(exportOnCellular));
      } else {
        AutomationTestConfig.setExportingOnCellular(ConfigDefaults.defaultExportingOnCellular);
      }
      if (exportOnWifi != null) {
        AutomationTestConfig.setExportingOnWifi(Boolean.parseBoolean(exportOnWifi));
      } else {
        AutomationTestConfig.setExportingOnWifi(ConfigDefaults.defaultExportingOnWifi);
      }
      // Android's JSONArray.isNull returns true for an index out of range, so an empty array takes
      // the default branch through the isNull(0) check. An array whose first element is JSON null,
      // such as [null,"x"], also falls back to the default filter.
      if ((ssidTestFilter != null) && (!ssidTestFilter.isNull(0)) && (ssidTestFilter.length() != 0)) {
        AutomationTestConfig.setSsidTestFilter(JsonListParser.toStringList(ssidTestFilter));
      } else {
        AutomationTestConfig.setSsidTestFilter(ConfigDefaults.defaultSsidFilter);
      }
      if ((mccmncTestFilter != null) && (!mccmncTestFilter.isNull(0)) && (mccmncTestFilter.length() != 0)) {
        AutomationTestConfig.setMccMncTestFilter(JsonListParser.toStringList(mccmncTestFilter));
      } else {
        AutomationTestConfig.setMccMncTestFilter(ConfigDefaults.defaultMccmncFilter);
      }
      if ((mccTestFilter != null) && (!mccTestFilter.isNull(0)) && (mccTestFilter.length() != 0)) {
        AutomationTestConfig.setMccCountryTestFilter(JsonListParser.toStringList(mccTestFilter));
      } else {
        AutomationTestConfig.setMccCountryTestFilter(ConfigDefaults.defaultMccFilter);
      }
      if ((networkTypeFilter != null) && (!networkTypeFilter.isNull(0)) && (networkTypeFilter.length() != 0)) {
        AutomationTestConfig.setNTypeList(JsonListParser.toStringList(networkTypeFilter));
      } else {
        AutomationTestConfig.setNTypeList(ConfigDefaults.defaultNetworkTypeFilter);
      }
      // Location filters are parsed into structured entries before saving, while the other filters
      // above are stored as string lists.
      if ((locationFilter != null) && (!locationFilter.isNull(0)) && (locationFilter.length() != 0)) {
        AutomationTestConfig.saveList(JsonListParser.parseLocationFilter(locationFilter));
      } else {
        AutomationTestConfig.saveList(ConfigDefaults.defaultLocationFilter);
      }
      // The minimum test deltas fall back to 0. They are written before the foreground section
      // because the foreground fallbacks read them back.
      if (minPassiveTestDelta != null)
      {
        AutomationTestConfig.setMinPassiveTestDelta(Long.parseLong(minPassiveTestDelta));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setMinPassiveTestDelta(0L);
      }
      if (minResponseTestDelta != null)
      {
        AutomationTestConfig.setMinResponseTestDelta(Long.parseLong(minResponseTestDelta));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setMinResponseTestDelta(0L);
      }
      if (minCellularThroughputTestDelta != null)
      {
        AutomationTestConfig.setTutTest5(Integer.parseInt(minCellularThroughputTestDelta));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTutTest5(0);
      }
      if (minWiFiThroughputTestDelta != null)
      {
        AutomationTestConfig.setTutTest6(Integer.parseInt(minWiFiThroughputTestDelta));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTutTest6(0);
      }
      if (connectivityQoSTestDelta != null)
      {
        AutomationTestConfig.setQos1(Integer.parseInt(connectivityQoSTestDelta));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setQos1(0);
      }
      if (dltpPostDelay != null) {
        AutomationTestConfig.setDltpPostDelay(Integer.parseInt(dltpPostDelay));
      } else {
        AutomationTestConfig.setDltpPostDelay(0);
      }
      if (ultpPostDelay != null) {
        AutomationTestConfig.setUltpPostDelay(Integer.parseInt(ultpPostDelay));
      } else {
        AutomationTestConfig.setUltpPostDelay(0);
      }
      if (srPostDelay != null) {
        AutomationTestConfig.setServerResponsePostDelay(Integer.parseInt(srPostDelay));
      } else {
        AutomationTestConfig.setServerResponsePostDelay(0);
      }
      // Fallback frequencies are 300 for periodic throughput and 60 for server response tests,
      // with randomization factors of 0.
      if (periodicThroughputTestFrequency != null) {
        AutomationTestConfig.setPeriodicThroughputFrequency(Integer.parseInt(periodicThroughputTestFrequency));
      } else {
        AutomationTestConfig.setPeriodicThroughputFrequency(300);
      }
      if (periodicThroughputTestRandomizationFactor != null) {
        AutomationTestConfig.setPeriodicThroughputTestRandomizationFactor(Integer.parseInt(periodicThroughputTestRandomizationFactor));
      } else {
        AutomationTestConfig.setPeriodicThroughputTestRandomizationFactor(0);
      }
      if (periodicServerResponseTestRandomizationFactor != null) {
        AutomationTestConfig.setPeriodicServerResponseTestRandomizationFactor(Integer.parseInt(periodicServerResponseTestRandomizationFactor));
      } else {
        AutomationTestConfig.setPeriodicServerResponseTestRandomizationFactor(0);
      }
      if (periodicServerResponseTestFrequency != null) {
        AutomationTestConfig.setServerResponseTestFrequency(Integer.parseInt(periodicServerResponseTestFrequency));
      } else {
        AutomationTestConfig.setServerResponseTestFrequency(60);
      }
      if (locationUpdateDistance != null) {
        SdkPreferences.setLocationUpdateDistance(Integer.parseInt(locationUpdateDistance));
      } else {
        SdkPreferences.setLocationUpdateDistance(30);
      }
      if (locationUpdateTime != null) {
        SdkPreferences.setLocationUpdateTime(Integer.parseInt(locationUpdateTime));
      } else {
        SdkPreferences.setLocationUpdateTime(20);
      }
      if (locationPassiveUpdateTime != null) {
        SdkPreferences.setLocationPassiveUpdateTime(Integer.parseInt(locationPassiveUpdateTime));
      } else {
        SdkPreferences.setLocationPassiveUpdateTime(10);
      }
      if (locationBackgroundUpdateTime != null) {
        SdkPreferences.setLocationInterval(Integer.parseInt(locationBackgroundUpdateTime));
      } else {
        SdkPreferences.setLocationInterval(900);
      }
      // The location request type is parsed as an int. The fallback uses the priority of the
      // default location type, so both branches store the same kind of value.
      if (locationRequestType != null) {
        SdkPreferences.setLocationType(Integer.parseInt(locationRequestType));
      } else {
        SdkPreferences.setLocationType(ConfigDefaults.defaultLocationType.priority);
      }
      // Each location value is resolved into a local first and then stored with a single setter
      // call, so both branches end in the same write.
      int minimumLocationAgeValue;
      if (minimumLocationAge != null)
      {
        minimumLocationAgeValue = Integer.parseInt(minimumLocationAge);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        minimumLocationAgeValue = 0;
      }
      SdkPreferences.setLocationCounter0(minimumLocationAgeValue);
      int minimumLocationAccuracyValue;
      if (minimumLocationAccuracy != null)
      {
        minimumLocationAccuracyValue = Integer.parseInt(minimumLocationAccuracy);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        minimumLocationAccuracyValue = 0;
      }
      SdkPreferences.setLocationCounter1(minimumLocationAccuracyValue);
      int minimumHailLocationAgeValue;
      if (minimumHailLocationAge != null)
      {
        minimumHailLocationAgeValue = Integer.parseInt(minimumHailLocationAge);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        minimumHailLocationAgeValue = 0;
      }
      SdkPreferences.setLocationCounter2(minimumHailLocationAgeValue);
      int minimumHailLocationAccuracyValue;
      if (minimumHailLocationAccuracy != null)
      {
        minimumHailLocationAccuracyValue = Integer.parseInt(minimumHailLocationAccuracy);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        minimumHailLocationAccuracyValue = 0;
      }
      SdkPreferences.setLocationCounter3(minimumHailLocationAccuracyValue);
      boolean useLocationAvailabilityFlagValue;
      if (useLocationAvailabilityFlag != null)
      {
        useLocationAvailabilityFlagValue = Boolean.parseBoolean(useLocationAvailabilityFlag);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        useLocationAvailabilityFlagValue = false;
      }
      SdkPreferences.setLocationFlag4(useLocationAvailabilityFlagValue);
      boolean useLocationAvailabilityFlagHailValue;
      if (useLocationAvailabilityFlagHail != null)
      {
        useLocationAvailabilityFlagHailValue = Boolean.parseBoolean(useLocationAvailabilityFlagHail);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        useLocationAvailabilityFlagHailValue = false;
      }
      SdkPreferences.setLocationFlag5(useLocationAvailabilityFlagHailValue);
      boolean runTestsOnPassiveLocationUpdateValue;
      if (runTestsOnPassiveLocationUpdate != null)
      {
        runTestsOnPassiveLocationUpdateValue = Boolean.parseBoolean(runTestsOnPassiveLocationUpdate);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        runTestsOnPassiveLocationUpdateValue = false;
      }
      SdkPreferences.setLocationFlag6(runTestsOnPassiveLocationUpdateValue);
      int locationTestTimeDeltaValue;
      if (locationTestTimeDelta != null)
      {
        locationTestTimeDeltaValue = Integer.parseInt(locationTestTimeDelta);
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        locationTestTimeDeltaValue = 0;
      }
      SdkPreferences.setLocationCounter7(locationTestTimeDeltaValue);
      // Both location test deltas fall back to 1, unlike most counters, which fall back to 0.
      if (locationServerResponseTestDelta != null) {
        SdkPreferences.setLocationServerResponseTestDelta(Integer.parseInt(locationServerResponseTestDelta));
      } else {
        SdkPreferences.setLocationServerResponseTestDelta(1);
      }
      if (locationThroughputTestDelta != null) {
        SdkPreferences.setLocationThroughputTestDelta(Integer.parseInt(locationThroughputTestDelta));
      } else {
        SdkPreferences.setLocationThroughputTestDelta(1);
      }
      // Soft and hard file size limits go to ThresholdPrefs. The constructor reads them back and
      // passes them to DatabaseUtils.setLimits.
      if (softFileSizeLimitation != null) {
        ThresholdPrefs.setMinLimit(Integer.parseInt(softFileSizeLimitation));
      } else {
        ThresholdPrefs.setMinLimit(ConfigDefaults.defaultSoftFileSizeLimit);
      }
      if (hardFileSizeLimitation != null) {
        ThresholdPrefs.setMaxLimit(Integer.parseInt(hardFileSizeLimitation));
      } else {
        ThresholdPrefs.setMaxLimit(ConfigDefaults.defaultHardFileSizeLimit);
      }
      if (enableAppStandbyBucketDeltaFactor != null) {
        AutomationTestConfig.setAsb0(Boolean.parseBoolean(enableAppStandbyBucketDeltaFactor));
      } else {
        AutomationTestConfig.setAsb0(false);
      }
      if (inclusiveFavourableAppStandbyBucket != null) {
        AutomationTestConfig.setAsb1(Integer.parseInt(inclusiveFavourableAppStandbyBucket));
      } else {
        AutomationTestConfig.setAsb1(30);
      }
      // Double.valueOf accepts decimal text such as "0.5". Both factors fall back to 1.0.
      if (unfavourableAppStandbyBucketDeltaFactor != null) {
        AutomationTestConfig.setAsb2(Double.valueOf(unfavourableAppStandbyBucketDeltaFactor));
      } else {
        AutomationTestConfig.setAsb2(1.0);
      }
      if (favourableAppStandbyBucketDeltaFactor != null) {
        AutomationTestConfig.setAsb3(Double.valueOf(favourableAppStandbyBucketDeltaFactor));
      } else {
        AutomationTestConfig.setAsb3(1.0);
      }
      // Server response and throughput parameters go to QosTestSettings and fall back to
      // ConfigDefaults values. The throughput size is an int mapped through SdkLogLevel.fromValue.
      QosTestSettings.setServerResponsePacketCount(numberOfServerResponseTestPackets != null ? Integer.parseInt(numberOfServerResponseTestPackets) : ConfigDefaults.defaultServerResponsePacketCount.intValue());
      QosTestSettings.setServerResponsePacketSize(serverResponseTestPacketSize != null ? Integer.parseInt(serverResponseTestPacketSize) : ConfigDefaults.defaultServerResponsePacketSize.intValue());
      QosTestSettings.setServerResponseTimeout(serverResponseTestTimeout != null ? Integer.parseInt(serverResponseTestTimeout) : ConfigDefaults.defaultServerResponseTimeout.intValue());
      QosTestSettings.setServerResponsePacketDelay(serverResponseTestPacketDelay != null ? Integer.parseInt(serverResponseTestPacketDelay) : ConfigDefaults.defaultServerResponsePacketDelay.intValue());
      QosTestSettings.setThroughputDownloadTimeout(throughputTestDownloadTimeout != null ? Integer.parseInt(throughputTestDownloadTimeout) : ConfigDefaults.defaultThroughputDownloadTimeout.intValue());
      QosTestSettings.setThroughputUploadTimeout(throughputTestUploadTimeout != null ? Integer.parseInt(throughputTestUploadTimeout) : ConfigDefaults.defaultThroughputUploadTimeout.intValue());
      QosTestSettings.setThroughputTestSize(throughputTestSize != null ? SdkLogLevel.fromValue(Integer.parseInt(throughputTestSize)) : ConfigDefaults.defaultThroughputTestSize);
      String downloadUrl;
      if (downloadThroughputTestUrl != null)
      {
        downloadUrl = downloadThroughputTestUrl;
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        downloadUrl = "https://download.example/download/testfile";
      }
      // Test URLs and the upload method are stored as string preferences under "DownloadURL",
      // "UploadURL", "tut_test_13" and "ServerResponseURL". buildDefaultConfig reads the same keys
      // back with the same fallback values, so the two must stay aligned.
      NetworkUtils.putStringPreference(DatabaseConnection.getContext(), "DownloadURL", downloadUrl);
      String uploadUrl;
      if (uploadThroughputTestUrl != null)
      {
        uploadUrl = uploadThroughputTestUrl;
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        uploadUrl = "https://upload.example/uploadfile";
      }
      NetworkUtils.putStringPreference(DatabaseConnection.getContext(), "UploadURL", uploadUrl);
      String uploadMethod = uploadHttpMethod != null ? uploadHttpMethod : "PUT";
      NetworkUtils.putStringPreference(DatabaseConnection.getContext(), "tut_test_13", uploadMethod);
      String serverResponseUrl;
      if (qosServerResponseTestUrl != null)
      {
        serverResponseUrl = qosServerResponseTestUrl;
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        serverResponseUrl = "qt.example";
      }
      NetworkUtils.putStringPreference(DatabaseConnection.getContext(), "ServerResponseURL", serverResponseUrl);
      // Stores {"qtServers": [...]} when servers are given and "{}" otherwise. buildDefaultConfig
      // parses this string back into the TestConfig's qtServers object.
      JSONObject qtServersObject = qtServers != null ? new JSONObject().put("qtServers", qtServers) : new JSONObject();
      NetworkUtils.putStringPreference(DatabaseConnection.getContext(), "QTServers", qtServersObject.toString());
      // The ICMP test alongside server response tests falls back to enabled, and traceroute falls
      // back to disabled.
      if (enableIcmpTestWithServerResponseTest != null) {
        AutomationTestConfig.setITest1(Boolean.parseBoolean(enableIcmpTestWithServerResponseTest));
      } else {
        AutomationTestConfig.setITest1(true);
      }
      if (enableTracerouteWithServerResponseTest != null) {
        AutomationTestConfig.setITest9(Boolean.parseBoolean(enableTracerouteWithServerResponseTest));
      } else {
        AutomationTestConfig.setITest9(false);
      }
      // The ICMP settings fall back to a fixed host name, a count of 5, a size of 56, a period of
      // 1000, a timeout of 10 and empty extra arguments.
      if (icmpTestUrl != null) {
        AutomationTestConfig.setITest2(icmpTestUrl);
      } else {
        AutomationTestConfig.setITest2("www.google.com");
      }
      if (icmpTestCount != null) {
        AutomationTestConfig.setITest3(Integer.parseInt(icmpTestCount));
      } else {
        AutomationTestConfig.setITest3(5);
      }
      if (icmpTestSize != null) {
        AutomationTestConfig.setITest4(Integer.parseInt(icmpTestSize));
      } else {
        AutomationTestConfig.setITest4(56);
      }
      if (icmpTestPeriod != null) {
        AutomationTestConfig.setITest51(Integer.parseInt(icmpTestPeriod));
      } else {
        AutomationTestConfig.setITest51(1000);
      }
      if (icmpTimeout != null) {
        AutomationTestConfig.setITest8(Long.parseLong(icmpTimeout));
      } else {
        AutomationTestConfig.setITest8(10L);
      }
      if (icmpTestArguments != null) {
        AutomationTestConfig.setITest6(icmpTestArguments);
      } else {
        AutomationTestConfig.setITest6("");
      }
      // The traceroute fallbacks are a node timeout of 5, 30 maximum hops, a period of 200, a
      // timeout of 60, a count of 3, and a first hop of 1 on both cellular and Wi-Fi.
      if (icmpTracerouteNodeTimeout != null) {
        AutomationTestConfig.setTracerouteNodeTimeout(Integer.parseInt(icmpTracerouteNodeTimeout));
      } else {
        AutomationTestConfig.setTracerouteNodeTimeout(5);
      }
      if (icmpTracerouteMaxHopCount != null) {
        AutomationTestConfig.setITest11(Integer.parseInt(icmpTracerouteMaxHopCount));
      } else {
        AutomationTestConfig.setITest11(30);
      }
      if (icmpTracerouteTestPeriod != null) {
        AutomationTestConfig.setITest12(Integer.parseInt(icmpTracerouteTestPeriod));
      } else {
        AutomationTestConfig.setITest12(200);
      }
      if (icmpTracerouteTestTimeout != null) {
        AutomationTestConfig.setITest13(Integer.parseInt(icmpTracerouteTestTimeout));
      } else {
        AutomationTestConfig.setITest13(60);
      }
      if (icmpTracerouteTestCount != null) {
        AutomationTestConfig.setITest14(Integer.parseInt(icmpTracerouteTestCount));
      } else {
        AutomationTestConfig.setITest14(3);
      }
      if (icmpTracerouteFirstHopCellular != null) {
        AutomationTestConfig.setITest16(Integer.parseInt(icmpTracerouteFirstHopCellular));
      } else {
        AutomationTestConfig.setITest16(1);
      }
      if (icmpTracerouteFirstHopWifi != null) {
        AutomationTestConfig.setITest17(Integer.parseInt(icmpTracerouteFirstHopWifi));
      } else {
        AutomationTestConfig.setITest17(1);
      }
      // The ICMP server list is stored as its JSON text, and an empty string when missing.
      if (icmpTestServers != null) {
        AutomationTestConfig.setITest7(icmpTestServers.toString());
      } else {
        AutomationTestConfig.setITest7("");
      }
      // The masks fall back to the all-ones IPv4 mask and a /128 IPv6 prefix, with a mask count of
      // 0.
      if (icmpTracerouteIpv4Mask != null) {
        AutomationTestConfig.setITest18(icmpTracerouteIpv4Mask);
      } else {
        AutomationTestConfig.setITest18("255.255.255.255");
      }
      if (icmpTracerouteIpv6Mask != null) {
        AutomationTestConfig.setITest19(icmpTracerouteIpv6Mask);
      } else {
        AutomationTestConfig.setITest19("/128");
      }
      if (icmpTracerouteIpMaskCount != null) {
        AutomationTestConfig.setITest20(Integer.parseInt(icmpTracerouteIpMaskCount));
      } else {
        AutomationTestConfig.setITest20(0);
      }
      if (enableVideoTestOnConnectivityChange != null) {
        AutomationTestConfig.setVTest2(Boolean.parseBoolean(enableVideoTestOnConnectivityChange));
      } else {
        AutomationTestConfig.setVTest2(false);
      }
      if (enableVideoTestOverWifi != null) {
        AutomationTestConfig.setVTest3(Boolean.parseBoolean(enableVideoTestOverWifi));
      } else {
        AutomationTestConfig.setVTest3(false);
      }
      if (enableVideoTestOverCellular != null) {
        AutomationTestConfig.setVTest4(Boolean.parseBoolean(enableVideoTestOverCellular));
      } else {
        AutomationTestConfig.setVTest4(false);
      }
      if (enablePeriodicVideoTest != null) {
        AutomationTestConfig.setVTest12(Boolean.parseBoolean(enablePeriodicVideoTest));
      } else {
        AutomationTestConfig.setVTest12(false);
      }
      // The video frequency and both minimum video deltas fall back to 86400. The connectivity
      // video delta falls back to 0 and the stream error limit to 10.
      if (periodicVideoTestFrequency != null) {
        AutomationTestConfig.setVTest13(Integer.parseInt(periodicVideoTestFrequency));
      } else {
        AutomationTestConfig.setVTest13(86400);
      }
      if (minVideoCellularTestDelta != null) {
        AutomationTestConfig.setTutTest7(Integer.parseInt(minVideoCellularTestDelta));
      } else {
        AutomationTestConfig.setTutTest7(86400);
      }
      if (minVideoWiFiTestDelta != null) {
        AutomationTestConfig.setTutTest8(Integer.parseInt(minVideoWiFiTestDelta));
      } else {
        AutomationTestConfig.setTutTest8(86400);
      }
      if (connectivityVideoTestDelta != null) {
        AutomationTestConfig.setVTest15(Integer.parseInt(connectivityVideoTestDelta));
      } else {
        AutomationTestConfig.setVTest15(0);
      }
      if (videoStreamErrorLimit != null) {
        AutomationTestConfig.setVTest14(Integer.parseInt(videoStreamErrorLimit));
      } else {
        AutomationTestConfig.setVTest14(10);
      }
      // Videos and the video filters are stored as JSON text. Missing or first-null filters use
      // the text form of the general ConfigDefaults filters, while the location filter uses a
      // separate video default.
      if (videos != null) {
        AutomationTestConfig.setVTest6(videos.toString());
      } else {
        AutomationTestConfig.setVTest6(ConfigDefaults.defaultVideos.toString());
      }
      if ((videoMccTestFilter != null) && (!videoMccTestFilter.isNull(0)) && (videoMccTestFilter.length() != 0)) {
        AutomationTestConfig.setVTest10(videoMccTestFilter.toString());
      } else {
        AutomationTestConfig.setVTest10(ConfigDefaults.defaultMccFilter.toString());
      }
      if ((videoMccmncTestFilter != null) && (!videoMccmncTestFilter.isNull(0)) && (videoMccmncTestFilter.length() != 0)) {
        AutomationTestConfig.setVTest9(videoMccmncTestFilter.toString());
      } else {
        AutomationTestConfig.setVTest9(ConfigDefaults.defaultMccmncFilter.toString());
      }
      if ((videoSsidTestFilter != null) && (!videoSsidTestFilter.isNull(0)) && (videoSsidTestFilter.length() != 0)) {
        AutomationTestConfig.setVTest8(videoSsidTestFilter.toString());
      } else {
        AutomationTestConfig.setVTest8(ConfigDefaults.defaultSsidFilter.toString());
      }
      if ((videoNetworkTypeFilter != null) && (!videoNetworkTypeFilter.isNull(0)) && (videoNetworkTypeFilter.length() != 0)) {
        AutomationTestConfig.setVTest11(videoNetworkTypeFilter.toString());
      } else {
        AutomationTestConfig.setVTest11(ConfigDefaults.defaultNetworkTypeFilter.toString());
      }
      if ((videoTestLocationFilter != null) && (!videoTestLocationFilter.isNull(0)) && (videoTestLocationFilter.length() != 0)) {
        AutomationTestConfig.setVTest7(videoTestLocationFilter.toString());
      } else {
        AutomationTestConfig.setVTest7(ConfigDefaults.defaultVideoLocationFilter.toString());
      }
      // The dynamic test list is touched only when the input is present. A missing dynamic section
      // leaves the stored list and its quota preferences as they are.
      if (dynamicConfiguration != null) {
        applyQuotaChange(AutomationTestConfig.getDynamicTestsJson(), dynamicConfiguration);
      }
      // Every foreground override falls back to the matching background value, read back from the
      // store just written above. This part must therefore stay after those writes, or it would
      // copy the previous configuration's values.
      if (foregroundConnectivityQoSTestDelta != null) {
        AutomationTestConfig.setFTest1(Integer.parseInt(foregroundConnectivityQoSTestDelta));
      } else {
        AutomationTestConfig.setFTest1(AutomationTestConfig.getQos1());
      }
      // Foreground location deltas fall back to the location deltas stored above, for example to 1
      // when neither value was given.
      if (foregroundLocationServerResponseTestDelta != null) {
        SdkPreferences.setServerResponseTestCounter(Integer.parseInt(foregroundLocationServerResponseTestDelta));
      } else {
        SdkPreferences.setServerResponseTestCounter(SdkPreferences.getLocationServerResponseTestDelta());
      }
      if (foregroundLocationThroughputTestDelta != null) {
        SdkPreferences.setThroughputTestCounter(Integer.parseInt(foregroundLocationThroughputTestDelta));
      } else {
        SdkPreferences.setThroughputTestCounter(SdkPreferences.getLocationThroughputTestDelta());
      }
      if (foregroundLocationTestTimeDelta != null) {
        SdkPreferences.setLocationTestCounter(Integer.parseInt(foregroundLocationTestTimeDelta));
      } else {
        SdkPreferences.setLocationTestCounter(SdkPreferences.getLocationCounter7());
      }
      if (foregroundConnectivityVideoTestDelta != null) {
        AutomationTestConfig.setFTest2(Integer.parseInt(foregroundConnectivityVideoTestDelta));
      } else {
        AutomationTestConfig.setFTest2(AutomationTestConfig.getVTest15());
      }
      if (foregroundMinPassiveTestDelta != null) {
        AutomationTestConfig.setFTest6(Long.parseLong(foregroundMinPassiveTestDelta));
      } else {
        AutomationTestConfig.setFTest6(AutomationTestConfig.getMinPassiveTestDelta());
      }
      if (foregroundMinResponseTestDelta != null) {
        AutomationTestConfig.setFTest7(Long.parseLong(foregroundMinResponseTestDelta));
      } else {
        AutomationTestConfig.setFTest7(AutomationTestConfig.getMinResponseTestDelta());
      }
      if (foregroundMinCellularThroughputTestDelta != null) {
        AutomationTestConfig.setFTest8(Integer.parseInt(foregroundMinCellularThroughputTestDelta));
      } else {
        AutomationTestConfig.setFTest8(AutomationTestConfig.getTutTest5());
      }
      if (foregroundMinWiFiThroughputTestDelta != null) {
        AutomationTestConfig.setFTest9(Integer.parseInt(foregroundMinWiFiThroughputTestDelta));
      } else {
        AutomationTestConfig.setFTest9(AutomationTestConfig.getTutTest6());
      }
      if (foregroundMinVideoCellularTestDelta != null) {
        AutomationTestConfig.setFTest10(Integer.parseInt(foregroundMinVideoCellularTestDelta));
      } else {
        AutomationTestConfig.setFTest10(AutomationTestConfig.getTutTest7());
      }
      if (foregroundMinVideoWiFiTestDelta != null) {
        AutomationTestConfig.setFTest11(Integer.parseInt(foregroundMinVideoWiFiTestDelta));
      } else {
        AutomationTestConfig.setFTest11(AutomationTestConfig.getTutTest8());
      }
      // The historical settings fall back to false, 30, 2, 86400, 200 and 104857600.
      if (enableHistoricals != null)
      {
        AutomationTestConfig.setTTest1(Boolean.parseBoolean(enableHistoricals));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest1(false);
      }
      if (samplingPeriod != null)
      {
        AutomationTestConfig.setTTest2(Integer.parseInt(samplingPeriod));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest2(30);
      }
      if (numberOfEntriesPerTechnology != null)
      {
        AutomationTestConfig.setTTest3(Integer.parseInt(numberOfEntriesPerTechnology));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest3(2);
      }
      if (timestampRoundToSeconds != null)
      {
        AutomationTestConfig.setTTest4(Integer.parseInt(timestampRoundToSeconds));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest4(86400);
      }
      if (downloadThroughputRoundToKbps != null)
      {
        AutomationTestConfig.setTTest5(Integer.parseInt(downloadThroughputRoundToKbps));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest5(200);
      }
      if (transceivedBytesRoundToBytes != null)
      {
        AutomationTestConfig.setTTest6(Long.parseLong(transceivedBytesRoundToBytes));
      }
      else
      {
        SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
        AutomationTestConfig.setTTest6(104857600L);
      }
      // Diagnostics are applied last and only when present. A missing diagnostics section leaves
      // the stored "diag_0" value unchanged.
      if (diagnostics != null) {
        applyDiagnosticsConfig(diagnostics);
      }
      return true;
    }
    catch (Exception e)
    {
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", "Input configuration  error   ", e);
      return false;
    }
  }
  
  // Reads the "default", "dynamic" and "diagnostics" sections and hands every value to applyConfiguration.
  public static boolean parseAndApply(Map configurations)
  {
    String defaultConfiguration = "";
    try
    {
      defaultConfiguration = (String)configurations.get("default");
      if (defaultConfiguration == null) {
        return false;
      }
      // The JSON object is kept alongside the string map because the filter arrays are read with
      // getJSONArray, while the scalar values come from the string map.
      JSONObject defaultJson = new JSONObject(defaultConfiguration);
      HashMap defaultValues = (HashMap)toStringMap(defaultJson);
      String enableEthernetAsWiFi = (String)defaultValues.get("enableEthernetAsWiFi");
      String turnOffBackgroundCollection = (String)defaultValues.get("turnOffBackgroundCollection");
      String enablePeriodicServerResponseTest = (String)defaultValues.get("enablePeriodicServerResponseTest");
      String periodicServerResponseTestRandomizationFactor = (String)defaultValues.get("periodicServerResponseTestRandomizationFactor");
      String enablePeriodicThroughputTest = (String)defaultValues.get("enablePeriodicThroughputTest");
      String periodicThroughputTestRandomizationFactor = (String)defaultValues.get("periodicThroughputTestRandomizationFactor");
      // Several keys are spelled differently from the parameter they feed, such as
      // "enableQoSTestOnConnectivityChangeV2", "exportOnWiFi" and
      // "inclusiveFavourableAppStandByBucket". The literal key must match what the server sends.
      String enableQoSTestOnConnectivityChange = (String)defaultValues.get("enableQoSTestOnConnectivityChangeV2");
      String enableQoSTestOnLocationChange = (String)defaultValues.get("enableQoSTestOnLocationChange");
      String enableThroughputTestOverCellular = (String)defaultValues.get("enableThroughputTestOverCellular");
      String enableServerResponseTestOverCellular = (String)defaultValues.get("enableServerResponseTestOverCellular");
      String enableDltpDiagnostic = (String)defaultValues.get("enableDltpDiagnosticAWS");
      String enableUltpDiagnostic = (String)defaultValues.get("enableUltpDiagnosticAWS");
      String enableThroughputTestOverWifi = (String)defaultValues.get("enableThroughputTestOverWifi");
      String enableServerResponseTestOverWifi = (String)defaultValues.get("enableServerResponseTestOverWifi");
      String enablePassiveTest = (String)defaultValues.get("enablePassiveTest");
      String enableCollectingWifiScans = (String)defaultValues.get("enableCollectingWifiScans");
      String enableCollectingSecondaryCellInfo = (String)defaultValues.get("enableCollectingSecondaryCellInfo");
      String enableCollectingSciOnPassive = (String)defaultValues.get("enableCollectingSCIOnPassive");
      String secondaryCellTimeDelta = (String)defaultValues.get("secondaryCellTimeDelta");
      String enableCollectingInformationElements = (String)defaultValues.get("enableCollectingInformationElements");
      String informationElementsCount = (String)defaultValues.get("informationElementsCount");
      String informationElementsByteLimit = (String)defaultValues.get("informationElementsByteLimit");
      String enableCollectingServiceStateWifi = (String)defaultValues.get("enableCollectingServiceStateWifi");
      String enableCollectingServiceStateCellular = (String)defaultValues.get("enableCollectingServiceStateCellular");
      String enableCollectingSecondaryCellChangeTrigger = (String)defaultValues.get("enableCollectingSecondaryCellChangeTrigger");
      String collectOnlyRegisteredCells = (String)defaultValues.get("collectOnlyRegisteredCells");
      String allowNullCellIdentifierInserts = (String)defaultValues.get("allowNullCellIdentifierInserts");
      String exportOnCellular = (String)defaultValues.get("exportOnCellular");
      String exportOnWifi = (String)defaultValues.get("exportOnWiFi");
      String exportFrequency = (String)defaultValues.get("exportFrequency");
      String exportErrorLogsWithData = (String)defaultValues.get("exportErrorLogsWithData");
      String enablePeriodicPassiveTest = (String)defaultValues.get("enablePeriodicPassiveTest");
      String periodicPassiveTestFrequency = (String)defaultValues.get("periodicPassiveTestFrequency");
      String periodicPassiveTestRandomizationFactor = (String)defaultValues.get("periodicPassiveTestRandomizationFactor");
      // A present filter key whose value is not an array makes getJSONArray throw a JSONException,
      // which ends in the return-false branch.
      JSONArray ssidTestFilter = defaultJson.has("ssidTestFilter") ? defaultJson.getJSONArray("ssidTestFilter") : null;
      JSONArray mccmncTestFilter = defaultJson.has("mccmncTestFilter") ? defaultJson.getJSONArray("mccmncTestFilter") : null;
      JSONArray mccTestFilter = defaultJson.has("mccTestFilter") ? defaultJson.getJSONArray("mccTestFilter") : null;
      JSONArray networkTypeFilter = defaultJson.has("networkTypeFilter") ? defaultJson.getJSONArray("networkTypeFilter") : null;
      JSONArray locationFilter = defaultJson.has("locationFilter") ? defaultJson.getJSONArray("locationFilter") : null;
      String locationUpdateDistance = (String)defaultValues.get("locationUpdateDistance");
      String locationUpdateTime = (String)defaultValues.get("locationUpdateTime");
      String locationPassiveUpdateTime = (String)defaultValues.get("locationPassiveUpdateTime");
      String locationBackgroundUpdateTime = (String)defaultValues.get("locationBackgroundUpdateTime");
      String locationRequestType = (String)defaultValues.get("locationRequestType");
      String locationServerResponseTestDelta = (String)defaultValues.get("locationServerResponseTestDelta");
      String locationThroughputTestDelta = (String)defaultValues.get("locationThroughputTestDelta");
      String minimumLocationAge = (String)defaultValues.get("minimumLocationAge");
      String minimumLocationAccuracy = (String)defaultValues.get("minimumLocationAccuracy");
      String minimumHailLocationAge = (String)defaultValues.get("minimumHAILLocationAge");
      String minimumHailLocationAccuracy = (String)defaultValues.get("minimumHAILLocationAccuracy");
      String useLocationAvailabilityFlag = (String)defaultValues.get("useLocationAvailabilityFlag");
      String useLocationAvailabilityFlagHail = (String)defaultValues.get("useLocationAvailabilityFlagHAIL");
      String runTestsOnPassiveLocationUpdate = (String)defaultValues.get("runTestsOnPassiveLocationUpdate");
      String locationTestTimeDelta = (String)defaultValues.get("locationTestTimeDelta");
      String minPassiveTestDelta = (String)defaultValues.get("minPassiveTestDelta");
      String minResponseTestDelta = (String)defaultValues.get("minResponseTestDelta");
      String minCellularThroughputTestDelta = (String)defaultValues.get("minCellularThroughputTestDelta");
      String minWiFiThroughputTestDelta = (String)defaultValues.get("minWiFiThroughputTestDelta");
      String connectivityQoSTestDelta = (String)defaultValues.get("connectivityQoSTestDelta");
      String connectivityVideoTestDelta = (String)defaultValues.get("connectivityVideoTestDelta");
      String periodicServerResponseTestFrequency = (String)defaultValues.get("periodicServerResponseTestFrequency");
      String periodicThroughputTestFrequency = (String)defaultValues.get("periodicThroughputTestFrequency");
      String dltpPostDelay = (String)defaultValues.get("dltpPostDelay");
      String ultpPostDelay = (String)defaultValues.get("ultpPostDelay");
      String srPostDelay = (String)defaultValues.get("srPostDelay");
      String softFileSizeLimitation = (String)defaultValues.get("softFileSizeLimitation");
      String hardFileSizeLimitation = (String)defaultValues.get("hardFileSizeLimitation");
      String enableIcmpTestWithServerResponseTest = (String)defaultValues.get("enableIcmpTestWithServerResponseTest");
      String enableTracerouteWithServerResponseTest = (String)defaultValues.get("enableTracerouteWithServerResponseTest");
      String enableAppStandbyBucketDeltaFactor = (String)defaultValues.get("enableAppStandbyBucketDeltaFactor");
      String inclusiveFavourableAppStandbyBucket = (String)defaultValues.get("inclusiveFavourableAppStandByBucket");
      String unfavourableAppStandbyBucketDeltaFactor = (String)defaultValues.get("unfavourableAppStandbyBucketDeltaFactor");
      String favourableAppStandbyBucketDeltaFactor = (String)defaultValues.get("favourableAppStandbyBucketDeltaFactor");
      String enableVideoTestOnConnectivityChange = (String)defaultValues.get("enableVideoTestOnConnectivityChange");
      String enableVideoTestOverWifi = (String)defaultValues.get("enableVideoTestOverWifi");
      String enableVideoTestOverCellular = (String)defaultValues.get("enableVideoTestOverCellular");
      String enablePeriodicVideoTest = (String)defaultValues.get("enablePeriodicVideoTest");
      String periodicVideoTestFrequency = (String)defaultValues.get("periodicVideoTestFrequency");
      String minVideoCellularTestDelta = (String)defaultValues.get("minVideoCellularTestDelta");
      String minVideoWiFiTestDelta = (String)defaultValues.get("minVideoWiFiTestDelta");
      String videoStreamErrorLimit = (String)defaultValues.get("videoStreamErrorLimit");
      JSONArray videoMccTestFilter = defaultJson.has("videoMccTestFilter") ? defaultJson.getJSONArray("videoMccTestFilter") : null;
      JSONArray videoMccmncTestFilter = defaultJson.has("videoMccmncTestFilter") ? defaultJson.getJSONArray("videoMccmncTestFilter") : null;
      JSONArray videoSsidTestFilter = defaultJson.has("videoSsidTestFilter") ? defaultJson.getJSONArray("videoSsidTestFilter") : null;
      JSONArray videoNetworkTypeFilter = defaultJson.has("videoNetworkTypeFilter") ? defaultJson.getJSONArray("videoNetworkTypeFilter") : null;
      JSONArray videoTestLocationFilter = defaultJson.has("videoTestLocationFilter") ? defaultJson.getJSONArray("videoTestLocationFilter") : null;
      // "video" comes through the string map as JSON text and is re-parsed into a JSONArray. A
      // present but malformed value makes the whole parse fail.
      String videoJson = (String)defaultValues.get("video");
      JSONArray videos = videoJson != null ? new JSONArray(videoJson) : null;
      String qosJson = (String)defaultValues.get("qos");
      String uploadMonitorCollectionRate;
      String uploadThroughputTestUrlSuffixRange;
      String icmpTracerouteFirstHopCellular;
      String icmpTracerouteFirstHopWifi;
      String icmpTracerouteIpv4Mask;
      String icmpTracerouteIpv6Mask;
      String icmpTracerouteIpMaskCount;
      JSONArray icmpTestServers;
      String downloadMonitorCollectionRate;
      String icmpTimeout;
      String icmpTestArguments;
      String icmpTracerouteNodeTimeout;
      String icmpTracerouteMaxHopCount;
      String icmpTracerouteTestPeriod;
      String icmpTracerouteTestTimeout;
      String icmpTracerouteTestCount;
      String uploadHttpMethod;
      String serverResponseTestPacketDelay;
      JSONArray qtServers;
      String icmpTestUrl;
      String icmpTestCount;
      String icmpTestSize;
      String icmpTestPeriod;
      String serverResponseTestTimeout;
      String throughputTestDownloadTimeout;
      String throughputTestSize;
      String throughputTestUploadTimeout;
      String qosServerResponseTestUrl;
      String downloadThroughputTestUrl;
      String uploadThroughputTestUrl;
      String numberOfServerResponseTestPackets;
      String serverResponseTestPacketSize;
      // The "qos" section is optional. Without it every QoS, ICMP and traceroute input is null, so
      // applyConfiguration uses its fallbacks for all of them.
      if (qosJson != null)
      {
        JSONObject qos = new JSONObject(qosJson);
        HashMap qosValues = (HashMap)toStringMap(qos);
        numberOfServerResponseTestPackets = (String)qosValues.get("numberOfServerResponseTestPackets");
        serverResponseTestPacketSize = (String)qosValues.get("serverResponseTestPacketSize");
        serverResponseTestTimeout = (String)qosValues.get("serverResponseTestTimeout");
        throughputTestDownloadTimeout = (String)qosValues.get("throughputTestDownloadTimeout");
        throughputTestSize = (String)qosValues.get("throughputTestSize");
        throughputTestUploadTimeout = (String)qosValues.get("throughputTestUploadTimeout");
        qosServerResponseTestUrl = (String)qosValues.get("qosServerResponseTestUrl");
        downloadThroughputTestUrl = (String)qosValues.get("downloadThroughputTestUrl");
        uploadThroughputTestUrl = (String)qosValues.get("uploadThroughputTestUrl");
        uploadHttpMethod = (String)qosValues.get("uploadHttpMethod");
        serverResponseTestPacketDelay = (String)qosValues.get("serverResponseTestPacketDelay");
        qtServers = qos.has("qtServers") ? qos.getJSONArray("qtServers") : null;
        icmpTestUrl = (String)qosValues.get("icmpTestUrl");
        icmpTestCount = (String)qosValues.get("icmpTestCount");
        icmpTestSize = (String)qosValues.get("icmpTestSize");
        icmpTestPeriod = (String)qosValues.get("icmpTestPeriod");
        icmpTimeout = (String)qosValues.get("icmpTimeout");
        icmpTestArguments = (String)qosValues.get("icmpTestArguments");
        icmpTracerouteNodeTimeout = (String)qosValues.get("icmpTracerouteNodeTimeout");
        icmpTracerouteMaxHopCount = (String)qosValues.get("icmpTracerouteMaxHopCount");
        icmpTracerouteTestPeriod = (String)qosValues.get("icmpTracerouteTestPeriod");
        icmpTracerouteTestTimeout = (String)qosValues.get("icmpTracerouteTestTimeout");
        icmpTracerouteTestCount = (String)qosValues.get("icmpTracerouteTestCount");
        icmpTracerouteFirstHopCellular = (String)qosValues.get("icmpTracerouteFirstHopCellular");
        icmpTracerouteFirstHopWifi = (String)qosValues.get("icmpTracerouteFirstHopWifi");
        icmpTracerouteIpv4Mask = (String)qosValues.get("icmpTracerouteIPv4Mask");
        icmpTracerouteIpv6Mask = (String)qosValues.get("icmpTracerouteIPv6Mask");
        icmpTracerouteIpMaskCount = (String)qosValues.get("icmpTracerouteIPMaskCount");
        icmpTestServers = qos.has("icmpTestServers") ? qos.getJSONArray("icmpTestServers") : null;
        uploadThroughputTestUrlSuffixRange = (String)qosValues.get("uploadThroughputTestUrlSuffixRange");
        downloadMonitorCollectionRate = (String)qosValues.get("downloadMonitorCollectionRate");
        uploadMonitorCollectionRate = (String)qosValues.get("uploadMonitorCollectionRate");
      }
      else
      {
        numberOfServerResponseTestPackets = null;
        serverResponseTestPacketSize = null;
        serverResponseTestTimeout = null;
        throughputTestDownloadTimeout = null;
        throughputTestSize = null;
        throughputTestUploadTimeout = null;
        qosServerResponseTestUrl = null;
        downloadThroughputTestUrl = null;
        uploadThroughputTestUrl = null;
        uploadHttpMethod = null;
        qtServers = null;
        serverResponseTestPacketDelay = null;
        icmpTestUrl = null;
        icmpTestCount = null;
        icmpTestSize = null;
        icmpTestPeriod = null;
        icmpTimeout = null;
        icmpTestArguments = null;
        icmpTracerouteNodeTimeout = null;
        icmpTracerouteMaxHopCount = null;
        icmpTracerouteTestPeriod = null;
        icmpTracerouteTestTimeout = null;
        icmpTracerouteTestCount = null;
        icmpTracerouteFirstHopCellular = null;
        icmpTracerouteFirstHopWifi = null;
        icmpTestServers = null;
        icmpTracerouteIpv4Mask = null;
        icmpTracerouteIpv6Mask = null;
        icmpTracerouteIpMaskCount = null;
        uploadThroughputTestUrlSuffixRange = null;
        downloadMonitorCollectionRate = null;
        uploadMonitorCollectionRate = null;
      }
      // The dynamic section is read from the outer map, not from "default", and is passed on as
      // raw JSON text for applyQuotaChange.
      String dynamicConfiguration = (String)configurations.get("dynamic");
      String foregroundOverrides = (String)defaultValues.get("foregroundOverrides");
      String foregroundMinVideoWiFiTestDelta;
      String foregroundConnectivityQoSTestDelta;
      String foregroundConnectivityVideoTestDelta;
      String foregroundMinVideoCellularTestDelta;
      String foregroundLocationServerResponseTestDelta;
      String foregroundMinWiFiThroughputTestDelta;
      String foregroundMinCellularThroughputTestDelta;
      String foregroundMinResponseTestDelta;
      String foregroundMinPassiveTestDelta;
      String foregroundLocationTestTimeDelta;
      String foregroundLocationThroughputTestDelta;
      // Foreground overrides are nested JSON text inside "default". Any key missing here stays
      // null and later falls back to the background value.
      if (foregroundOverrides != null)
      {
        HashMap foregroundValues = (HashMap)toStringMap(new JSONObject(foregroundOverrides));
        foregroundConnectivityQoSTestDelta = (String)foregroundValues.get("connectivityQoSTestDelta");
        foregroundConnectivityVideoTestDelta = (String)foregroundValues.get("connectivityVideoTestDelta");
        foregroundLocationServerResponseTestDelta = (String)foregroundValues.get("locationServerResponseTestDelta");
        foregroundLocationThroughputTestDelta = (String)foregroundValues.get("locationThroughputTestDelta");
        foregroundLocationTestTimeDelta = (String)foregroundValues.get("locationTestTimeDelta");
        foregroundMinPassiveTestDelta = (String)foregroundValues.get("minPassiveTestDelta");
        foregroundMinResponseTestDelta = (String)foregroundValues.get("minResponseTestDelta");
        foregroundMinCellularThroughputTestDelta = (String)foregroundValues.get("minCellularThroughputTestDelta");
        foregroundMinWiFiThroughputTestDelta = (String)foregroundValues.get("minWiFiThroughputTestDelta");
        foregroundMinVideoCellularTestDelta = (String)foregroundValues.get("minVideoCellularTestDelta");
        foregroundMinVideoWiFiTestDelta = (String)foregroundValues.get("minVideoWiFiTestDelta");
      }
      else
      {
        foregroundConnectivityQoSTestDelta = null;
        foregroundConnectivityVideoTestDelta = null;
        foregroundLocationServerResponseTestDelta = null;
        foregroundLocationThroughputTestDelta = null;
        foregroundLocationTestTimeDelta = null;
        foregroundMinPassiveTestDelta = null;
        foregroundMinResponseTestDelta = null;
        foregroundMinCellularThroughputTestDelta = null;
        foregroundMinWiFiThroughputTestDelta = null;
        foregroundMinVideoCellularTestDelta = null;
        foregroundMinVideoWiFiTestDelta = null;
      }
      String enableHistoricals = (String)defaultValues.get("enableHistoricals");
      // The historical settings live in their own nested JSON text. When it is missing, all five
      // values are null and get applyConfiguration's fallbacks, while enableHistoricals is read
      // separately from "default".
      String historicalConfig = (String)defaultValues.get("historicalDownloadThroughputAndTransBytesConfig");
      String transceivedBytesRoundToBytes;
      String samplingPeriod;
      String numberOfEntriesPerTechnology;
      String timestampRoundToSeconds;
      String downloadThroughputRoundToKbps;
      if (historicalConfig != null)
      {
        HashMap historicalValues = (HashMap)toStringMap(new JSONObject(historicalConfig));
        samplingPeriod = (String)historicalValues.get("samplingPeriod");
        numberOfEntriesPerTechnology = (String)historicalValues.get("numberOfEntriesPerTechnology");
        timestampRoundToSeconds = (String)historicalValues.get("timestampRoundToSeconds");
        downloadThroughputRoundToKbps = (String)historicalValues.get("downloadThroughputRoundToKbps");
        transceivedBytesRoundToBytes = (String)historicalValues.get("transceivedBytesRoundToBytes");
      }
      else
      {
        samplingPeriod = null;
        numberOfEntriesPerTechnology = null;
        timestampRoundToSeconds = null;
        downloadThroughputRoundToKbps = null;
        transceivedBytesRoundToBytes = null;
      }
      // The diagnostics section is taken from the outer map, like "dynamic". The boolean result of
      // applyConfiguration becomes this method's result.
      return applyConfiguration(connectivityQoSTestDelta, connectivityVideoTestDelta, enableEthernetAsWiFi, enablePeriodicServerResponseTest, enablePeriodicThroughputTest, enableQoSTestOnConnectivityChange, enableThroughputTestOverCellular, enableServerResponseTestOverCellular, enableDltpDiagnostic, enableUltpDiagnostic, enableCollectingWifiScans, enableCollectingSecondaryCellInfo, enableCollectingSciOnPassive, secondaryCellTimeDelta, collectOnlyRegisteredCells, allowNullCellIdentifierInserts, enableCollectingInformationElements, informationElementsCount, informationElementsByteLimit, enableCollectingServiceStateWifi, enableCollectingServiceStateCellular, enableCollectingSecondaryCellChangeTrigger, exportFrequency, exportOnCellular, exportOnWifi, locationUpdateDistance, locationUpdateTime, locationPassiveUpdateTime, locationBackgroundUpdateTime, locationRequestType, minimumLocationAge, minimumLocationAccuracy, minimumHailLocationAge, minimumHailLocationAccuracy, useLocationAvailabilityFlag, useLocationAvailabilityFlagHail, runTestsOnPassiveLocationUpdate, locationServerResponseTestDelta, locationThroughputTestDelta, locationTestTimeDelta, periodicServerResponseTestFrequency, periodicServerResponseTestRandomizationFactor, periodicThroughputTestFrequency, periodicThroughputTestRandomizationFactor, softFileSizeLimitation, hardFileSizeLimitation, enableAppStandbyBucketDeltaFactor, inclusiveFavourableAppStandbyBucket, unfavourableAppStandbyBucketDeltaFactor, favourableAppStandbyBucketDeltaFactor, numberOfServerResponseTestPackets, serverResponseTestPacketSize, serverResponseTestTimeout, throughputTestDownloadTimeout, throughputTestSize, throughputTestUploadTimeout, qosServerResponseTestUrl, downloadThroughputTestUrl, uploadThroughputTestUrl, uploadHttpMethod, qtServers, enablePassiveTest, enableQoSTestOnLocationChange, exportErrorLogsWithData, ssidTestFilter, mccmncTestFilter, mccTestFilter, locationFilter, networkTypeFilter, minPassiveTestDelta, minResponseTestDelta, enableThroughputTestOverWifi, enableServerResponseTestOverWifi, serverResponseTestPacketDelay, enableIcmpTestWithServerResponseTest, enableTracerouteWithServerResponseTest, icmpTestUrl, icmpTestCount, icmpTestSize, icmpTestPeriod, icmpTimeout, icmpTestArguments, icmpTracerouteNodeTimeout, icmpTracerouteMaxHopCount, icmpTracerouteTestPeriod, icmpTracerouteTestTimeout, icmpTracerouteTestCount, icmpTracerouteFirstHopCellular, icmpTracerouteFirstHopWifi, icmpTestServers, icmpTracerouteIpv4Mask, icmpTracerouteIpv6Mask, icmpTracerouteIpMaskCount, enableVideoTestOnConnectivityChange, enableVideoTestOverWifi, enableVideoTestOverCellular, enablePeriodicVideoTest, periodicVideoTestFrequency, videoStreamErrorLimit, videos, videoMccTestFilter, videoMccmncTestFilter, videoSsidTestFilter, videoNetworkTypeFilter, videoTestLocationFilter, dynamicConfiguration, dltpPostDelay, ultpPostDelay, srPostDelay, minCellularThroughputTestDelta, minWiFiThroughputTestDelta, minVideoCellularTestDelta, minVideoWiFiTestDelta, turnOffBackgroundCollection, uploadThroughputTestUrlSuffixRange, enablePeriodicPassiveTest, periodicPassiveTestFrequency, periodicPassiveTestRandomizationFactor, foregroundConnectivityQoSTestDelta, foregroundConnectivityVideoTestDelta, foregroundLocationServerResponseTestDelta, foregroundLocationThroughputTestDelta, foregroundLocationTestTimeDelta, foregroundMinPassiveTestDelta, foregroundMinResponseTestDelta, foregroundMinCellularThroughputTestDelta, foregroundMinWiFiThroughputTestDelta, foregroundMinVideoCellularTestDelta, foregroundMinVideoWiFiTestDelta, downloadMonitorCollectionRate, uploadMonitorCollectionRate, enableHistoricals, samplingPeriod, numberOfEntriesPerTechnology, timestampRoundToSeconds, downloadThroughputRoundToKbps, transceivedBytesRoundToBytes, (String)configurations.get("diagnostics"));
    }
    catch (RuntimeException e)
    {
      // The log includes the raw "default" text, or "" if the failure happened before it was read.
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", "Error in parsing configuration in parse:" + defaultConfiguration, e);
      throw e;
    }
    catch (Exception e)
    {
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", "Error in parsing configuration" + defaultConfiguration, e);
      return false;
    }
  }
  
  /**
   * Returns the JSON held by the cached NatConfiguration without any expiry check or refresh,
   * creating the NatConfiguration first if needed.
   */
  public static String getJsonConfig()
  {
    return getContainer(DatabaseConnection.context, false, false).getJsonConfig();
  }
  
  public static void restartSdk()
  {
    ErrorReporter.info("TNAT_SDK_ConfigurationContainer", "RESTART SDK WITH NEW DSC");
    try
    {
      // The running flag is cleared before start is called, so the start path sees the SDK as
      // stopped. Exceptions are logged and not rethrown.
      DatabaseMaintenance.running = false;
      DatabaseMaintenance.start(false);
    }
    catch (Exception e)
    {
      ErrorReporter.errorWithThrowable("TNAT_SDK_ConfigurationContainer", StringHelper.builder("Error: ").append(e.getMessage()).toString(), e);
    }
  }
  
  /**
   * Assembles a TestConfig from stored preferences, using the ConfigDefaults value passed to each
   * read as its fallback. The minimum throughput test delta and the monthly quota are fixed at 0
   * and the name at "default". It reads this instance's post-delay fields, so it is used only
   * after those are set.
   */
  public final TestConfig buildDefaultConfig()
  {
    JSONObject qtServers = new JSONObject();
    // The QTServers preference holds the {"qtServers": [...]} text written by applyConfiguration.
    // A missing, empty or unparseable value yields an empty JSON object.
    String qtServersJson = NetworkUtils.getStringPreference(DatabaseConnection.context, null, "QTServers");
    if ((qtServersJson != null) && (!qtServersJson.equals(""))) {
      try
      {
        qtServers = new JSONObject(qtServersJson);
      }
      catch (Exception e)
      {
        qtServers = new JSONObject();
      }
    }
    // Each URL falls back to the same value applyConfiguration writes for a missing input, so a
    // never-configured device and a configuration without these keys give the same TestConfig.
    String downloadUrl = NetworkUtils.getStringPreference(DatabaseConnection.context, null, "DownloadURL");
    if (downloadUrl == null)
    {
      SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
      downloadUrl = "https://download.example/download/testfile";
    }
    String uploadUrl = NetworkUtils.getStringPreference(DatabaseConnection.context, null, "UploadURL");
    if (uploadUrl == null)
    {
      SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
      uploadUrl = "https://upload.example/uploadfile";
    }
    String storedUploadMethod = NetworkUtils.getStringPreference(DatabaseConnection.context, null, "tut_test_13");
    String uploadMethod = storedUploadMethod == null ? "PUT" : storedUploadMethod;
    String serverResponseUrl = NetworkUtils.getStringPreference(DatabaseConnection.context, null, "ServerResponseURL");
    if (serverResponseUrl == null)
    {
      SdkLogLevel defaultLogLevel = ConfigDefaults.defaultLogLevel;
      serverResponseUrl = "qt.example";
    }
    // The preference keys are literal strings; changing one reads a different key and falls back
    // to the default argument. The last three reads use 0 as their fallback, the same value
    // applyConfiguration passes to setTutTest10, 11 and 12 when an input is missing.
    return new TestConfig(ConfigReader.getStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getMCCMNCTestFilter()", ConfigDefaults.defaultMccmncFilter), ConfigReader.getStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getMCCCountryTestFilter()", ConfigDefaults.defaultMccFilter), ConfigReader.getStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getSSIDTestFilter()", ConfigDefaults.defaultSsidFilter), ConfigReader.getLocationFilterList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getLocationFilter()", ConfigDefaults.defaultLocationFilter), JsonListParser.toNetworkTypeList(ConfigReader.getStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.nTYpe", ConfigDefaults.defaultNetworkTypeFilter)), SdkLogLevel.fromValue(ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestSize()", ConfigDefaults.defaultThroughputTestSize.getValue())), ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestDownloadTimeOut()", ConfigDefaults.defaultThroughputDownloadTimeout), ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getThroughputTestUploadTimeOut()", ConfigDefaults.defaultThroughputUploadTimeout), 0, 0L, "default", qtServers, downloadUrl, uploadUrl, uploadMethod, serverResponseUrl, ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestPacketSize()", ConfigDefaults.defaultServerResponsePacketSize), ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getNumberOfServerResponseTestPackets()", ConfigDefaults.defaultServerResponsePacketCount), ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestTimeOut()", ConfigDefaults.defaultServerResponseTimeout), ConfigReader.getInt(DatabaseConnection.context, "TTQoSSDK.getServerResponseTestDelayBetweenPackets()", ConfigDefaults.defaultServerResponsePacketDelay), dltpPostDelay, ultpPostDelay, this.serverResponsePostDelay, ConfigReader.getInt(DatabaseConnection.context, "tut_test_10", 0), ConfigReader.getInt(DatabaseConnection.context, "tut_test_11", 0), ConfigReader.getInt(DatabaseConnection.context, "tut_test_12", 0));
  }
  
  /**
   * Decides from collectionConsent: 3 skips, 1 skips only when authentication is not required, and
   * any other value does not skip.
   */
  public final boolean shouldSkipTests()
  {
    // Without a context, authentication is treated as required. Consent 1 then returns false: with
    // a context and authRequired false it returns true, but without a context it returns false.
    boolean authRequiredValue = DatabaseConnection.context != null ? authRequired : true;
    int consent = collectionConsent;
    if (consent == 1) {
      return !authRequiredValue;
    }
    return consent == 3;
  }
}
