/*
 * Shared helpers for tests that need a screen reached from the side menu. openFromMenu follows the
 * real start: the launcher activity, then the MainActivity intent that activity starts, then an OK
 * answer to the opt-in request. It waits for Home, clicks the menu item, and waits until the
 * fragment container holds an instance of the requested class. It returns the controller so
 * callers can drive the lifecycle further. currentScreen reads whatever fragment occupies the
 * container, or null when it is empty.
 */
package info.myapp.allemailaccess

import android.app.Activity

import androidx.fragment.app.Fragment

import com.calldorado.optin.OptinActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import info.myapp.allemailaccess.presentation.awaitStarted
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.startFromLauncher

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** From the launcher into MainActivity (past the first start's opt-in), then the menu entry [itemId]. */
fun openFromMenu(itemId: Int, screen: Class<out Fragment>): ActivityController<MainActivity> {
    // Set before the launcher activity starts, so the start sees this value.
    FirebaseRemoteConfig.consoleValues["cmp_enabled"] = "false"
    val splash = startFromLauncher().get()
    // awaitStarted returns the intent the launcher activity started for MainActivity, and the
    // activity is built from that intent.
    val controller = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(splash, MainActivity::class.java)).setup()
    val main = controller.get()
    // MainActivity asks for the opt-in screen for a result, and RESULT_OK is handed back as if the
    // user had accepted.
    shadowOf(main).receiveResult(awaitStarted(main, OptinActivity::class.java), Activity.RESULT_OK, null)
    pumpUntil("Home") { main.currentScreen() is HomeFragment }
    main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
    // The first argument names what is awaited; the condition uses the class itself, so a subclass
    // of the requested screen also satisfies it.
    pumpUntil(screen.simpleName) { screen.isInstance(main.currentScreen()) }
    return controller
}

fun MainActivity.currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
