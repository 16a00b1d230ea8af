/*
 * Records app visibility in the shared listener state and tells each registered listener about the
 * foreground or background change, holding the list's lock so it cannot change during the loop.
 */
package com.raltatia

internal data class SetAppVisibilityCommand(private val serviceLocator: Scheduler,
                                       private val appVisible: Boolean) :
    Command {

    override fun run() {
        "Set App is visible to $appVisible"
        val listenerState = serviceLocator.getListenerState()
        "set App visible -> $appVisible"
        listenerState.appVisible = appVisible
        if (appVisible) {
            // This command sets the flag but never clears it, so it records that the app has been
            // visible at least once.
            listenerState.hasBeenVisible = true
            synchronized(listenerState.listeners) {
                for (listener in listenerState.listeners) {
                    listener.onAppForeground()
                }
            }
        } else {
            listenerState.hasBeenHidden = true
            synchronized(listenerState.listeners) {
                for (listener in listenerState.listeners) {
                    listener.onAppBackground()
                }
            }
        }
    }
}
