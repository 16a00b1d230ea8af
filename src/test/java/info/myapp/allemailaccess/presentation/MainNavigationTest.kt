package info.myapp.allemailaccess.presentation

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calldorado.optin.OptinActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.templates.ui.TemplateFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Issue 3: from the launcher into MainActivity, which shows Home; a menu entry opens its screen and Back returns. */
@RunWith(AndroidJUnit4::class)
class MainNavigationTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() = endProcess()

    @Test
    fun launcherReachesHomeAndAMenuScreenGoesBackHome() {
        FirebaseRemoteConfig.consoleValues["cmp_enabled"] = "false"
        val splash = startFromLauncher().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(splash, MainActivity::class.java)).setup().get()
        // The opt-in of a first start runs before the app is ready.
        shadowOf(main).receiveResult(awaitStarted(main, OptinActivity::class.java), Activity.RESULT_OK, null)
        fun screen() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        pumpUntil("Home") { screen() is HomeFragment }

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_templates, 0)
        pumpUntil("Templates") { screen() is TemplateFragment }

        main.onBackPressedDispatcher.onBackPressed()
        pumpUntil("Home again") { screen() is HomeFragment }
        assertTrue(!main.isFinishing)
    }
}
