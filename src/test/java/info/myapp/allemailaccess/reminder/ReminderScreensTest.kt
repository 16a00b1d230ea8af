/*
 * Drives the reminder screens of MainActivity under Robolectric, with location and geofencing
 * answered by PlayServicesStandIn, the map by MapsStandIn, and place suggestions by a
 * PlacesServer. Setup resets library statics and the location state, starts the server and grants
 * permissions. Teardown stops the server, clears its base-URL property and stops Koin. Tests cover
 * adding through the bottom sheet and the background-location dialog shown when that permission is
 * denied. They also cover deleting from the list, and moving the device into a geofence, which
 * must post a notification whose intent reopens the reminder. Reminders that a test needs in
 * advance are inserted through AddReminderUseCase from Koin.
 */
package info.myapp.allemailaccess.reminder

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.location_permission.BackgroundLocationDialog
import info.myapp.allemailaccess.presentation.endProcess
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.resetProcessState
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.usecases.AddReminderUseCase
import info.myapp.allemailaccess.reminder.screens.ReminderFragment
import info.myapp.allemailaccess.reminder.screens.add_reminder.AddReminderFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import places.PlacesServer

/**
 * Reminders are added (behind the location permission) and deleted from MainActivity, and a geofence ENTER notifies.
 * The place is found through the sheet's search box, over the map stand-in.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesStandIn::class, MapsStandIn::class],
    instrumentedPackages = ["com.google.android.gms.location", "com.google.android.gms.maps"])
class ReminderScreensTest {
    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private lateinit var places: PlacesServer

    @Before
    fun setUp() {
        resetProcessState()
        // The location state lives in static fields that outlive a test, so it is cleared before
        // each one.
        PlayServicesStandIn.reset()
        places = startPlaces()
        grantReminderPermissions()
    }

    @After
    fun tearDown() {
        places.stop()
        // The property is process-wide, so it is cleared together with the server.
        System.clearProperty("places.baseUrl")
        endProcess()
    }

    /**
     * Opens Reminders through the navigation menu, waits until the fragment container holds a
     * ReminderFragment, and returns it.
     */
    private fun openReminders(main: MainActivity): ReminderFragment {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_reminders, 0)
        pumpUntil("the reminders") { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ReminderFragment }
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container) as ReminderFragment
    }

    /**
     * The fragment in the bottom-sheet container, or null when none is shown; adding or opening a
     * reminder puts an AddReminderFragment there.
     */
    private fun sheet(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.bottom_sheet_add_reminder)

    /**
     * Inserts a reminder through the use case without the UI and returns it with the id the use
     * case gave back. runBlocking waits for the insert, so the row exists before any activity
     * starts.
     */
    private fun saved(title: String, place: LatLng): EmailReminder = runBlocking {
        val reminder = EmailReminder(title = title, locationTitle = title, latitude = place.latitude, longitude = place.longitude,
            emailTitle = "Gmail", emailUrl = "https://www.gmail.com")
        reminder.copy(id = GlobalContext.get().get<AddReminderUseCase>()(reminder).toInt())
    }

    @Test
    fun addingAReminderSavesItsRowAndRegistersItsGeofence() {
        app.getSharedPreferences("MyPreferences", 0).edit().putString("selectedEmails", "0").commit()
        val main = startMain()
        val list = openReminders(main)
        list.requireView().findViewById<View>(R.id.image_add_reminder).performClick()
        pumpUntil("the add screen") { sheet(main) is AddReminderFragment }
        val view = sheet(main)!!.requireView()
        val save = view.findViewById<View>(R.id.button_save)

        view.findViewById<TextView>(R.id.edit_subject).text = "Ask about the boat"
        // The search view's inner text field, found by its AppCompat id.
        val box = view.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        "nyh".forEach { box.append(it.toString()) } // a letter at a time, as typed
        val suggestions = view.findViewById<ListView>(R.id.list_suggestions)
        // Suggestions arrive asynchronously, so the looper is pumped until the list has rows.
        pumpUntil("the suggestions") { suggestions.childCount > 0 }
        // A subject alone is not enough: save stays disabled until a place is picked.
        assertFalse(save.isEnabled)
        suggestions.getChildAt(0).performClick()
        // Choosing a suggestion resolves the place asynchronously, and save becomes enabled only
        // afterwards.
        pumpUntil("the place") { save.isEnabled }

        view.findViewById<View>(R.id.linear_add_email).performClick()
        // The dialog's adapter is set asynchronously, so the test waits for it before pressing OK.
        pumpUntil("the providers") { (main.supportFragmentManager.findFragmentByTag("select_mail") as? DialogFragment)
            ?.dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter != null }
        (main.supportFragmentManager.findFragmentByTag("select_mail") as DialogFragment).dialog!!.findViewById<View>(R.id.text_ok).performClick()
        // The provider label updates only after OK is handled.
        pumpUntil("the provider") { view.findViewById<TextView>(R.id.text_selected_email).text == "Gmail" }

        save.performClick()
        // The row and the geofence are awaited together, since they may complete at different
        // times.
        pumpUntil("the saved row") { storedReminders().isNotEmpty() && PlayServicesStandIn.geofenceIds().isNotEmpty() }
        val row = storedReminders().single()
        assertEquals("Ask about the boat", row.title)
        assertEquals("Nyhavn, Copenhagen, Denmark", row.locationTitle)
        // Compared within 1e-6 degrees, as latitude is a Double.
        assertEquals(55.6798, row.latitude!!, 1e-6)
        assertEquals("https://www.gmail.com", row.emailUrl)
        // The geofence is registered under the row's id as text, which ties each row to its fence.
        assertEquals(listOf(row.id.toString()), PlayServicesStandIn.geofenceIds())
        // Saving closes the sheet, and the list then shows the one row.
        pumpUntil("the list") { sheet(main) == null && list.requireView().findViewById<RecyclerView>(R.id.rv_reminder).adapter!!.itemCount == 1 }
    }

    @Test
    fun withoutBackgroundLocationAddingLeadsToTheSettingsFirst() {
        // With background location denied, adding must stop at the location dialog instead of the
        // sheet.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val main = startMain()
        openReminders(main).requireView().findViewById<View>(R.id.image_add_reminder).performClick()
        pumpUntil("the location dialog") { main.supportFragmentManager.findFragmentByTag("location_dialog") is BackgroundLocationDialog }
        // The sheet must not open while that permission is missing.
        assertEquals(null, sheet(main))

        (main.supportFragmentManager.findFragmentByTag("location_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.settings_button).performClick()
        // Pops the intent started by the settings button; it must open this package's app-details
        // settings.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun aRotationClosesTheLocationDialogAndAddingAsksAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The controller is kept so the activity can be recreated as on a rotation.
        val controller = startMainController()
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("location_dialog")
        openReminders(controller.get()).requireView().findViewById<View>(R.id.image_add_reminder).performClick()
        pumpUntil("the location dialog") { dialog() is BackgroundLocationDialog }

        // After recreate, controller.get() returns the new instance, so dialog() reads the new
        // fragment manager.
        controller.recreate()
        // The dialog must not come back with the recreated activity.
        pumpUntil("the dialog closed") { dialog() == null }
        (controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as ReminderFragment)
            .requireView().findViewById<View>(R.id.image_add_reminder).performClick()
        pumpUntil("the location dialog again") { dialog() is BackgroundLocationDialog }
    }

    @Test
    fun deletingFromTheListRemovesTheRowAndItsGeofence() {
        // Both reminders are inserted before MainActivity starts, so the list loads them together.
        val kept = saved("Pick up the parcel", LatLng(48.8584, 2.2945))
        val deleted = saved("Send the invoice", LatLng(55.6798, 12.5907))
        val main = startMain()
        val list = openReminders(main).requireView().findViewById<RecyclerView>(R.id.rv_reminder)
        pumpUntil("the rows") { list.childCount == 2 }

        // Rows are matched by title, so the test does not depend on list order.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == deleted.title }
        // Delete opens a confirmation dialog, whose positive button confirms.
        row.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Waits until both the database and the RecyclerView are down to one.
        pumpUntil("the deletion") { storedReminders().size == 1 && list.childCount == 1 }
        assertEquals(kept.id, storedReminders().single().id)
        // Only the kept reminder's geofence remains registered.
        assertEquals(listOf(kept.id.toString()), PlayServicesStandIn.geofenceIds())
    }

    @Test
    fun enteringAPlaceNotifiesItsReminderWhichOpensOnTap() {
        val there = saved("Return the library book", LatLng(52.5163, 13.3777))
        // About 0.9 km north-west of the point below, outside its fence, so this reminder must not
        // notify.
        saved("Buy stamps", LatLng(52.5251, 13.3694))
        // The shadow records every notification posted through this manager.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // About 80 m north: inside the 100 m fence, so Play services reports an ENTER from here.
        PlayServicesStandIn.moveTo(52.5170, 13.3777)
        // The geofence intent is handled asynchronously, so the looper is pumped until something
        // is posted.
        pumpUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        // single() also checks that only one reminder fired.
        val notification = notifications.allNotifications.single()
        assertEquals(there.title, shadowOf(notification).contentText)
        // A later change to the reminders is no new geofence event.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        saved("Water the plants", LatLng(48.8606, 2.3376))
        // A fixed 50 passes of about 10 ms replace pumpUntil, because the expected outcome is that
        // nothing appears.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(notifications.allNotifications.isEmpty())

        // Starts MainActivity from the intent held by the notification's PendingIntent, as a tap
        // would.
        val controller = startMainController(shadowOf(notification.contentIntent).savedIntent)
        val main = controller.get()
        pumpUntil("the reminder") { sheet(main) is AddReminderFragment }
        val view = sheet(main)!!.requireView()
        pumpUntil("its subject") { view.findViewById<TextView>(R.id.edit_subject).text.toString() == there.title }
        assertTrue(view.findViewById<View>(R.id.linear_continue).visibility == View.VISIBLE)

        // A rotation keeps the one reminder screen.
        controller.recreate()
        pumpUntil("the reminder again") { sheet(controller.get()) is AddReminderFragment }
        // One back-stack entry after recreate: the reminder screen was restored, not added a
        // second time.
        assertEquals(1, controller.get().supportFragmentManager.backStackEntryCount)
    }
}
