package com.calldorado.lookup

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Stand-in for the host SDK's location partner client (the SDK is not served). c(context, op, flags)
 * starts the partner with the given consent flags (op 2) or deletes its data (op 1); a(context)
 * stops it. Each answers FontColorConstant when done and MessageDeliveryReport when it could not be.
 * It keeps its state where a test can read it and reaches no server.
 */
object DailyInitAppData {
    var started = false
    var dataDeleted = false

    @JvmStatic
    fun c(context: Context, operation: Int, flags: List<Int>): Deferred<Any> = CompletableDeferred(
        when (operation) {
            1 -> { dataDeleted = true; FontColorConstant }
            2 -> { started = true; dataDeleted = false; FontColorConstant }
            else -> MessageDeliveryReport("unknown operation $operation")
        }
    )

    @JvmStatic
    fun a(context: Context): Deferred<Any> {
        started = false
        return CompletableDeferred(FontColorConstant)
    }
}

/** The partner's success answer. */
object FontColorConstant

/** The partner's failure answer. */
data class MessageDeliveryReport(val message: String)
