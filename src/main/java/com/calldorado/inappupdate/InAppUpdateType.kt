package com.calldorado.inappupdate

import com.google.android.play.core.install.model.AppUpdateType

/**
 * The two update flows, with the Play library's type and the request code of the flow's result.
 */
enum class InAppUpdateType(val value: Int, val requestCode: Int) {
    IMMEDIATE(AppUpdateType.IMMEDIATE, 5301),
    FLEXIBLE(AppUpdateType.FLEXIBLE, 5302)
}
