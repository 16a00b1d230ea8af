/*
 * Builds trigger objects from TriggerType values, either one at a time or from a list of string
 * values. Each trigger is paired with a monitor that comes from the shared DatabaseHelper. Many
 * monitors are created on first request and stored back on that helper, so later triggers of
 * related types reuse the same instance. Types that belong to a family are matched to that
 * family's own enum by scanning its values for the one whose getTriggerType() equals the requested
 * type.
 */
package com.raltatia;

import android.content.Context;
import android.media.AudioManager;

import com.raltatia.sdk.data.trigger.AppStandbyBucketTriggerType;
import com.raltatia.sdk.data.trigger.AudioStateTriggerType;
import com.raltatia.sdk.data.trigger.BatteryStateTriggerType;
import com.raltatia.sdk.data.trigger.CallStateTriggerType;
import com.raltatia.sdk.data.trigger.CellTriggerType;
import com.raltatia.sdk.data.trigger.CellularConnectedTriggerType;
import com.raltatia.sdk.data.trigger.ConnectionChangedTriggerType;
import com.raltatia.sdk.data.trigger.LocationSettingsTriggerType;
import com.raltatia.sdk.data.trigger.LocationTriggerType;
import com.raltatia.sdk.data.trigger.NetworkConnectedTriggerType;
import com.raltatia.sdk.data.trigger.NetworkGenerationTriggerType;
import com.raltatia.sdk.data.trigger.PowerStateTriggerType;
import com.raltatia.sdk.data.trigger.ScreenStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.data.trigger.WifiConnectedTriggerType;
import com.raltatia.sdk.data.trigger.WifiOnOffTriggerType;
import com.raltatia.sdk.data.trigger.WifiScanTriggerType;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;

public final class TriggerFactory {
    /**
     * Shared helper supplying dependencies; this factory both reads and assigns its cached monitor
     * fields.
     */
    public final DatabaseHelper dependencies;

    public TriggerFactory(DatabaseHelper dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Returns null only for a null type. Throws NoSuchElementException if a family enum has no
     * value mapping back to the requested type, and NoWhenBranchMatchedException for a type the
     * switch does not list.
     */
    public final BaseTrigger createTrigger(TriggerType triggerType) {
        if (triggerType == null) {
            return null;
        }
        switch (triggerType) {
            case CELLULAR_CONNECTED:
                // Both cellular cases share the one CellularNetworkMonitor cached by
                // getCellularTracker.
                return new CellularConnectedTrigger(CellularConnectedTriggerType.CONNECTED, getCellularTracker());
            case CELLULAR_DISCONNECTED:
                return new CellularConnectedTrigger(CellularConnectedTriggerType.DISCONNECTED, getCellularTracker());
            case WIFI_CONNECTED:
                // Plain connected and disconnected Wi-Fi triggers get a null SSID store; only the
                // SSID case supplies one.
                return new WifiConnectedTrigger(WifiConnectedTriggerType.CONNECTED, getWifiTracker(), null);
            case WIFI_CONNECTED_TO_SSID: {
                WifiConnectionMonitor wifiConnectionMonitor = getWifiTracker();
                // The SSID store is created once and kept on the helper, so every SSID trigger
                // shares the same store.
                if (dependencies.ssidStore == null) {
                    dependencies.ssidStore = new SsidStore();
                }
                return new WifiConnectedTrigger(WifiConnectedTriggerType.CONNECTED_TO_SSID, wifiConnectionMonitor, dependencies.ssidStore);
            }
            case WIFI_DISCONNECTED:
                return new WifiConnectedTrigger(WifiConnectedTriggerType.DISCONNECTED, getWifiTracker(), null);
            case WIFI_ON:
                // ON and OFF share the WifiOnOffMonitor cached by getWifiOnOffTracker.
                return new WifiOnOffTrigger(WifiOnOffTriggerType.ON, getWifiOnOffTracker());
            case WIFI_OFF:
                return new WifiOnOffTrigger(WifiOnOffTriggerType.OFF, getWifiOnOffTracker());
            case POWER_CONNECTED:
                // Power, boot, shutdown, battery, screen and call monitors come straight from
                // helper getters; this factory does not cache them itself.
                return new PowerStateTrigger(PowerStateTriggerType.CONNECTED, dependencies.getPowerStateMonitor());
            case POWER_DISCONNECTED:
                return new PowerStateTrigger(PowerStateTriggerType.DISCONNECTED, dependencies.getPowerStateMonitor());
            case DEVICE_BOOT:
                return new DeviceBootTrigger(dependencies.getDeviceBootMonitor());
            case DEVICE_SHUTDOWN:
                return new DeviceShutdownTrigger(dependencies.getDeviceShutdownMonitor());
            case BATTERY_LOW:
                return new BatteryStateTrigger(BatteryStateTriggerType.LOW, dependencies.getBatteryStateMonitor());
            case BATTERY_OK:
                return new BatteryStateTrigger(BatteryStateTriggerType.OK, dependencies.getBatteryStateMonitor());
            case SCREEN_ON:
                return new ScreenStateTrigger(ScreenStateTriggerType.SCREEN_ON, dependencies.getScreenStateMonitor());
            case SCREEN_OFF:
                return new ScreenStateTrigger(ScreenStateTriggerType.SCREEN_OFF, dependencies.getScreenStateMonitor());
            case ON_CALL:
                return new CallStateTrigger(CallStateTriggerType.ON_CALL, dependencies.getCallStateMonitor());
            case NOT_ON_CALL:
                return new CallStateTrigger(CallStateTriggerType.NOT_ON_CALL, dependencies.getCallStateMonitor());
            case AUDIO_ON_CALL:
            case AUDIO_NOT_ON_CALL:
            case AUDIO_ON_TELEPHONY_CALL:
            case AUDIO_NOT_ON_TELEPHONY_CALL:
            case AUDIO_ON_VOIP_CALL:
            case AUDIO_NOT_ON_VOIP_CALL:
                // Finds the audio enum value whose getTriggerType() equals the requested type; for
                // AUDIO_ON_VOIP_CALL that is the value mapped to AUDIO_ON_VOIP_CALL.
                for (AudioStateTriggerType audioStateTriggerType : AudioStateTriggerType.values()) {
                    if (audioStateTriggerType.getTriggerType() == triggerType) {
                        // All six audio cases share one AudioStateMonitor, built on first use from
                        // the audio manager, probe settings and executor.
                        if (dependencies.audioStateMonitor == null) {
                            AudioManager audioManager = dependencies.getAudioManager();
                            ProbeSettings probeSettings = dependencies.getProbeSettings();
                            Executor executor = dependencies.getExecutor();
                            dependencies.audioStateMonitor = new AudioStateMonitor(audioManager, probeSettings, executor);
                        }
                        return new AudioStateTrigger(audioStateTriggerType, dependencies.audioStateMonitor);
                    }
                }
                // Reached only when no audio enum value maps to the requested type.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case LOCATION_HAS_IMPROVED:
                // Improved and expired location triggers each get their own cached monitor, both
                // built from the same repository and validator getters.
                if (dependencies.locationImprovedMonitor == null) {
                    dependencies.locationImprovedMonitor = new LocationImprovedMonitor(dependencies.getLocationRepository(), dependencies.getLocationValidator());
                }
                return new LocationTrigger(LocationTriggerType.LOCATION_HAS_IMPROVED, dependencies.locationImprovedMonitor);
            case LOCATION_EXPIRED:
                if (dependencies.locationExpiredMonitor == null) {
                    dependencies.locationExpiredMonitor = new LocationExpiredMonitor(dependencies.getLocationRepository(), dependencies.getLocationValidator());
                }
                return new LocationTrigger(LocationTriggerType.LOCATION_EXPIRED, dependencies.locationExpiredMonitor);
            case APP_LIFECYCLE:
                // APP_LIFECYCLE, APP_FOREGROUND and APP_BACKGROUND all share the
                // AppLifecycleMonitor that getConnectivityMonitor caches.
                return new AppLifecycleTrigger(getConnectivityMonitor());
            case LOCATION_ENABLED_MANDATORY:
                // The four location-settings cases differ only in the type they pass;
                // createLocationSettingsTrigger gives all of them one shared data source.
                return createLocationSettingsTrigger(LocationSettingsTriggerType.LOCATION_ENABLED_MANDATORY);
            case LOCATION_ENABLED_OPTIONAL:
                return createLocationSettingsTrigger(LocationSettingsTriggerType.LOCATION_ENABLED_OPTIONAL);
            case LOCATION_DISABLED_MANDATORY:
                return createLocationSettingsTrigger(LocationSettingsTriggerType.LOCATION_DISABLED_MANDATORY);
            case LOCATION_DISABLED_OPTIONAL:
                return createLocationSettingsTrigger(LocationSettingsTriggerType.LOCATION_DISABLED_OPTIONAL);
            case APP_FOREGROUND:
                return new AppForegroundTrigger(getConnectivityMonitor());
            case APP_BACKGROUND:
                return new AppBackgroundTrigger(getConnectivityMonitor());
            case APP_BUCKET_ACTIVE:
            case APP_BUCKET_WORKING_SET:
            case APP_BUCKET_FREQUENT:
            case APP_BUCKET_RARE:
            case APP_BUCKET_RESTRICTED:
                // The five bucket cases share one AppStandbyBucketMonitor built from the
                // usage-stats provider; the matching bucket enum value picks what the trigger
                // tests.
                for (AppStandbyBucketTriggerType appStandbyBucketTriggerType : AppStandbyBucketTriggerType.values()) {
                    if (appStandbyBucketTriggerType.getTriggerType() == triggerType) {
                        if (dependencies.appStandbyBucketMonitor == null) {
                            UsageStatsProvider usageStatsProvider = dependencies.getUsageStatsProvider();
                            dependencies.appStandbyBucketMonitor = new AppStandbyBucketMonitor(usageStatsProvider);
                        }
                        return new AppStandbyBucketTrigger(dependencies.appStandbyBucketMonitor, appStandbyBucketTriggerType);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case TWO_G_CONNECTED:
            case TWO_G_DISCONNECTED:
            case THREE_G_CONNECTED:
            case THREE_G_DISCONNECTED:
            case FOUR_G_CONNECTED:
            case FOUR_G_DISCONNECTED:
            case FIVE_G_CONNECTED:
            case FIVE_G_DISCONNECTED:
            case FIVE_G_AVAILABLE:
            case FIVE_G_MMWAVE_ENABLED:
            case FIVE_G_MMWAVE_DISABLED:
            case FIVE_G_STANDALONE_CONNECTED:
            case FIVE_G_STANDALONE_DISCONNECTED:
                // Network-generation triggers are not cached here; each gets whatever
                // getNetworkGenerationMonitor returns.
                for (NetworkGenerationTriggerType networkGenerationTriggerType : NetworkGenerationTriggerType.values()) {
                    if (networkGenerationTriggerType.getTriggerType() == triggerType) {
                        return new NetworkGenerationTrigger(networkGenerationTriggerType, dependencies.getNetworkGenerationMonitor());
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case CDMA_CELL:
            case WCDMA_CELL:
            case GSM_CELL:
            case NR_CELL:
            case LTE_CELL:
                for (CellTriggerType cellTriggerType : CellTriggerType.values()) {
                    if (cellTriggerType.getTriggerType() == triggerType) {
                        // The cell monitor is built once, from a new TelephonyDataSource that the
                        // helper's factory creates.
                        if (dependencies.cellInfoMonitor == null) {
                            TelephonyDataSource telephonyDataSource = dependencies.getTelephonyDataSourceFactory().create();
                            dependencies.cellInfoMonitor = new CellInfoMonitor(telephonyDataSource);
                        }
                        return new CellTrigger(cellTriggerType, dependencies.cellInfoMonitor);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case NETWORK_CONNECTED:
            case NETWORK_DISCONNECTED:
                for (NetworkConnectedTriggerType networkConnectedTriggerType : NetworkConnectedTriggerType.values()) {
                    if (networkConnectedTriggerType.getTriggerType() == triggerType) {
                        // The callback-or-receiver choice is made only when the monitor is first
                        // built; later calls reuse that monitor even if the setting has since
                        // changed.
                        if (dependencies.networkConnectedMonitor == null) {
                            // Callback based monitoring where supported, broadcast based otherwise
                            if (dependencies.getProbeSettings().isNetworkCallbackAvailable()) {
                                NetworkStateRepository networkStateRepository = dependencies.getNetworkStateRepository();
                                NetworkEventScheduler networkEventDispatcher = dependencies.getNetworkEventDispatcher();
                                NetworkCallbackRegistrar networkCallbackRegistrar = dependencies.getNetworkCallbackRegistrar();
                                dependencies.networkConnectedMonitor = new NetworkCallbackMonitor(networkStateRepository, networkEventDispatcher, networkCallbackRegistrar);
                            } else {
                                NetworkStateRepository networkStateRepository = dependencies.getNetworkStateRepository();
                                NetworkEventScheduler networkEventDispatcher = dependencies.getNetworkEventDispatcher();
                                // The receiver-based monitor is given the application context, not
                                // the helper's own context.
                                Context applicationContext = dependencies.getContext().getApplicationContext();
                                dependencies.networkConnectedMonitor = new NetworkReceiverMonitor(networkStateRepository, networkEventDispatcher, applicationContext);
                            }
                        }
                        return new NetworkConnectedTrigger(networkConnectedTriggerType, dependencies.networkConnectedMonitor);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case CONNECTION_CHANGED:
                for (ConnectionChangedTriggerType connectionChangedTriggerType : ConnectionChangedTriggerType.values()) {
                    if (connectionChangedTriggerType.getTriggerType() == triggerType) {
                        if (dependencies.connectionChangedMonitor == null) {
                            // The repository is cast because its getter's declared type differs
                            // from what ConnectionChangedMonitor takes.
                            ConnectionInfoRepository connectionInfoRepository = (ConnectionInfoRepository) dependencies.getConnectionInfoRepository();
                            NetworkStateRepository networkStateRepository = dependencies.getNetworkStateRepository();
                            NetworkEventScheduler networkEventDispatcher = dependencies.getNetworkEventDispatcher();
                            dependencies.connectionChangedMonitor = new ConnectionChangedMonitor(connectionInfoRepository, networkStateRepository, networkEventDispatcher);
                        }
                        return new ConnectionChangedTrigger(connectionChangedTriggerType, dependencies.connectionChangedMonitor);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            case WIFI_SCAN:
                // WIFI_SCAN always maps to WIFI_SCAN_AVAILABLE.
                return new WifiScanTrigger(WifiScanTriggerType.WIFI_SCAN_AVAILABLE, dependencies.getWifiScanMonitor());
            default:
                // Any TriggerType value not listed above ends here.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates the LocationSettingsDataSource on first call and stores it on the helper, so all
     * four location-settings types share it.
     */
    public final LocationSettingsTrigger createLocationSettingsTrigger(LocationSettingsTriggerType locationSettingsTriggerType) {
        if (dependencies.locationSettingsDataSource == null) {
            LocationSettingsRepository locationSettingsRepository = dependencies.getLocationSettingsRepository();
            dependencies.locationSettingsDataSource = new LocationSettingsDataSource(locationSettingsRepository);
        }
        LocationSettingsDataSource locationSettingsProvider = dependencies.locationSettingsDataSource;
        return new LocationSettingsTrigger(locationSettingsTriggerType, locationSettingsProvider);
    }

    /**
     * Converts each string with TriggerType.Companion.fromValue and keeps the non-null triggers in
     * input order; createTrigger returns null only for a null type, so only those entries are
     * skipped. An exception from createTrigger propagates and discards the whole list, and an
     * empty input gives an empty list.
     */
    public final List createTriggers(List types) {
        List triggers = new ArrayList();
        for (String type : (List<String>) types) {
            BaseTrigger trigger = createTrigger(TriggerType.Companion.fromValue(type));
            if (trigger != null) {
                triggers.add(trigger);
            }
        }
        return triggers;
    }

    /**
     * The four accessors below share one pattern: they build the monitor on the first call, store
     * it on the helper and return the stored instance from then on.
     */
    public final CellularNetworkMonitor getCellularTracker() {
        if (dependencies.cellularNetworkMonitor == null) {
            dependencies.cellularNetworkMonitor = new CellularNetworkMonitor(dependencies.getNetworkStateRepository(), dependencies.getNetworkEventDispatcher());
        }
        return dependencies.cellularNetworkMonitor;
    }

    /**
     * One WifiConnectionMonitor serves the connected, SSID and disconnected Wi-Fi triggers.
     */
    public final WifiConnectionMonitor getWifiTracker() {
        if (dependencies.wifiConnectionMonitor == null) {
            dependencies.wifiConnectionMonitor = new WifiConnectionMonitor(dependencies.getNetworkStateRepository(), dependencies.getNetworkEventDispatcher());
        }
        return dependencies.wifiConnectionMonitor;
    }

    /**
     * One WifiOnOffMonitor serves the WIFI_ON and WIFI_OFF triggers.
     */
    public final WifiOnOffMonitor getWifiOnOffTracker() {
        if (dependencies.wifiOnOffMonitor == null) {
            dependencies.wifiOnOffMonitor = new WifiOnOffMonitor(dependencies.getNetworkStateRepository(), dependencies.getNetworkEventDispatcher());
        }
        return dependencies.wifiOnOffMonitor;
    }

    /**
     * One AppLifecycleMonitor, built from the lifecycle source, serves all three app-state
     * triggers.
     */
    public final AppLifecycleMonitor getConnectivityMonitor() {
        if (dependencies.appLifecycleMonitor == null) {
            dependencies.appLifecycleMonitor = new AppLifecycleMonitor(dependencies.getLifecycleSource());
        }
        return dependencies.appLifecycleMonitor;
    }
}
