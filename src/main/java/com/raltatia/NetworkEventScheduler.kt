/*
 * Debounces network events. Each of five event kinds keeps one pending future, and a new event of
 * that kind cancels the previous future and submits a fresh task that sleeps four seconds before
 * calling that kind's listener. onEvent and the clearing step both lock on the scheduler, so the
 * stored futures change under one monitor. Other event kinds are ignored. If a listener field is
 * null, the delay still runs but nothing is called.
 */
package com.raltatia

import com.raltatia.sdk.domain.network.NetworkEvent
import com.raltatia.sdk.domain.network.NetworkEvent.CELLULAR_CONNECTED_STATE_UPDATED
import com.raltatia.sdk.domain.network.NetworkEvent.CONNECTIVITY_CHANGE_UPDATED
import com.raltatia.sdk.domain.network.NetworkEvent.CONNECTIVITY_STATE_UPDATED
import com.raltatia.sdk.domain.network.NetworkEvent.WIFI_CONNECTED_STATE_UPDATED
import com.raltatia.sdk.domain.network.NetworkEvent.WIFI_ON_OFF
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

internal class NetworkEventScheduler(private val executor : ThreadPoolExecutor) {

    /**
     * This is the debounce window: a burst of same-kind events less than 4000 ms apart ends in one
     * listener call, for the last event, as long as the earlier tasks are still sleeping when they
     * are cancelled.
     */
    private val delayMillis: Long = 4000

    private var cellularConnectedFuture: Future<*>? = null
    private var wifiConnectedFuture: Future<*>? = null
    private var wifiOnOffFuture: Future<*>? = null
    private var connectivityStateFuture: Future<*>? = null
    private var connectivityChangeFuture: Future<*>? = null

    var cellularConnectedTask: NetworkEventListener? = null
    var wifiConnectedTask: NetworkEventListener? = null
    var wifiOnOffTask: NetworkEventListener? = null
    var connectivityStateTask: NetworkEventListener? = null
    var connectivityChangeTask: NetworkEventListener? = null

    private fun scheduleEvent(event : NetworkEvent, previousTask : Future<*>?): Future<*> {

        if (previousTask != null) {
            "Cancelling event for $event"
            // cancel(true) interrupts a sleeping task, so Thread.sleep throws and the older event
            // is dropped. A task already past the sleep still calls its listener but carries the
            // interrupt flag into the clearing step.
            previousTask.cancel(true)
        }

        return executor.submit(Runnable {
            runAfterDelay(event)
        })
    }

    private fun runAfterDelay(event: NetworkEvent) {

        "Start wait time for $event"

        // For example, with events at 0 ms and 1000 ms, the first task is interrupted here and the
        // second calls its listener at about 5000 ms.
        Thread.sleep(delayMillis)

        event.toString()

        when(event){
            CELLULAR_CONNECTED_STATE_UPDATED -> cellularConnectedTask?.onNetworkEvent()
            WIFI_CONNECTED_STATE_UPDATED -> wifiConnectedTask?.onNetworkEvent()
            WIFI_ON_OFF -> wifiOnOffTask?.onNetworkEvent()
            CONNECTIVITY_STATE_UPDATED -> connectivityStateTask?.onNetworkEvent()
            CONNECTIVITY_CHANGE_UPDATED -> connectivityChangeTask?.onNetworkEvent()
            else -> {}
        }

        event.toString()

        // Clearing is skipped when interrupted, because onEvent has then already stored the newer
        // future in the field, and nulling it would lose the handle needed to cancel that task.
        synchronized(this) {
            // An interrupt here means a newer event already replaced the stored future.
            if (!Thread.currentThread().isInterrupted) when(event){
                CELLULAR_CONNECTED_STATE_UPDATED -> cellularConnectedFuture = null
                WIFI_CONNECTED_STATE_UPDATED -> wifiConnectedFuture = null
                WIFI_ON_OFF -> wifiOnOffFuture = null
                CONNECTIVITY_STATE_UPDATED -> connectivityStateFuture = null
                CONNECTIVITY_CHANGE_UPDATED -> connectivityChangeFuture = null
                else -> {}
            }
        }
    }

    fun onEvent(event : NetworkEvent){
        "Event received - $event"
        // Holding the lock makes reading the old future, cancelling it and storing the new one a
        // single step, so a concurrent event of the same kind cannot read a future that is about
        // to be replaced.
        synchronized(this) {
            when(event){
                CELLULAR_CONNECTED_STATE_UPDATED -> cellularConnectedFuture = scheduleEvent(event, cellularConnectedFuture)
                WIFI_CONNECTED_STATE_UPDATED -> wifiConnectedFuture = scheduleEvent(event, wifiConnectedFuture)
                WIFI_ON_OFF -> wifiOnOffFuture = scheduleEvent(event, wifiOnOffFuture)
                CONNECTIVITY_STATE_UPDATED -> connectivityStateFuture = scheduleEvent(event, connectivityStateFuture)
                CONNECTIVITY_CHANGE_UPDATED -> connectivityChangeFuture = scheduleEvent(event, connectivityChangeFuture)
                else -> {}
            }
        }
    }
}
