package com.raltatia

import android.content.BroadcastReceiver
import android.content.Context
import com.raltatia.sdk.data.receiver.ReceiverType

/**
 * Keeps at most one broadcast receiver per receiver type, registered on the application context;
 * receiverStore is the lock for both registering and unregistering a type.
 */
internal class ReceiverRegistry2(
    private val context: Context,
    private val receiverFactory: ReceiverFactory,
    private val receiverStore: ReceiverRegistry,
    private val triggerMapper: TriggerToReceiverMapper,
    private val receiverTypes: List<@JvmSuppressWildcards ReceiverType>,
) {

    class ReceiverEntry(val receiver: BroadcastReceiver, val value: Int)

    fun registerReceiver2(broadcastReceiver: BroadcastReceiver) {
        "Register ${broadcastReceiver.javaClass.name}"

        /**
         * Receivers passed here must implement FilteredReceiver, which supplies the intent filter.
         * An IllegalArgumentException from registration is swallowed so the caller carries on.
         */
        try {
            val application =
                context.applicationContext
            // From API 34 a receiver registered at runtime must say whether it is exported.
            ReceiverCompat.register(application, broadcastReceiver, (broadcastReceiver as FilteredReceiver).intentFilter(), Context.RECEIVER_NOT_EXPORTED)


        } catch (e: IllegalArgumentException) {
            "Error registering ${broadcastReceiver.javaClass.name}"
            e.toString()
        }
    }
    /**
     * register a receiver for the trigger's receiver type, if none is registered yet
     */
    fun registerForTrigger(trigger: BaseTrigger) {
        synchronized(receiverStore) {
            val triggerType = trigger.getTriggerType()
            // Trigger types with no mapped receiver type give null and are skipped.
            val receiverType: ReceiverType? = triggerMapper.convert(triggerType)
            receiverType.toString()
            triggerType.toString()
            receiverType?.let { type ->
                /**
                 * is a receiver type registered?
                 */
                var receiver = receiverStore.getReceiver(type)
                val isReceiverRegistered = receiver !=  null
                /**
                 * if not, create one
                 */
                if (receiver == null)
                    receiver = receiverFactory.createReceiver(type)

                if (isReceiverRegistered) {
                    return // already exists - nothing to do
                }

                /**
                 * keep track of this receiver
                 */
                "Register receiver - ${receiver!!.javaClass.simpleName}"
                // The receiver is stored before the system registration and under the same lock,
                // so a concurrent call for the same type finds it and returns.
                receiverStore.register(type, receiver)

                registerReceiver2(receiver)
            }
        }
    }


    fun unregisterReceiver2(receiver: BroadcastReceiver) {
        "Unregister ${receiver.javaClass.name}"
        try {
            val application =
                context.applicationContext
            // Android throws IllegalArgumentException when the receiver is not registered; it is
            // swallowed below.
            application.unregisterReceiver(receiver)

            "******** Unregister ${receiver.javaClass.name}"



        } catch (e: IllegalArgumentException) {
            "Error unregistering ${receiver.javaClass.name}"
            e.toString()
        }
    }

    /**
     * unregister the receiver for the trigger's receiver type, if one is registered
     */
    fun unregisterForTrigger(trigger: BaseTrigger) {

        synchronized(receiverStore) {
            val type = triggerMapper.convert(trigger.getTriggerType())

            if (type != null) {
                val receiver = receiverStore.getReceiver(type)
                /** if stored then it means we have a receiver registered */
                if (receiver != null) {
                    // The store entry is removed first, so a later registerForTrigger for this
                    // type creates and registers a new receiver.
                    receiverStore.unregister(type)
                    unregisterReceiver2(receiver)
                } else {
                    trigger.getTriggerType().toString()
                }
            }
        }
    }
}
