/*
 * Picks the splash screen's first destination from the consent requirement, remote-config flags,
 * install origin and connectivity. It returns either the consent dialog or an open-application
 * state that carries an ad-personalisation flag.
 */
package info.myapp.allemailaccess.presentation.splash.usecases

import info.myapp.allemailaccess.domain.repositories.cmp.usecases.IsConsentRequiredUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsCmpEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsShowCMPBeforeOptinEnabledUseCase
import info.myapp.allemailaccess.presentation.splash.viewmodel.State
import kotlinx.coroutines.withTimeoutOrNull

class PrepareSplashScreenStateUseCase(
    private val showCmpBeforeOptinEnabledUseCase: IsShowCMPBeforeOptinEnabledUseCase,
    private val hideCmpForUpdatingUsersUseCase: IsHideCMPForUpdatingUsersEnabledUseCase,
    private val cmpEnabledUseCase: IsCmpEnabledUseCase,
    private val consentRequiredUseCase: IsConsentRequiredUseCase,
) {

    companion object {}

    suspend fun prepare(
        isInstalledFromUpdate: Boolean,
        isInternetAvailable: Boolean
    ): State {
        // When consent isn't required or there is no internet, no flags are read and the app opens
        // with personalised ads allowed.
        if (!consentRequiredUseCase.get() || !isInternetAvailable)
            return State.OpenApplication(true)

        val isCmpEnabled = cmpEnabledUseCase.isEnabled()
        val isHideCmpForUpdatingUsersEnabled = hideCmpForUpdatingUsersUseCase.isEnabled()
        // A missing answer within the timeout counts as "don't show before opt-in"
        val isShowCmpBeforeOptinEnabled = withTimeoutOrNull(3000L) {
            showCmpBeforeOptinEnabledUseCase.isEnabled()
        }

        // A null result from the timeout counts as false. For example, a fresh install with the
        // flag true shows the dialog whatever the hide flag says, while an update install with
        // hide on never does.
        return if (isShowCmpBeforeOptinEnabled == true && (!isInstalledFromUpdate || !isHideCmpForUpdatingUsersEnabled)) {
            State.ShowCMPConsentDialog
        } else {
            // Ads are personalised when CMP is off, or when an update install is hidden from CMP.
            State.OpenApplication(
                allowPersonalisedAds = !isCmpEnabled || (isInstalledFromUpdate && isHideCmpForUpdatingUsersEnabled)
            )
        }
    }
}
