/*
 * Lists the splash outcomes; only OpenApplication carries data, the ad-personalisation choice.
 */
package info.myapp.allemailaccess.presentation.splash.viewmodel

sealed interface State {

    object Initialising : State
    object ShowCMPConsentDialog : State
    data class OpenApplication(val allowPersonalisedAds: Boolean) : State
}
