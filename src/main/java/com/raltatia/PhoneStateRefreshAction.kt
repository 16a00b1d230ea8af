/*
 * When a refresh is pending, refreshes the current listener and queues a setup that replaces it.
 */
package com.raltatia

internal class PhoneStateRefreshAction(private val owner: PhoneStateController) : () -> Unit {
    override fun invoke() {
        if (owner.refreshPending.get()) {
            owner.phoneStateListener.refresh()
            owner.taskRunner.execute(PhoneStateListenerSetup(owner))
        }
    }
}
