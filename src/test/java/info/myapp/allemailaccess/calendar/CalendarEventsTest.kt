/*
 * Opens CalendarEventDetailsActivity through openEditor, types into its fields, saves or deletes,
 * and then reads the Room table and the scheduled alarms. Tests change the default time zone and
 * the activity's static mPerformBack, so tearDown restores both and stops Koin. The cases cover a
 * save, edit and delete round trip, a date picked west of UTC, and a date that survives stop and
 * restart. They also cover a refused end time and a back press that asks before dropping text.
 */
package info.myapp.allemailaccess.calendar

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsActivity
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsFragment
import info.myapp.allemailaccess.presentation.pumpUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/** The event editor saves, edits and deletes through the app's Room database. */
@RunWith(AndroidJUnit4::class)
class CalendarEventsTest {
    /**
     * Captured when the test instance is built, so tearDown can put back whatever zone a test
     * sets.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        CalendarEventDetailsActivity.mPerformBack = false
        stopKoin()
    }

    /**
     * The editor finishes itself after a save, so waiting on isFinishing waits for the save path
     * to complete.
     */
    private fun saveWithTitle(event: CalendarEvents?, title: String) {
        val editor = openEditor(event)
        editor.findViewById<EditText>(R.id.event_tile_tv).setText(title)
        editor.findViewById<View>(R.id.calendar_btn_save).performClick()
        pumpUntil("the editor to close after saving") { editor.isFinishing }
    }

    @Test
    fun saveEditAndDelete() {
        // A new event for a day, as the day list's create row opens the editor.
        val tomorrow = day(1)
        // The start and the date are both tomorrow's local midnight.
        saveWithTitle(CalendarEvents(-1, "", tomorrow, 3_600_000L, tomorrow, "", "Event"), "Dentist")
        val saved = allEvents().single()
        assertEquals("Dentist", saved.eventTitle)
        assertEquals(tomorrow, saved.eventDate)
        // The alarm is set at the start of the saved event.
        assertEquals(listOf(saved.eventStartTime), alarms().map { it.triggerAtMs })

        saveWithTitle(saved, "Dentist, room 4")
        // Editing keeps the id and every other field, so only the title differs from the first
        // saved row.
        assertEquals(listOf(saved.copy(eventTitle = "Dentist, room 4")), allEvents())

        val editor = openEditor(allEvents().single())
        editor.findViewById<View>(R.id.calendar_btn_cancel).performClick()
        // Cancel on a stored event raises a confirmation dialog, and its positive button deletes
        // the row and its alarm.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_btn).performClick()
        pumpUntil("the row to go") { events { getEventById(saved.eventId.toLong()) } == null }
        assertTrue(editor.isFinishing)
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun aPickedDateKeepsItsDayWestOfUtc() {
        // New York is behind UTC, so a picked day that is read as a UTC midnight would show as the
        // previous local day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val editor = openEditor(null)
        val date = editor.findViewById<TextView>(R.id.event_date_time_tv)
        date.performClick()
        pumpUntil("the date picker") { editor.supportFragmentManager.findFragmentByTag("date_dialog") != null }
        val picker = editor.supportFragmentManager.findFragmentByTag("date_dialog") as DialogFragment
        // The picker opens on today; confirming it must keep today's local date.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        assertEquals(getFormattedCalendarDate(day(0)), date.text.toString())

        editor.findViewById<EditText>(R.id.event_tile_tv).setText("Call")
        editor.findViewById<View>(R.id.calendar_btn_save).performClick()
        pumpUntil("the save") { editor.isFinishing }
        assertEquals(day(0), allEvents().single().eventDate)
    }

    @Test
    fun aPickedDateOutlastsLeavingTheAppAndAnEndBeforeTheStartIsRefused() {
        val controller = Robolectric.buildActivity(CalendarEventDetailsActivity::class.java,
            Intent(app, CalendarEventDetailsActivity::class.java)).setup()
        val editor = controller.get()
        val model = (editor.supportFragmentManager.findFragmentById(R.id.calendar_event_details_frame_layout)
            as CalendarEventDetailsFragment).mViewModel
        // as the date picker answers, then the user leaves the app and comes back
        model.setEventDate(day(3))
        // Runs the activity through pause, stop and restart back to resume, after which the date
        // field must still read day 3.
        controller.pause().stop().restart().start().resume()
        assertEquals(getFormattedCalendarDate(day(3)), editor.findViewById<TextView>(R.id.event_date_time_tv).text.toString())

        // as the time pickers answer: the end a minute before the start
        model.setEventStartTime(10, 30)
        // 10:29 ends a minute before the 10:30 start, so the editor shows the time error toast.
        model.setEventEndTime(10, 29)
        assertEquals(app.getString(R.string.calendar_event_creation_time_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backAsksBeforeDroppingADescriptionWhoseTitleWasCleared() {
        val editor = openEditor(null)
        val title = editor.findViewById<EditText>(R.id.event_tile_tv)
        title.setText("Lunch")
        editor.findViewById<EditText>(R.id.calendar_description_et).setText("with Ana")
        // Clearing the title after typing a description leaves text that a back press would drop.
        title.setText("")

        // The back press must not finish the editor and must show a dialog instead.
        editor.onBackPressedDispatcher.onBackPressed()
        assertFalse(editor.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
