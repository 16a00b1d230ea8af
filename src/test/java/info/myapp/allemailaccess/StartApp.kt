/*
 * Drives the app from launch through every visible menu entry and saves an image of each screen.
 * settle pumps the main looper in short rounds with brief sleeps so posted work from background
 * threads can land. shot draws a view into a bitmap and writes it as a numbered PNG. open builds
 * an activity from an intent's class name, settles it and shoots it. followStarted opens the
 * activities something started, up to two levels deep. The test calls resetProcessState first, and
 * the shared counter gives the files their order.
 */
package info.myapp.allemailaccess

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.navigation.NavigationView
import info.myapp.allemailaccess.presentation.endProcess
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.resetProcessState
import info.myapp.allemailaccess.presentation.startFromLauncher
import info.myapp.allemailaccess.reminder.MapsStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as Android would (the manifest's Application, then its launcher activity), answers
 * the consent form as a user, follows the screens the app opens by itself and then each entry of
 * the side menu, and writes a PNG of each screen under target/screens/. The README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MapsStandIn::class], instrumentedPackages = ["com.google.android.gms.maps"])
class StartApp {
    /**
     * The path is relative to the working directory; mkdirs does nothing if the folder already
     * exists.
     */
    private val dir = File("target/screens").apply { mkdirs() }
    private var count = 0

    @After
    fun end() = endProcess()

    /** Lets the screen's pending work (fragment transactions, database answers) run before a shot. */
    private fun settle() {
        // Twenty rounds with a 10 ms sleep each give other threads about 200 ms in total to post
        // work, and each idle runs whatever has arrived by then.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shot(view: View, name: String) {
        // createBitmap rejects a zero width or height, which a view that has not been laid out
        // would report, so both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // count is incremented before formatting, so the first file is 01-SplashActivity.png, the
        // file the final assert checks; %02d pads only to two digits.
        File(dir, "%02d-%s.png".format(++count, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun open(intent: Intent): Activity {
        // The class comes from the intent's explicit component, so an intent without one cannot be
        // opened here.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        shot(activity.window.decorView, activity.javaClass.simpleName)
        return activity
    }

    /** Opens, in turn, each activity [from] has started, and those they start. */
    private fun followStarted(from: Activity, depth: Int = 0) {
        var next = shadowOf(from).nextStartedActivity
        while (next != null) {
            // Implicit intents and anything found at depth 2 are still taken off the queue but not
            // opened. Starting from main at depth 0, its children and their children are opened
            // and shot, while activities that the grandchildren start are only drained.
            if (next.component != null && depth < 2) followStarted(open(next), depth + 1)
            next = shadowOf(from).nextStartedActivity
        }
    }

    @Test
    fun startTheAppAndWriteEachScreen() {
        resetProcessState()
        val splash = startFromLauncher().get()
        shot(splash.window.decorView, "SplashActivity")
        // The form comes up asynchronously after launch, so this waits for it to show.
        pumpUntil("the consent form") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        shot(form.window!!.decorView, "consent-form")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var toMain: Intent? = null
        pumpUntil("MainActivity") {
            // Each read removes an intent, so anything the launcher activity starts before
            // MainActivity is dropped.
            toMain = shadowOf(splash).nextStartedActivity
            toMain?.component?.className == MainActivity::class.java.name
        }
        val main = open(toMain!!)
        followStarted(main)

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Hidden entries are skipped, so only items a user can see are clicked and shot.
            if (!item.isVisible) continue
            menu.performIdentifierAction(item.itemId, 0)
            settle()
            // Any character other than a letter, digit or hyphen becomes an underscore; for
            // example, a title "My list" gives "menu-My_list".
            shot(main.window.decorView, "menu-${item.title}".replace(Regex("[^A-Za-z0-9-]"), "_"))
            // Activities started by a menu item are opened and shot as well.
            followStarted(main)
        }
        // length() is 0 for a missing file, so this also fails if the first shot was never
        // written.
        assertTrue(File(dir, "01-SplashActivity.png").length() > 0)
    }
}
