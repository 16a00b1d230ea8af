/*
 * Drives the splash screen: on creation it asks the prepare use case for the first state and
 * publishes it. After the consent dialog, or on a direct request, it publishes OpenApplication,
 * guarded by applicationLaunched.
 */
package info.myapp.allemailaccess.presentation.splash.viewmodel

import androidx.lifecycle.viewModelScope
import info.myapp.allemailaccess.presentation.base.BaseViewModel
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldAllowPersonalisedAdsUseCase
import info.myapp.allemailaccess.presentation.splash.usecases.PrepareSplashScreenStateUseCase
import kotlinx.coroutines.launch

class SplashViewModel(
    private val installedFromUpdate: Boolean,
    private val internetAvailable: Boolean,
    private val prepareSplashScreenStateUseCase: PrepareSplashScreenStateUseCase,
    private val shouldAllowPersonalisedAdsUseCase: ShouldAllowPersonalisedAdsUseCase,
) : BaseViewModel<SplashUIState>(SplashUIState()) {

    /**
     * Held by this splash's view model, so launchApplication acts at most once per splash; a
     * splash opened again in the same process launches again.
     */
    private var applicationLaunched = false

    init {
        startPreparing()
    }

    private fun launchApplication(allowPersonalisedAds: Boolean) {
        // With repeat calls, such as onConsentCompleted followed by launchWithPersonalisedAds, the
        // first decision stands.
        if (applicationLaunched)
            return

        applicationLaunched = true

        updateUiState {
            copy(State.OpenApplication(allowPersonalisedAds))
        }
    }

    private fun startPreparing() {
        viewModelScope.launch {
            // This suspends, so the UI stays Initialising until prepare returns.
            val state = prepareSplashScreenStateUseCase.prepare(
                installedFromUpdate,
                internetAvailable
            )
            updateUiState {
                copy(state)
            }
        }
    }

    fun onConsentCompleted() {
        viewModelScope.launch {
            // Personalisation is worked out again after consent, from the update-install flag,
            // rather than reused from preparation.
            val allowPersonalisedAds =
                shouldAllowPersonalisedAdsUseCase.isAllowed(installedFromUpdate)
            launchApplication(allowPersonalisedAds)
        }
    }

    /**
     * Skips the consent result and allows personalised ads, still subject to the once-only guard.
     */
    fun launchWithPersonalisedAds() = launchApplication(true)

}
