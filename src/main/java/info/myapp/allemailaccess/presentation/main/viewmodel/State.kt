/*
 * Lists the main screen's states, from initialising through the consent steps to Ready, which
 * carries ad and menu flags.
 */
package info.myapp.allemailaccess.presentation.main.viewmodel

sealed interface State {
    object Initialising: State
    object PreloadCMPConsentDialog: State
    object StartOptin: State
    object ShowCMPConsentDialog: State
    data class Ready(
        val allowPersonalisedAds: Boolean,
        val showCMPOptionInMenu: Boolean
    ): State
}
