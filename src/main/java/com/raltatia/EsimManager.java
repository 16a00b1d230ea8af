/*
 * Holds an EuiccManager and the shared DeviceState as fields, with no operations of its own.
 */
package com.raltatia;

import android.telephony.euicc.EuiccManager;

public final class EsimManager {
    public final EuiccManager euiccManager;
    public final DeviceState deviceInfo;

    public EsimManager(EuiccManager euiccManager, DeviceState deviceState) {
        this.euiccManager = euiccManager;
        this.deviceInfo = deviceState;
    }
}
