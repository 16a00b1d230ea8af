package com.calldorado.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * What the update check and download report to the listeners.
 */
sealed class InAppUpdateState {
    /** An update can start, in the given flow. */
    class Available(val data: UpdateData) : InAppUpdateState()
    class Downloading(val progress: Int) : InAppUpdateState()
    object Downloaded : InAppUpdateState()
    object NotAvailable : InAppUpdateState()

    class UpdateData(val info: AppUpdateInfo, val type: InAppUpdateType)
}
