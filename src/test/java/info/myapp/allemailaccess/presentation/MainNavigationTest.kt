/*
 * Drives MainActivity under Robolectric from the launcher intent, using the shared helpers to
 * reset library statics, pump the main looper and follow activity starts. One test opens Templates
 * from the navigation menu and goes Back to Home. A second recreates MainActivity while the opt-in
 * activity is open and watches for half a second that no second opt-in starts. A third returns
 * RESULT_OK from the opt-in, accepts the consent dialog, and expects the privacy options entry and
 * personalised ad consent.
 */
package info.myapp.allemailaccess.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calldorado.Calldorado
import com.calldorado.optin.OptinActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.currentScreen
import info.myapp.allemailaccess.openFromMenu
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.templates.ui.TemplateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the launcher into MainActivity, which shows Home; a menu entry opens its screen and Back returns. */
@RunWith(AndroidJUnit4::class)
class MainNavigationTest {

    /**
     * Clears the consent answer, stats and console values and marks consent as required, so each
     * test starts as a fresh install would.
     */
    @Before
    fun setUp() = resetProcessState()

    /**
     * Stops Koin so the next test's Application can start it again.
     */
    @After
    fun tearDown() = endProcess()

    @Test
    fun launcherReachesHomeAndAMenuScreenGoesBackHome() {
        // From the launcher past the first start's opt-in to Home, then the menu's Templates.
        val main = openFromMenu(R.id.nav_templates, TemplateFragment::class.java).get()

        // Back goes through the dispatcher, the route a system Back takes, rather than calling the
        // activity directly.
        main.onBackPressedDispatcher.onBackPressed()
        // The screen may change only after queued work runs, so the looper is pumped until Home is
        // current.
        pumpUntil("Home again") { main.currentScreen() is HomeFragment }
        // Back from a menu screen must return to Home, not close the activity.
        assertTrue(!main.isFinishing)
    }

    @Test
    fun aMainActivityRecreatedWhileTheOptinIsOpenStartsNoSecondOptin() {
        // With the consent platform off, no form stops the splash, so it goes straight on to
        // MainActivity.
        FirebaseRemoteConfig.consoleValues["cmp_enabled"] = "false"
        val splash = startFromLauncher().get()
        // MainActivity is built from the intent the splash sent, so it sees the same extras as a
        // real start.
        val controller = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(splash, MainActivity::class.java)).setup()
        // The wait confirms the first opt-in and pops it from the queue, so the loop below sees
        // only later starts.
        awaitStarted(controller.get(), OptinActivity::class.java)

        // A rotation while the opt-in is shown.
        controller.recreate()
        val main = controller.get()
        // For 500 ms the looper is pumped and new starts are inspected. A start of OptinActivity
        // fails the test; other starts are popped and ignored.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(main.mainLooper).idle()
            assertNull(shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == OptinActivity::class.java.name })
            Thread.sleep(10)
        }
    }

    @Test
    fun consentAfterOptinIsAskedByMainThenOffersPrivacyOptions() {
        // Asks for the consent form after the opt-in instead of on the splash.
        FirebaseRemoteConfig.consoleValues["cmp_show_after_optin"] = "true"
        val splash = startFromLauncher().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(splash, MainActivity::class.java)).setup().get()
        // Returns an OK result as if the user accepted the opt-in; after that, MainActivity is
        // expected to show the consent form.
        shadowOf(main).receiveResult(awaitStarted(main, OptinActivity::class.java), Activity.RESULT_OK, null)

        pumpUntil("the consent form") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The menu item is looked up once and its visibility is polled, since it changes only
        // after the consent answer is handled.
        val privacyOptions = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_privacy_options)
        pumpUntil("the privacy options entry") { privacyOptions.isVisible }
        // resetProcessState leaves this null, so true can only come from the answer given here.
        assertEquals(true, Calldorado.personalisedAdsConsent)
    }
}
