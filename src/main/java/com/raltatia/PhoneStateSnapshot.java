/*
 * Immutable holder pairing an Android ServiceState with service-state details, data connection and
 * location info; only the first two have getters.
 */
package com.raltatia;

import android.telephony.ServiceState;

public final class PhoneStateSnapshot {
    public final ServiceStateDetails serviceState;
    public final ServiceState networkInfo;
    public final DataConnectionInfo dataInfo;
    public final LocationInfo locationInfo;

    /**
     * The first argument is the ServiceState and the second the details object, the reverse of the
     * order of the field declarations.
     */
    public PhoneStateSnapshot(ServiceState networkInfo, ServiceStateDetails serviceState, DataConnectionInfo dataInfo, LocationInfo locationInfo) {
        this.networkInfo = networkInfo;
        this.serviceState = serviceState;
        this.dataInfo = dataInfo;
        this.locationInfo = locationInfo;
    }

    public final ServiceState getNetworkInfo() {
        return this.networkInfo;
    }

    public final ServiceStateDetails getServiceState() {
        return this.serviceState;
    }
}
