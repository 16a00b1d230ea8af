/*
 * Builds TelephonyDataSource wrappers around the one TelephonyManager passed in, and each create
 * call makes a new wrapper.
 */
package com.raltatia;

import android.telephony.TelephonyManager;

public final class TelephonyDataSourceFactory {
    public final TelephonyManager telephonyManager;

    public TelephonyDataSourceFactory(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public final TelephonyDataSource create() {
        return new TelephonyDataSource(telephonyManager);
    }
}
