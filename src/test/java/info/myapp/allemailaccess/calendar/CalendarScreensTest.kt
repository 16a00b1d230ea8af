/*
 * Opens MainActivity, switches to the calendar through the navigation drawer's menu, and reads
 * event titles off the month grid and the day list through their RecyclerViews. Events go straight
 * into the DAO on the 1st of the current month, whose cell and row are found by the text "01". One
 * test also checks that the ad slot collapses to zero height when no ad loads, and that a second
 * insert reaches the grid and the day list. The other recreates the activity, as a rotation does,
 * on the day list and on the month page. A fixed screen size qualifier gives every test the same
 * layout.
 */
package info.myapp.allemailaccess.calendar

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.navigation.NavigationView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.CalendarDayEventsFragment
import info.myapp.allemailaccess.calendar.ui.CalendarFragment
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.util.Calendar

/** From MainActivity's menu the month grid shows the events on their days, and a day opens its list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class CalendarScreensTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Starts the event hour hours after the given midnight, so hour 9 gives date + 32_400_000.
     */
    private fun save(title: String, date: Long, hour: Int) =
        events { insert(CalendarEvents(0, title, date + hour * 3_600_000L, 3_600_000L, date, "", "Event")) }

    /** The event titles in the first row of [list] whose day number reads [dayNumber]. */
    private fun titlesOn(list: RecyclerView, dayNumber: String, number: Int, titles: Int, title: Int): List<String> {
        // With no matching row this returns an empty list, so the pumpUntil conditions keep
        // polling instead of throwing. Only the first row reading dayNumber is used.
        val row = list.children.firstOrNull { it.findViewById<TextView>(number).text == dayNumber } ?: return emptyList()
        return row.findViewById<RecyclerView>(titles).children
            .mapNotNull { it.findViewById<TextView?>(title)?.text?.toString() }.toList()
    }

    // The 1st of this month: its cell is in the grid's first row and its row first in the day list.
    private val first = Calendar.getInstance().setMidnight().apply { set(Calendar.DATE, 1) }.timeInMillis
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    /**
     * The month pages are child fragments of CalendarFragment, and the resumed one is the visible
     * page. The result is null while the calendar is not on screen.
     */
    private fun MainActivity.grid() = (screen() as? CalendarFragment)?.childFragmentManager?.fragments
        ?.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.calendar_grid_view)
    private fun MainActivity.gridTitles() = grid()?.let { titlesOn(it, "01", R.id.calendar_day_of_month_text_view, R.id.calendar_day_events_recycler_view, R.id.calendar_event_title_text_view) }
    private fun MainActivity.dayTitles() = (screen() as? CalendarDayEventsFragment)?.view?.findViewById<RecyclerView>(R.id.calendar_day_event_recycler)
        ?.let { titlesOn(it, "01", R.id.dayNumber, R.id.dayEventsRecycler, R.id.eventTitle) }
    private fun MainActivity.openCalendar() {
        // performIdentifierAction runs the item's selection handler, as a tap in the drawer would.
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_calendar, 0)
        pumpUntil("the calendar") { screen() is CalendarFragment }
    }
    private fun MainActivity.openThe1st() =
        grid()!!.children.first { it.findViewById<TextView>(R.id.calendar_day_of_month_text_view).text == "01" }.performClick()

    @Test
    fun theGridAndTheDayListShowTheEvents() {
        save("Rent", first, 9)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openCalendar()
        pumpUntil("Rent on the 1st") { main.gridTitles() == listOf("Rent") }

        // Every loader answers "no fill", and the ad slot above the grid collapses.
        val slot = main.screen()!!.requireView().findViewById<View>(R.id.ad_ad_view)
        // Once every loader has answered, the ad container's height is set to 0.
        pumpUntil("the ad slot emptied") { slot.findViewById<View>(R.id.ad_container).layoutParams.height == 0 }
        assertEquals(View.GONE, slot.findViewById<View>(R.id.loading_indicator).visibility)
        // Measuring with an unspecified height shows that the whole slot takes no space, not only
        // its container.
        slot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertEquals(0, slot.measuredHeight)

        // A second save makes the database emit again; the grid keeps its days.
        save("Gym", first, 18)
        pumpUntil("both on the 1st") { main.gridTitles() == listOf("Rent", "Gym") }

        main.openThe1st()
        pumpUntil("the 1st's events") { main.dayTitles() == listOf("Rent", "Gym") }
    }

    @Test
    fun theDayListAndTheMonthPageOutliveARotation() {
        save("Rent", first, 9)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().openCalendar()
        pumpUntil("Rent on the 1st") { controller.get().gridTitles() == listOf("Rent") }
        controller.get().openThe1st()
        pumpUntil("the 1st's events") { controller.get().dayTitles() == listOf("Rent") }
        // recreate destroys the activity and builds a new one, so every helper goes through
        // controller.get() to reach the new instance.
        controller.recreate()
        pumpUntil("the 1st's events again") { controller.get().dayTitles() == listOf("Rent") }

        controller.get().openCalendar()
        pumpUntil("a month page") { controller.get().grid() != null }
        controller.recreate()
        pumpUntil("a month page again") { controller.get().grid() != null }
    }
}
