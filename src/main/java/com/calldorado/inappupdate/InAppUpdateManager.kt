/*
 * getInstance hands out one shared instance, which turns Play update checks and install progress
 * into InAppUpdateState values for the registered callbacks. initialize has to run first. It moves
 * the install-state listener onto the new AppUpdateManager. Until it runs, checkForUpdate reports
 * NotAvailable at once. A check resolves asynchronously, picks the flow, and reports Available,
 * Downloaded or NotAvailable. The screen then passes the Available data to startUpdateFlow, and
 * calls completeUpdate once Downloaded arrives.
 */
package com.calldorado.inappupdate

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Checks for an update through the Play library's AppUpdateManager and reports each step to its
 * listeners. The flow follows the remote config's version ranges when one is given: immediate
 * first, then flexible; without one, flexible. A cancelled flexible update is not offered again
 * until the config's flexible duration has passed.
 */
class InAppUpdateManager private constructor() {
    /**
     * Callbacks run in the order they were added; a lambda added twice runs twice, and
     * removeListener drops its first occurrence.
     */
    private val listeners = mutableListOf<(InAppUpdateState) -> Unit>()
    private var appUpdateManager: AppUpdateManager? = null
    private var config: InAppUpdateConfig? = null
    private var requestedType: InAppUpdateType? = null
    /**
     * Wall-clock millis of the last flexible cancel; 0 means none, and flexibleUnlessCanceled then
     * offers FLEXIBLE.
     */
    private var flexibleCanceledAt = 0L

    private val installListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val total = state.totalBytesToDownload()
                // Example: 30 of 120 bytes gives 30 * 100 / 120 = 25. Multiplying before dividing
                // keeps integer division from turning each partial value into 0, and a total of 0
                // or less reports 0.
                val progress = if (total > 0) (state.bytesDownloaded() * 100 / total).toInt() else 0
                notify(InAppUpdateState.Downloading(progress))
            }
            InstallStatus.DOWNLOADED -> notify(InAppUpdateState.Downloaded)
            else -> {}
        }
    }

    fun initialize(appUpdateManager: AppUpdateManager, config: InAppUpdateConfig?) {
        // Unregisters from the previous manager so that a repeated initialize does not leave the
        // listener on two managers.
        this.appUpdateManager?.unregisterListener(installListener)
        this.appUpdateManager = appUpdateManager
        this.config = config
        appUpdateManager.registerListener(installListener)
    }

    fun addListener(listener: (InAppUpdateState) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (InAppUpdateState) -> Unit) {
        listeners.remove(listener)
    }

    fun checkForUpdate() {
        val manager = appUpdateManager ?: return notify(InAppUpdateState.NotAvailable)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            val type = requestedType ?: eligibleType()
            // A type from requestUpdate applies to this one check; it is cleared only here, on
            // success, so after a failed check it still applies to the next one.
            requestedType = null
            when {
                // A download that already finished is reported before availability is considered.
                info.installStatus() == InstallStatus.DOWNLOADED -> notify(InAppUpdateState.Downloaded)
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && type != null &&
                        info.isUpdateTypeAllowed(type.value) ->
                    notify(InAppUpdateState.Available(InAppUpdateState.UpdateData(info, type)))
                else -> notify(InAppUpdateState.NotAvailable)
            }
        }.addOnFailureListener {
            Log.d("InAppUpdateManager", "Update check failed: ${it.message}")
            notify(InAppUpdateState.NotAvailable)
        }
    }

    fun startUpdateFlow(activity: Activity, data: InAppUpdateState.UpdateData) {
        // The type's requestCode tells the activity's result callback which flow returned.
        appUpdateManager?.startUpdateFlowForResult(data.info, data.type.value, activity, data.type.requestCode)
    }

    fun completeUpdate() {
        appUpdateManager?.completeUpdate()
    }

    /** Checks again and offers the given flow. */
    fun requestUpdate(type: InAppUpdateType) {
        requestedType = type
        checkForUpdate()
    }

    fun onFlexibleUpdateCanceled() {
        flexibleCanceledAt = System.currentTimeMillis()
    }

    private fun eligibleType(): InAppUpdateType? {
        // Without a config the cooldown is 0, so a past cancel does not hold back FLEXIBLE.
        val config = config ?: return flexibleUnlessCanceled(0L)
        return when {
            config.isImmediateEligible() -> InAppUpdateType.IMMEDIATE
            config.isFlexibleEligible() -> flexibleUnlessCanceled(config.toFlexibleDurationMillis())
            else -> null
        }
    }

    /**
     * Example: a cancel at t=1,000 with a 60,000 ms duration gives null at t=31,000 (30,000 <
     * 60,000) and FLEXIBLE at t=61,000.
     */
    private fun flexibleUnlessCanceled(durationMillis: Long): InAppUpdateType? =
        if (flexibleCanceledAt != 0L && System.currentTimeMillis() - flexibleCanceledAt < durationMillis) null
        else InAppUpdateType.FLEXIBLE

    private fun notify(state: InAppUpdateState) {
        // Iterates a copy, so a callback may add or remove listeners without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it(state) }
    }

    companion object {
        private val instance = InAppUpdateManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
