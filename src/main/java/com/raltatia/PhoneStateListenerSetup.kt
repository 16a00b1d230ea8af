/*
 * Builds the phone state listener for a controller and registers the controller with it. The
 * executor-based listener is chosen only when the device supports the phone-state API and the
 * stored config enables the new listener; otherwise the telephony listener is used. The listener
 * is stored on the controller before registration, and then it is notified that this owner started
 * and stopped.
 */
package com.raltatia

import com.raltatia.sdk.data.telephony.TelephonyPhoneStateListener
import java.util.concurrent.Executor

internal class PhoneStateListenerSetup(private val owner: PhoneStateController) : () -> Unit {
    override fun invoke() {
        val tm = owner.telephonyManager
        val deviceInfo = owner.deviceState
        val telephonyLifecycleOwner = owner.connectivityMonitor
        val phoneStateCompatibility = owner.cellInfoProvider
        val listenerState = owner.signalMonitor
        val scheduledExecutor: Executor = owner.executor
        val sdkPreferencesRepository = owner.preferenceStore

        val useNewListener = sdkPreferencesRepository.sdkPreferences.config.useNewListener
        deviceInfo.toString()
        owner.phoneStateListener =
            if (deviceInfo.supportsPhoneStateApi() && useNewListener) {
                ExecutorPhoneStateListener(
                    tm,
                    telephonyLifecycleOwner,
                    phoneStateCompatibility,
                    scheduledExecutor
                )
            } else {
                TelephonyPhoneStateListener(
                    tm,
                    deviceInfo,
                    telephonyLifecycleOwner,
                    phoneStateCompatibility,
                    listenerState
                )
            }

        owner.phoneStateListener.let {
            // Register the controller once in each of the listener's owner lists
            synchronized(it.startedOwners) {
                if (!it.startedOwners.contains(owner)) {
                    it.startedOwners.add(owner)
                }
            }
            synchronized(it.stoppedOwners) {
                if (!it.stoppedOwners.contains(owner)) {
                    it.stoppedOwners.add(owner)
                }
            }
            synchronized(it.changedOwners) {
                if (!it.changedOwners.contains(owner)) {
                    it.changedOwners.add(owner)
                }
            }
            synchronized(it.listeningOwners) {
                if (!it.listeningOwners.contains(owner)) {
                    it.listeningOwners.add(owner)
                }
            }
            // Both notifications run right after registration, with start before stop.
            it.notifyStarted(owner)
            it.notifyStopped(owner)
        }
    }
}
