/*
 * Starts the app from the launcher intent and checks each way the splash's consent step can end:
 * consent given, consent refused, consent not required, consent turned off in remote config, and a
 * second launch in a process still alive. Tests set library statics before starting, answer the
 * dialog through its buttons, and wait for the splash to start MainActivity. Then they read the
 * consent recorded by Calldorado, AppLovin and the default shared preferences.
 */
package info.myapp.allemailaccess.presentation

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.applovin.sdk.AppLovinPrivacySettings
import com.calldorado.Calldorado
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.GlobalApplication
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The splash's consent branches, from the launcher through the manifest's Application. */
@RunWith(AndroidJUnit4::class)
class SplashConsentTest {
    /**
     * These are getters rather than stored values, so each read uses the application of the
     * running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() = endProcess()

    /**
     * Waits for a showing dialog, takes the latest one as the consent form, and presses its
     * positive button to consent or its negative button to refuse. The cast fails if the latest
     * dialog is not a framework AlertDialog.
     */
    private fun answerConsentForm(consent: Boolean) {
        pumpUntil("the consent form") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        form.getButton(if (consent) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun consentGivenOpensMainWithPersonalisedAdsAndStoresTheAnswer() {
        val splash = startFromLauncher().get()
        answerConsentForm(consent = true)
        // The asserts run only once the splash has moved on to MainActivity.
        awaitStarted(splash, MainActivity::class.java)

        assertEquals(true, Calldorado.personalisedAdsConsent)
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app))
        // The default passed is true, so false proves the flag was written rather than left unset.
        assertFalse(prefs.getBoolean("IsCMPConsentRequired", true))
        // The default is empty, so a non-empty value shows a consent string was stored.
        assertTrue(prefs.getString("IABTCF_TCString", "")!!.isNotEmpty())
        // setUp clears stats, so this event comes from this run.
        assertTrue(Calldorado.stats.contains("gam_cmp_accept"))
    }

    @Test
    fun consentRefusedOpensMainWithoutPersonalisedAds() {
        val splash = startFromLauncher().get()
        answerConsentForm(consent = false)
        awaitStarted(splash, MainActivity::class.java)

        // false rather than null: a refusal is recorded, not just absent.
        assertEquals(false, Calldorado.personalisedAdsConsent)
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app))
        assertFalse(prefs.getBoolean("IsCMPConsentRequired", true))
    }

    @Test
    fun consentNotRequiredGoesStraightOn() {
        // With consent not required here, no form should appear at all.
        ConsentInformation.consentRequiredHere = false
        val splash = startFromLauncher().get()
        awaitStarted(splash, MainActivity::class.java)

        // getLatestDialog is null only if no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(prefs.getBoolean("IsCMPConsentRequired", true))
    }

    @Test
    fun aSplashOpenedAgainInTheSameProcessOpensMainAgain() {
        ConsentInformation.consentRequiredHere = false
        // Both launches create new SplashActivity instances while the Application and its Koin
        // stay up, since endProcess runs only after the test.
        awaitStarted(startFromLauncher().get(), MainActivity::class.java)
        // the user backs out of the app and opens it again while its process lives on
        awaitStarted(startFromLauncher().get(), MainActivity::class.java)
    }

    @Test
    fun cmpDisabledInRemoteConfigShowsNoForm() {
        FirebaseRemoteConfig.consoleValues["cmp_enabled"] = "false"
        val splash = startFromLauncher().get()
        awaitStarted(splash, MainActivity::class.java)

        assertNull(ShadowDialog.getLatestDialog())
        // With the form skipped, personalised ad consent is still set to true.
        assertEquals(true, Calldorado.personalisedAdsConsent)
    }
}
