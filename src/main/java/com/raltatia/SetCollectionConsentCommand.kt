/*
 * Stores the consent choice first, then starts collection when consent is given or stops it when
 * it is withdrawn, running that command on the current thread.
 */
package com.raltatia

internal data class SetCollectionConsentCommand(private val serviceLocator: Scheduler, private val consentGiven: Boolean): Command {

    override fun run() {
        "Set collection consent to $consentGiven"
        serviceLocator.getConsentStore().setConsent(consentGiven)

        if (consentGiven)
            StartCollectionCommand(serviceLocator).run()
        else
            StopCollectionCommand(serviceLocator).run()
    }
}
