/*
 * Supplies the "config_in_app_adkey" remote-config value through the console map, runs the
 * waterfall over a fresh FrameLayout and counts failure callbacks. An empty value must fail once,
 * straight away. A JSON value with two unit keys and priority "2-1" must try both in that order
 * and then fail once; the order is read from the log tags each attempt writes. The console map is
 * cleared after each test.
 */
package info.myapp.allemailaccess.ads

import android.app.Application
import android.view.View
import android.widget.FrameLayout

import androidx.test.core.app.ApplicationProvider

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The waterfall over the ad SDKs (stand-ins that always answer "no fill"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLoadingWaterfallTest {
    /**
     * A new instance for each test, so the count starts at 0.
     */
    private var failures = 0
    private val listener = object : AdLoader.AdLoaderListener {
        override fun onAdSuccess(adView: View?) {}
        override fun onAdFailed() { failures++ }
    }

    private fun loadWithConsoleValue(adKeys: String) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(context)
        // The value is placed before fetchAndActivate so that the instance the waterfall reads
        // already holds it.
        FirebaseRemoteConfig.consoleValues["config_in_app_adkey"] = adKeys
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        AdLoadingWaterfall(FrameLayout(context), listener).loadAds()
    }

    @After
    fun clearConsole() = FirebaseRemoteConfig.consoleValues.clear()

    @Test
    fun withoutKeysTheFailureCallbackRuns() {
        loadWithConsoleValue("")
        // Read without idling the looper, so with no keys the failure is reported during loadAds
        // itself.
        assertEquals(1, failures)
    }

    @Test
    fun providersAreTriedInTheConfiguredOrderThenFail() {
        // Priority "2-1": the second key (AdManager) first, then the first (AdMob).
        loadWithConsoleValue("""{"Adkey":{"Admob":"admob-unit","AdManager":"manager-unit"},"AdProviderPriority":"2-1"}""")
        // Lets the callbacks the attempts posted to the main thread run before the logs and the
        // count are read.
        ShadowLooper.idleMainLooper()

        // Only the two tags written by the two providers are kept, and their order in the log is
        // the order in which the providers were tried.
        val tried = ShadowLog.getLogs().map { it.tag }.filter { it == "adManager-failed" || it == "AdMobss" }
        assertEquals(listOf("adManager-failed", "AdMobss"), tried)
        // Exactly one failure is reported after both providers, not one per provider.
        assertEquals(1, failures)
    }
}
