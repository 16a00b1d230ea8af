/*
 * Exposes Android Build SoC and SKU fields, each returning null unless the shared DeviceState
 * reports API level 31 or above.
 */
package com.raltatia;

import android.os.Build;

public final class BuildInfo {
    public final DeviceState deviceInfo;

    public BuildInfo(DeviceState deviceState) {
        this.deviceInfo = deviceState;
    }

    public final String getOdmSku() {
        // These Build fields arrived in Android 12, so the version check keeps older releases from
        // reading a field that does not exist there.
        return deviceInfo.isApi31OrAbove() ? Build.ODM_SKU : null;
    }

    public final String getSku() {
        return deviceInfo.isApi31OrAbove() ? Build.SKU : null;
    }

    public final String getSocManufacturer() {
        return deviceInfo.isApi31OrAbove() ? Build.SOC_MANUFACTURER : null;
    }

    public final String getSocModel() {
        return deviceInfo.isApi31OrAbove() ? Build.SOC_MODEL : null;
    }

    public final void readHardware() {
        String hardware = Build.HARDWARE;
    }

    public final void readManufacturer() {
        String manufacturer = Build.MANUFACTURER;
    }
}
