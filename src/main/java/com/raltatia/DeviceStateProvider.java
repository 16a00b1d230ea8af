/*
 * Reads the power, standby, idle and foreground state of one app package from optional system
 * services. Each getter returns null when the service it needs is missing or the SDK level in the
 * probe settings is too low. Null therefore means the value is unknown, not false. Otherwise the
 * getter boxes the service's answer.
 */
package com.raltatia;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.os.PowerManager;

import java.util.List;

@SuppressLint("NewApi")
public final class DeviceStateProvider implements DeviceState {
    public final String packageName;
    public final PowerManager powerManager;
    public final UsageStatsManager usageStatsManager;
    public final ProbeSettings capabilities;
    public final ActivityManager activityManager;

    public DeviceStateProvider(PowerManager powerManager, ActivityManager activityManager, UsageStatsManager usageStatsManager, String packageName, ProbeSettings probeSettings) {
        this.powerManager = powerManager;
        this.activityManager = activityManager;
        this.usageStatsManager = usageStatsManager;
        this.packageName = packageName;
        this.capabilities = probeSettings;
    }

    @Override
    public final Integer getAppStandbyBucket() {
        Integer result = null;
        // Standby buckets need SDK 28. Below that, or with no usage stats manager, the bucket is
        // null.
        if (!(this.usageStatsManager == null || !this.capabilities.isSdkAtLeast28())) {
            result = this.usageStatsManager.getAppStandbyBucket();
        }
        return result;
    }

    @Override
    public final Boolean isDeviceIdleMode() {
        Boolean result = null;
        if (!(this.powerManager == null || !this.capabilities.isSdkAtLeast23())) {
            result = Boolean.valueOf(this.powerManager.isDeviceIdleMode());
        }
        return result;
    }

    @Override
    public final Boolean isAppInForeground() {
        Boolean result;
        // Null means unknown, either no activity manager or no process list. An empty list gives
        // false.
        if (this.activityManager == null) {
            result = null;
        } else {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = this.activityManager.getRunningAppProcesses();
            boolean foregroundFound = false;
            if (runningAppProcesses == null) {
                result = null;
            } else {
                // Only a process whose name equals the package name and whose importance is
                // exactly 100 counts. A package that runs only in background processes, or under a
                // differently named process, gives false.
                for (ActivityManager.RunningAppProcessInfo foregroundProcess : runningAppProcesses) {
                    // 100 is IMPORTANCE_FOREGROUND
                    if (foregroundProcess.importance == 100 && foregroundProcess.processName.equals(this.packageName)) {
                        foregroundFound = true;
                        break;
                    }
                }
                result = Boolean.valueOf(foregroundFound);
            }
        }
        return result;
    }

    @Override
    public final Boolean isIgnoringBatteryOptimizations() {
        Boolean nfo = null;
        // The result matches the other getters, though the SDK check comes before the null check
        // here.
        if (this.capabilities.isSdkAtLeast23()) {
            PowerManager manager = this.powerManager;
            if (manager != null) {
                nfo = Boolean.valueOf(manager.isIgnoringBatteryOptimizations(this.packageName));
            }
        }
        return nfo;
    }

    @Override
    public final Boolean isPowerSaveMode() {
        Boolean nfo = null;
        // Power save mode is gated at SDK 21, lower than the SDK 23 needed for idle mode, battery
        // optimization and inactivity.
        if (!(this.powerManager == null || !this.capabilities.isSdkAtLeast21())) {
            nfo = Boolean.valueOf(this.powerManager.isPowerSaveMode());
        }
        return nfo;
    }

    @Override
    public final Boolean isAppInactive() {
        Boolean nfo = null;
        if (!(this.usageStatsManager == null || !this.capabilities.isSdkAtLeast23())) {
            nfo = Boolean.valueOf(this.usageStatsManager.isAppInactive(this.packageName));
        }
        return nfo;
    }
}
