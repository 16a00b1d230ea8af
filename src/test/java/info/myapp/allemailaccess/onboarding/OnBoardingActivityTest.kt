/*
 * Starts MainActivity under Robolectric as a fresh install, finds the tour activity that start
 * launched, and clicks through its showcase overlays one at a time. Each overlay is read from the
 * window's decor view, its first child's text is recorded, and the overlay is clicked until none
 * remains. The texts must match four string resources in order, and the activity must be finishing
 * by then. A second MainActivity start must launch no tour.
 */
package info.myapp.allemailaccess.onboarding

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider

import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.utilities.Util

import me.toptas.fancyshowcase.FancyShowCaseView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding tour over the Home layout. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {
    /** The app starts Koin once per process; each test is a new start. */
    @After
    fun endProcess() = stopKoin()

    @Test
    fun onAFreshInstallTheTourShowsItsStepsInOrderOnceOverHome() {
        // A fresh install: the app's start opens the tour over Home.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // startedTour drains the application's queue of started intents; the !! fails the test at
        // once if MainActivity started no tour.
        val tour = startedTour()!!
        // The tour is built from the very intent MainActivity sent, so any extras it carries reach
        // the tour.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, tour).setup().get()
        val decor = activity.window.decorView as ViewGroup
        // This is recomputed on each call, because every click removes the current overlay and may
        // add the next one.
        fun step() = decor.children.filterIsInstance<FancyShowCaseView>().toList()

        val shown = mutableListOf<CharSequence>()
        while (step().isNotEmpty()) {
            // single() also asserts that two overlays are never stacked at once.
            val current = step().single()
            // The text comes from the overlay's first child, cast to TextView.
            shown += (current.getChildAt(0) as TextView).text
            // The tour must stay open while any step shows; it may finish only after the last
            // click.
            assertFalse(activity.isFinishing)
            current.performClick()
        }

        assertEquals(
            listOf(R.string.menu, R.string.callLogAndContactsTrigger, R.string.onboardingFilterText,
                R.string.reminderOnboarding).map { activity.getString(it) },
            shown.map { it.toString() })
        assertTrue(activity.isFinishing)
        assertTrue(Util.isShowCaseFreshInstall(activity))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)

        // The next start does not show it again.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Intents for other activities from this second start are popped and skipped, so null
        // means the queue emptied without a tour.
        assertNull(startedTour())
    }

    /**
     * Pops started intents, discarding those for other activities, and returns the first one for
     * the tour, or null when the queue runs out. Popped intents are consumed, so a later call sees
     * only newer starts.
     */
    private fun startedTour(): Intent? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.className == OnBoardingActivity::class.java.name) return intent
        }
    }
}
