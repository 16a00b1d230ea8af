/*
 * Drives the provider-picking screen through Robolectric the way a user would: clicking rows to
 * tick them, select-all, text and voice search, the first-run dialog, and the trip from the main
 * screen's menu to this screen and back. Ticks are read from the adapter's items, and saved ticks
 * from the "selectedEmails" preference. That preference holds provider ids joined by commas with a
 * trailing comma, such as "0,3,". The list binds only rows that are laid out, so tap scrolls a row
 * into view and idles the looper before clicking it. Each test starts from fresh preferences
 * unless it writes some first.
 */
package info.myapp.allemailaccess

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.speech.RecognizerIntent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider

import com.google.android.material.navigation.NavigationView

import info.myapp.allemailaccess.adapter.EditEmailProvidersAdapter
import info.myapp.allemailaccess.adapter.EmailProvidersAdapter
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.utilities.Util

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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Choosing the providers Home lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class EditModeActivityTest {
    /** The app starts Koin once per process; each test is a new start. */
    @After
    fun endProcess() = stopKoin()
    /**
     * JUnit creates a new instance for each test, so these are looked up again every time.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same preferences file the assertions read saved ticks from.
     */
    private val prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

    private fun open(): ActivityController<EditModeActivity> {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(EditModeActivity::class.java).setup()
        // Runs whatever the screen posted to the main looper while starting, before the test reads
        // the list.
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun EditModeActivity.list() = findViewById<RecyclerView>(R.id.rv_email_providers)

    /**
     * The adapter can hold items of other kinds, so only the provider entries are kept.
     */
    private fun EditModeActivity.providers(): List<EmailProvider> =
        (list().adapter as EditEmailProvidersAdapter).getItems().filterIsInstance<EmailProvider>()

    /** Taps the row of the named provider, as the user does. */
    private fun EditModeActivity.tap(name: String) {
        val items = (list().adapter as EditEmailProvidersAdapter).getItems()
        // A name that is not in the list gives -1; no view holder then exists for that position,
        // and the !! below fails the test.
        val position = items.indexOfFirst { it is EmailProvider && it.name == name }
        list().scrollToPosition(position)
        // The layout pass triggered here binds the scrolled-to row; without it
        // findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper()
        // The click goes to the inner view with id llitem, not to the row's root view.
        list().findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.llitem).performClick()
    }

    @Test
    fun fromTheMenuEachEditSavesOnlyTheTickedProvidersAndHomeListsThem() {
        // The same call HomeFragmentTest makes before starting the main screen.
        Util.setShowCaseFreshInstall(context, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // ticked lists the names expected to be ticked when the screen opens, taps lists the rows
        // to click, saved is the expected preference string, and homeRows lists the names expected
        // on Home afterwards.
        fun edit(ticked: List<String>, vararg taps: String, saved: String, homeRows: List<String>) {
            main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_edit, 0)
            // The main screen can start other activities as well, so intents are taken off the
            // queue until the one for this screen appears; if none appears, request becomes null
            // and the test fails.
            var request = shadowOf(main).nextStartedActivityForResult
            while (request.intent.component?.className != EditModeActivity::class.java.name) {
                request = shadowOf(main).nextStartedActivityForResult
            }
            // Built from the intent the main screen sent, so the screen receives whatever extras
            // that intent carries.
            val activity = Robolectric.buildActivity(EditModeActivity::class.java, request.intent).setup().get()
            ShadowLooper.idleMainLooper()
            assertEquals(ticked, activity.providers().filter { it.isSelected }.map { it.name })
            taps.forEach { activity.tap(it) }

            val title = activity.findViewById<TextView>(R.id.text)
            // On this screen the view with id text carries the cancel label, and clicking it must
            // both finish the screen and write the ticks, as the next two asserts require.
            assertEquals(activity.getString(R.string.cancel_button), title.text)
            title.performClick()
            assertTrue(activity.isFinishing)
            // For example, ids 0 and 3 ticked are saved as "0,3,".
            assertEquals(saved, prefs.getString("selectedEmails", null))

            // Hands the edit screen's result code back to the main screen, as returning from it
            // would; no data intent is sent.
            shadowOf(main).receiveResult(request.intent, shadowOf(activity).resultCode, null)
            ShadowLooper.idleMainLooper()
            val home = main.findViewById<RecyclerView>(R.id.provider_list).adapter as EmailProvidersAdapter
            // Home lists the Calls and Contacts rows first, then the saved providers.
            assertEquals(homeRows, home.getItems().filterIsInstance<EmailProvider>().map { it.name })
        }

        // On the first edit the first rows come ticked; the user keeps Gmail, unticks the others
        // and ticks Zoho.
        edit(listOf("Gmail", "Yahoo Mail", "AOL Mail"), "Yahoo Mail", "AOL Mail", "Zoho",
            saved = "0,3,", homeRows = listOf("Calls", "Contacts", "Gmail", "Zoho"))
        // The next edit starts from the saved ticks; the user swaps Gmail for Yahoo Mail.
        edit(listOf("Gmail", "Zoho"), "Gmail", "Yahoo Mail",
            saved = "1,3,", homeRows = listOf("Calls", "Contacts", "Yahoo Mail", "Zoho"))
    }

    @Test
    fun selectAllSelectsEveryProviderAndBackSavesThem() {
        val activity = open().get()
        // The select-all checkbox.
        activity.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertTrue(activity.providers().all { it.isSelected })

        // Leaving by back also writes the ticks, as the next lines check.
        activity.onBackPressedDispatcher.onBackPressed()
        // Splitting "0,3," leaves a trailing empty string, which the filter drops; when nothing is
        // saved the default "" splits into a single empty string, so the result is an empty list.
        val saved = prefs.getString("selectedEmails", "")!!.split(",").filter { it.isNotEmpty() }
        // Both sides are sorted, so only the set of ids is compared and the saved order does not
        // matter.
        assertEquals(activity.providers().map { it.id.toString() }.sorted(), saved.sorted())
    }

    @Test
    fun clearingASearchKeepsTheTicksNotYetSaved() {
        // The expected result shows that, with these two values, only id 0 is ticked when the
        // screen opens.
        prefs.edit().putBoolean("firstTimeEdit", true).putString("selectedEmails", "0,").commit()
        val activity = open().get()
        activity.tap("Zoho")
        val search = activity.findViewById<EditText>(R.id.search_input)
        search.setText("zo")
        // Narrowing and then clearing the search rebuilds the list, and the click made beforehand
        // on an unsaved row must survive that rebuild.
        search.setText("")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Gmail", "Zoho"), activity.providers().filter { it.isSelected }.map { it.name })
    }

    @Test
    fun onTheFirstEditATopRowUntickedStaysSoWhenScrolledBackIntoView() {
        // Nothing is saved, so this is a first edit, where the top rows come ticked.
        val activity = open().get()
        activity.tap("Yahoo Mail")
        // Scrolling to the last row moves the top rows out of view; scrolling back binds them
        // again from the items, and the earlier untick must still show.
        activity.list().scrollToPosition(activity.list().adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper()
        activity.list().scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Gmail", "AOL Mail"), activity.providers().filter { it.isSelected }.map { it.name })
    }

    @Test
    fun voiceSearchNarrowsTheListToTheSpokenName() {
        // A speech recognizer is installed; its answer is the test's own.
        val recognizer = ComponentName("test.speech", "test.speech.Recognizer")
        // Registering an activity with a filter for the speech action lets the recognizer intent
        // resolve on this package manager.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(recognizer)
            addIntentFilterForActivity(recognizer, IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
        }
        val activity = open().get()
        val search = activity.findViewById<EditText>(R.id.search_input)
        // The button's visibility is checked after the search field has focus.
        search.requestFocus()
        val voiceButton = activity.findViewById<View>(R.id.voice_button)
        assertEquals(View.VISIBLE, voiceButton.visibility)
        voiceButton.performClick()

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        // The recognized text is returned as though the recognizer had heard it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("yahoo")))

        assertEquals("yahoo", search.text.toString())
        // Both rows whose names contain the text match, regardless of case.
        assertEquals(listOf("Yahoo Mail", "Japanese Yahoo"), activity.providers().map { it.name })
    }

    @Test
    fun theFirstRunDialogShowsOnlyUntilItIsDismissed() {
        open()
        // The first open shows the dialog; clicking button_yes dismisses it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.button_yes).performClick()
        assertFalse(dialog.isShowing)

        // Clears the record of the latest dialog, so the null below shows that the second open
        // created no dialog at all.
        ShadowAlertDialog.reset()
        open()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
