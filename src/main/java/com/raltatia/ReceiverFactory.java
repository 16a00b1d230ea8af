package com.raltatia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.raltatia.sdk.data.receiver.ReceiverType;

/**
 * Builds the receiver for a receiver type: it listens for that type's broadcasts and fires the
 * monitors behind it.
 */
public final class ReceiverFactory {
    public final DatabaseHelper dependencies;

    public ReceiverFactory(DatabaseHelper dependencies) {
        this.dependencies = dependencies;
    }

    public final BroadcastReceiver createReceiver(ReceiverType receiverType) {
        switch (receiverType) {
            case POWER_STATE:
                return new MonitorReceiver(filter(Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED),
                        dependencies.getPowerStateMonitor());
            case DEVICE_SHUTDOWN:
                return new MonitorReceiver(filter(Intent.ACTION_SHUTDOWN), dependencies.getDeviceShutdownMonitor());
            case BATTERY_STATE:
                return new MonitorReceiver(filter(Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY),
                        dependencies.getBatteryStateMonitor());
            case SCREEN_STATE:
                return new MonitorReceiver(filter(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF),
                        dependencies.getScreenStateMonitor());
            case CALL_STATE:
                return new MonitorReceiver(filter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), dependencies.getCallStateMonitor());
            case RADIO_STATE:
                // The network monitors hear of changes through their own callbacks; the radio
                // broadcasts fire the monitors that have none.
                return new MonitorReceiver(filter(ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_AIRPLANE_MODE_CHANGED),
                        dependencies.getNetworkGenerationMonitor(), cellInfoMonitor());
            default:
                return new MonitorReceiver(filter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), dependencies.getWifiScanMonitor());
        }
    }

    private BaseTriggerInfo cellInfoMonitor() {
        synchronized (dependencies) {
            if (dependencies.cellInfoMonitor == null) {
                dependencies.cellInfoMonitor = new CellInfoMonitor(dependencies.getTelephonyDataSourceFactory().create());
            }
            return dependencies.cellInfoMonitor;
        }
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    public static final class MonitorReceiver extends BroadcastReceiver implements FilteredReceiver {
        public final IntentFilter filter;
        public final BaseTriggerInfo[] monitors;

        public MonitorReceiver(IntentFilter filter, BaseTriggerInfo... monitors) {
            this.filter = filter;
            this.monitors = monitors;
        }

        @Override
        public IntentFilter intentFilter() {
            return filter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            for (BaseTriggerInfo monitor : monitors) {
                monitor.notifyTriggered();
            }
        }
    }
}
