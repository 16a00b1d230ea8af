/*
 * Keeps the splash screen up while SplashViewModel decides how the app should launch, then acts on
 * each UI state it emits. When the state is OpenApplication, the activity passes the
 * personalised-ads choice to AppLovin and Calldorado and opens MainActivity. When it is
 * ShowCMPConsentDialog, CMPManager presents the consent dialog. Only a successful consent is
 * reported back to the view model. A failure or a timeout launches with personalised ads directly.
 */
package info.myapp.allemailaccess.presentation.splash.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import com.applovin.sdk.AppLovinPrivacySettings
import com.calldorado.Calldorado

import info.myapp.allemailaccess.databinding.LayoutSplashBinding
import info.myapp.allemailaccess.presentation.base.cmp.CMPManager
import info.myapp.allemailaccess.presentation.base.extensions.observe
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.splash.viewmodel.SplashUIState
import info.myapp.allemailaccess.presentation.splash.viewmodel.SplashViewModel
import info.myapp.allemailaccess.presentation.splash.viewmodel.State
import info.myapp.allemailaccess.utilities.getLaunchArgs
import info.myapp.allemailaccess.utilities.getLaunchSource

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashActivity : AppCompatActivity() {
    /**
     * The view model is created with this activity's launch arguments and launch source as Koin
     * parameters.
     */
    private val viewModel: SplashViewModel by viewModel { parametersOf(this.getLaunchArgs(), getLaunchSource()) }
    /**
     * The lazy binding uses no locking; setContentView in onCreate reads it first, and every later
     * read comes from UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LayoutSplashBinding.inflate(layoutInflater) }
    /**
     * CMPManager is injected with this activity as a parameter, so its dialog is tied to this
     * activity.
     */
    private val cmpManager: CMPManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen has to be installed before super.onCreate, or the splash
        // theme is not applied.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Set content view
        setContentView(binding.root)
        // Initialize Splash Screen
        setupSplashScreen(splashScreen)
        // Observers are registered last, so a state that triggers navigation arrives only after
        // the layout is set.
        initObservers()
    }

    override fun onDestroy() {
        // Tells CMPManager the activity is leaving before the activity itself is torn down.
        cmpManager.onActivityAway()
        super.onDestroy()
    }

    // Handle Setup Splash Screen
    private fun setupSplashScreen(splashScreen: SplashScreen) {
        // Below Android 12 there is no system splash exit callback, so the progress bar is shown
        // at once; on newer versions it appears only after the exit animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            binding.progressBar.visibility = View.VISIBLE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener {
                startExitAnimation(it)
            }
        }
    }

    private fun showContent() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun startExitAnimation(provider: SplashScreenViewProvider) {
        // The system splash view is removed first so the activity layout and its progress bar can
        // be seen.
        provider.remove()
        // Fade the progress bar in once the system splash screen is gone
        binding.progressBar.animate()?.withStartAction(Runnable {
            showContent()
        })?.setStartDelay(500)?.alpha(1f)?.scaleX(1f)?.scaleY(1f)?.setDuration(500)
    }


    // Update UI when state action is triggered or any change happen with State
    private fun updateUI(uiState: SplashUIState?) {
        // A null state is ignored, and Initialising changes nothing while the view model is still
        // working.
        uiState?.let { state ->
            when (state.state) {
                is State.Initialising -> {
                }

                is State.OpenApplication -> {
                    // The same allowPersonalisedAds flag is passed to both SDKs before leaving the
                    // splash screen.
                    AppLovinPrivacySettings.setHasUserConsent(state.state.allowPersonalisedAds, this);
                    Calldorado.l(
                        this,
                        state.state.allowPersonalisedAds
                    )
                    navigateToMain()
                }

                is State.ShowCMPConsentDialog -> showCMPConsentDialog()
            }
        }
    }

    private fun navigateToMain() {
        Intent(this, MainActivity::class.java).also { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    // Handle Observers which Observe Changes
    private fun initObservers() {
        observe(viewModel.getUiState(), ::updateUI)
    }


    private fun showCMPConsentDialog() {
        // Failure and timeout both launch with personalised ads. Only success goes back
        // to the view model.
        cmpManager.presentConsent(
            openedFromSettings = false,
            onConsentCompleted = {
                viewModel.onConsentCompleted()
            },
            onConsentFailure = {
                viewModel.launchWithPersonalisedAds()
            },
            onTimeout = {
                viewModel.launchWithPersonalisedAds()
            },
        )
    }

    companion object
}
