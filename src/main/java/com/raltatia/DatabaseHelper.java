/*
 * Builds and caches the SDK's monitors, repositories and one shared thread pool from the
 * application context. Most getters are synchronized and lazy: the first call builds the object
 * and later calls return the same one, so every caller shares it. Some getters instead return a
 * fresh object or a system-service lookup on each call. Some builders pull in others through their
 * getters, such as probe settings and the executor, so those shared pieces are built on demand.
 */
package com.raltatia;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The dependencies TriggerFactory and ReceiverFactory build on. TriggerFactory caches some monitors
 * in the public fields; the getters cache the rest, so a trigger and the receiver that fires its
 * monitor share one instance.
 */
public final class DatabaseHelper {
    /**
     * Defaults for the location validator: a location older than ten minutes or less accurate than
     * 100 m does not count.
     */
    public static final long LOCATION_MAX_AGE_MILLIS = 600000L;
    public static final float LOCATION_MAX_ACCURACY_METRES = 100f;

    /**
     * Set to the application context in the constructor; getLifecycleSource casts it to
     * Application, and cached monitors keep it for the life of this helper.
     */
    public final Context context;

    /**
     * No method here assigns these fields; they stay null until a caller sets them, and their
     * reads are not synchronized.
     */
    public SsidStore ssidStore;
    public AudioStateMonitor audioStateMonitor;
    public LocationImprovedMonitor locationImprovedMonitor;
    public LocationExpiredMonitor locationExpiredMonitor;
    public AppStandbyBucketMonitor appStandbyBucketMonitor;
    public CellInfoMonitor cellInfoMonitor;
    public NetworkConnectedMonitor networkConnectedMonitor;
    public ConnectionChangedMonitor connectionChangedMonitor;
    public LocationSettingsDataSource locationSettingsDataSource;
    public CellularNetworkMonitor cellularNetworkMonitor;
    public WifiConnectionMonitor wifiConnectionMonitor;
    public WifiOnOffMonitor wifiOnOffMonitor;
    public AppLifecycleMonitor appLifecycleMonitor;

    /**
     * Lazy caches, each null until its getter first runs; the getter's lock keeps two threads from
     * building two copies.
     */
    private PowerStateTrigger2 powerStateMonitor;
    private DeviceBootMonitor deviceBootMonitor;
    private DeviceShutdownMonitor deviceShutdownMonitor;
    private BatteryStateMonitor batteryStateMonitor;
    private ScreenStateMonitor screenStateMonitor;
    private CallStateMonitor callStateMonitor;
    private NetworkState networkGenerationMonitor;
    private WifiScanMonitor wifiScanMonitor;
    private ProbeSettings probeSettings;
    private ThreadPoolExecutor executor;
    private LocationRepository locationRepository;
    private NetworkStateRepository networkStateRepository;
    private NetworkEventScheduler networkEventDispatcher;
    private ConnectionInfoRepository connectionInfoRepository;
    private LifecycleSource lifecycleSource;

    public DatabaseHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each build a monitor;
     * every cached getter below follows the same pattern.
     */
    public final synchronized PowerStateTrigger2 getPowerStateMonitor() {
        if (powerStateMonitor == null) {
            powerStateMonitor = new PowerStateTrigger2(context);
        }
        return powerStateMonitor;
    }

    public final synchronized DeviceBootMonitor getDeviceBootMonitor() {
        if (deviceBootMonitor == null) {
            deviceBootMonitor = new DeviceBootMonitor(context);
        }
        return deviceBootMonitor;
    }

    public final synchronized DeviceShutdownMonitor getDeviceShutdownMonitor() {
        if (deviceShutdownMonitor == null) {
            deviceShutdownMonitor = new DeviceShutdownMonitor();
        }
        return deviceShutdownMonitor;
    }

    public final synchronized BatteryStateMonitor getBatteryStateMonitor() {
        if (batteryStateMonitor == null) {
            batteryStateMonitor = new BatteryStateMonitor(context);
        }
        return batteryStateMonitor;
    }

    public final synchronized ScreenStateMonitor getScreenStateMonitor() {
        if (screenStateMonitor == null) {
            // getProbeSettings is called while this lock is held; Java locks are reentrant, so the
            // nested synchronized call does not block, and both monitors share one ProbeSettings.
            screenStateMonitor = new ScreenStateMonitor(getProbeSettings(), (PowerManager) context.getSystemService(Context.POWER_SERVICE));
        }
        return screenStateMonitor;
    }

    public final synchronized CallStateMonitor getCallStateMonitor() {
        if (callStateMonitor == null) {
            callStateMonitor = new CallStateMonitor(getTelephonyManager());
        }
        return callStateMonitor;
    }

    public final synchronized NetworkState getNetworkGenerationMonitor() {
        if (networkGenerationMonitor == null) {
            // Shares the cached probe settings and thread pool, but the telephony manager is
            // looked up fresh.
            networkGenerationMonitor = new NetworkState(getTelephonyManager(), getProbeSettings(), getExecutor());
        }
        return networkGenerationMonitor;
    }

    public final synchronized WifiScanMonitor getWifiScanMonitor() {
        if (wifiScanMonitor == null) {
            wifiScanMonitor = new WifiScanMonitor();
        }
        return wifiScanMonitor;
    }

    /**
     * Neither this nor getTelephonyManager caches its result: each call is a system-service
     * lookup.
     */
    public final AudioManager getAudioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public final synchronized ProbeSettings getProbeSettings() {
        if (probeSettings == null) {
            // The platform SDK level is read once, when the settings are first built.
            probeSettings = new ProbeSettings(Build.VERSION.SDK_INT);
        }
        return probeSettings;
    }

    public final synchronized Executor getExecutor() {
        if (executor == null) {
            // No core threads and a SynchronousQueue with no capacity: each task goes straight to
            // an idle thread or a newly started one, up to Integer.MAX_VALUE threads, and threads
            // idle for 60 seconds exit, so the pool shrinks to none when quiet.
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }
        return executor;
    }

    public final synchronized LocationRepository getLocationRepository() {
        if (locationRepository == null) {
            locationRepository = new LocationRepository(context);
        }
        return locationRepository;
    }

    public final LocationValidator getLocationValidator() {
        // A new validator on each call, using the ten-minute and 100 m defaults above.
        return new LocationValidator(LOCATION_MAX_AGE_MILLIS, LOCATION_MAX_ACCURACY_METRES);
    }

    public final UsageStatsProvider getUsageStatsProvider() {
        // Built anew on each call, as are the callback registrar and the location settings
        // repository below.
        return new UsageStatsProvider(context);
    }

    public final TelephonyDataSourceFactory getTelephonyDataSourceFactory() {
        return new TelephonyDataSourceFactory(getTelephonyManager());
    }

    public final synchronized NetworkStateRepository getNetworkStateRepository() {
        if (networkStateRepository == null) {
            networkStateRepository = new NetworkStateRepository(context);
        }
        return networkStateRepository;
    }

    public final synchronized NetworkEventScheduler getNetworkEventDispatcher() {
        if (networkEventDispatcher == null) {
            // Called for its side effect: the next line reads the executor field directly, and on
            // a first call that field would still be null without it.
            getExecutor();
            networkEventDispatcher = new NetworkEventScheduler(executor);
        }
        return networkEventDispatcher;
    }

    public final NetworkCallbackRegistrar getNetworkCallbackRegistrar() {
        return new NetworkCallbackRegistrar((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public final synchronized ConnectionInfoRepository getConnectionInfoRepository() {
        if (connectionInfoRepository == null) {
            connectionInfoRepository = new ConnectionInfoRepository();
        }
        return connectionInfoRepository;
    }

    public final LocationSettingsRepository getLocationSettingsRepository() {
        return new LocationSettingsRepository(context);
    }

    public final synchronized LifecycleSource getLifecycleSource() {
        if (lifecycleSource == null) {
            // The cast relies on the constructor having stored the application context.
            lifecycleSource = new LifecycleSource((Application) context);
        }
        return lifecycleSource;
    }
}
