package info.myapp.allemailaccess.onboarding

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.utilities.Util

import me.toptas.fancyshowcase.FancyShowCaseView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The onboarding tour over the Home layout (issue 11). */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun theTourShowsItsStepsInOrderAndIsRecordedAsShown() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        fun step() = decor.children.filterIsInstance<FancyShowCaseView>().toList()

        val shown = mutableListOf<CharSequence>()
        while (step().isNotEmpty()) {
            val current = step().single()
            shown += (current.getChildAt(0) as TextView).text
            assertFalse(activity.isFinishing)
            current.performClick()
        }

        assertEquals(
            listOf(R.string.menu, R.string.callLogAndContactsTrigger, R.string.onboardingFilterText,
                R.string.reminderOnboarding).map { activity.getString(it) },
            shown.map { it.toString() })
        assertTrue(activity.isFinishing)
        assertTrue(Util.isShowCaseFreshInstall(activity))
    }
}
