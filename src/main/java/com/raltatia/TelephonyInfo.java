/*
 * Tracks telephony registration and 5G NR state, refreshed by passing in service-state and
 * signal-strength updates.
 */
package com.raltatia;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

public interface TelephonyInfo {
    String getRegistrationState();

    Integer getNrStatus();

    Integer getNrState();

    Integer getNrFrequencyRange();

    Integer getNrBearer();

    void updateServiceState(ServiceState serviceState, String operatorName);

    void updateSignalStrength(SignalStrength signalStrength);
}
