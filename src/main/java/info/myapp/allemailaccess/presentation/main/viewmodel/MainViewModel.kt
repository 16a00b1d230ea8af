/*
 * Chooses the main screen's start-up sequence and pushes each step through updateUiState. prepare
 * runs from init on Dispatchers.Default. Without opt-in it goes straight to the consent check.
 * With opt-in it may request a consent preload and then requests StartOptin, leaving the consent
 * check to onOptinFinished. The check ends either in ShowCMPConsentDialog or in Ready. Ready
 * carries the personalised-ads and menu flags, which reloadState and onCmpFailed recompute.
 */
package info.myapp.allemailaccess.presentation.main.viewmodel

import androidx.lifecycle.viewModelScope
import info.myapp.allemailaccess.presentation.base.BaseViewModel
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldAllowPersonalisedAdsUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldCMPPreloadUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldShowCMPAfterOptinUseCase
import info.myapp.allemailaccess.presentation.base.cmp.usecases.ShouldShowCMPOptionInMenuUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    private val isInstalledFromUpdate: Boolean,
    private val shouldShowOptin: Boolean,
    private val preloadCmpUseCase: ShouldCMPPreloadUseCase,
    private val showCmpAfterOptinUseCase: ShouldShowCMPAfterOptinUseCase,
    private val allowPersonalisedAdsUseCase: ShouldAllowPersonalisedAdsUseCase,
    private val showCmpOptionInMenuUseCase: ShouldShowCMPOptionInMenuUseCase
) : BaseViewModel<MainUiState>(MainUiState()) {
    /** Set by the activity that starts the opt-in for StartOptin; the view model outlives a recreation. */
    var optinStarted = false

    init {
        prepare()
    }

    /**
     * setState launches its own coroutine, so this returns before Ready is emitted.
     */
    private suspend fun presentCMPIfNeeded() {
        if (showCmpAfterOptinUseCase.execute(isInstalledFromUpdate = isInstalledFromUpdate)) {
            updateUiState {
                withState(State.ShowCMPConsentDialog)
            }
        } else {
            setState()
        }
    }

    private fun prepare() {
        viewModelScope.launch(Dispatchers.Default) {
            if (!shouldShowOptin) {
                presentCMPIfNeeded()
                return@launch
            }

            // When preloading applies, PreloadCMPConsentDialog and StartOptin are emitted back to
            // back; otherwise only StartOptin.
            if (preloadCmpUseCase.execute(isInstalledFromUpdate)) {
                updateUiState {
                    withState(State.PreloadCMPConsentDialog)
                }
            }
            updateUiState {
                withState(State.StartOptin)
            }
        }
    }

    private fun setState(failedCMP: Boolean = false) {
        // With no dispatcher given, this runs on viewModelScope's main dispatcher, unlike prepare
        // and onOptinFinished.
        viewModelScope.launch {
            // After a consent failure, personalised ads are forced to true without asking the use
            // case, but the menu flag is still queried.
            val allowPersonalisedAds = if (failedCMP) {
                true
            } else {
                allowPersonalisedAdsUseCase.isAllowed(
                    isInstalledFromUpdate = isInstalledFromUpdate
                )
            }

            val isCmpOptionPresentInMenu = showCmpOptionInMenuUseCase.isAllowedToShow(
                isInstalledFromUpdate = isInstalledFromUpdate
            )

            updateUiState {
                withState(
                    State.Ready(
                        allowPersonalisedAds = allowPersonalisedAds,
                        showCMPOptionInMenu = isCmpOptionPresentInMenu
                    )
                )
            }
        }
    }

    fun reloadState() {
        setState()
    }

    fun onCmpFailed() {
        setState(failedCMP = true)
    }

    /**
     * Runs the consent check that prepare skipped when opt-in was shown.
     */
    fun onOptinFinished() {
        viewModelScope.launch(Dispatchers.Default) {
            presentCMPIfNeeded()
        }
    }
}
