/*
 * Starts MainActivity after marking the tour seen and empties the queue of activities that startup
 * launched. It then checks Home's rows against the "selectedEmails" ids and what tapping a row
 * starts. The ids select providers that appear after the fixed Calls and Contacts rows. Tapping a
 * provider opens the web view screen on its URL, shows an offline dialog when there is no active
 * network, or views the call log for the Calls row. Two tests read the stored data in other ways:
 * older name-keyed lists must still produce icons, and the reminder repository builds its own list
 * from the same preference.
 */
package info.myapp.allemailaccess

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.CallLog
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider

import com.calldorado.optin.OptinActivity

import info.myapp.allemailaccess.adapter.EmailProvidersAdapter
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.presentation.awaitStarted
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.reminder.data.local.repository.GetSelectedEmailProvidersRepository
import info.myapp.allemailaccess.utilities.ProviderContent
import info.myapp.allemailaccess.utilities.Util

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Home: the providers list and opening a provider, from the app's own start. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /** The app starts Koin once per process; each test is a new start. */
    @After
    fun endProcess() = stopKoin()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

    @Before
    fun tourAlreadySeen() = Util.setShowCaseFreshInstall(app, true)

    private fun startHome(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start opens the opt-in from a background coroutine: wait for it, then forget it.
        awaitStarted(activity, OptinActivity::class.java)
        // Each call removes one queued intent, and the loop body is empty. After this,
        // nextStartedActivity returns only intents that the test itself triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return activity
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.provider_list)

    private fun MainActivity.rows(): List<EmailProvider> =
        (list().adapter as EmailProvidersAdapter).getItems().filterIsInstance<EmailProvider>()

    /**
     * Same approach as the edit screen test: scroll the row into view and idle so it is bound,
     * then click its llitem view.
     */
    private fun MainActivity.tap(name: String) {
        val items = (list().adapter as EmailProvidersAdapter).getItems()
        val position = items.indexOfFirst { it is EmailProvider && it.name == name }
        list().scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        list().findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<android.view.View>(R.id.llitem).performClick()
    }

    @Test
    fun homeListsTheChosenProvidersAndOpensTheTappedOneOnItsPage() {
        // Ids 0 and 7 are chosen; Home adds the two fixed rows before them.
        prefs.edit().putString("selectedEmails", "0,7,").commit()
        val home = startHome()
        assertEquals(listOf("Calls", "Contacts", "Gmail", "Outlook/Hotmail"), home.rows().map { it.name })

        home.tap("Gmail")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DisplayWebViewActivity::class.java.name, intent.component!!.className)
        // Built from the intent the tap produced, so the page receives the tapped provider's data.
        val page = Robolectric.buildActivity(DisplayWebViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("https://www.gmail.com", shadowOf(page.findViewById<WebView>(R.id.webs)).lastLoadedUrl)
    }

    @Test
    fun withoutANetworkAProviderTapShowsTheOfflineDialog() {
        prefs.edit().putString("selectedEmails", "0,").commit()
        val home = startHome()
        // The network is removed only after start, so the missing network affects the tap alone.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        home.tap("Gmail")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.no_internet_connection), shadowOf(dialog).title)
        // No activity was started, so the dialog appears instead of the page opening.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withNothingChosenHomeListsCallsAndContactsAndCallsOpensTheCallLog() {
        val home = startHome()
        assertEquals(listOf("Calls", "Contacts"), home.rows().map { it.name })

        home.tap("Calls")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The Calls row views the call log content URI rather than opening a web page.
        assertEquals(CallLog.Calls.CONTENT_URI, intent.data)
    }

    @Test
    fun providerListsSavedByNameStillGetTheirIcons() {
        // These are three parallel lists, each stored in its list toString form with brackets and
        // ", " separators; the two fixed rows have blank URL and subname entries.
        prefs.edit()
            .putString("myprovidername", "[Calls, Contacts, Gmail, Yahoo Mail]")
            .putString("myprovidersubname", "[, , https://www.gmail.com, https://login.yahoo.com/]")
            .putString("myprovider", "[, , Gmail.com email - Google, Yahoo.com email - Yahoo]")
            .putString("selectedEmails", "1,")
            .commit()
        // The expected icon is taken from index 3 of the icon table, matching the entry's position
        // in the saved name list.
        val yahooIcon = ProviderContent.getProviderIcons()[3]

        // single fails unless exactly one row carries that name.
        val yahoo = startHome().rows().single { it.name == "Yahoo Mail" }
        assertEquals(yahooIcon, yahoo.imageRes)
        assertEquals("https://login.yahoo.com/", yahoo.url)
        // The after-call list reads the same saved lists.
        assertEquals(yahooIcon, Util.loadSelectedProviders(app)[0].imageRes)
    }

    @Test
    fun theReminderProviderListGivesEachProviderItsOwnPage() {
        prefs.edit().putString("selectedEmails", "0,").commit()
        // The repository is built directly on the preferences, and first() takes the first list
        // the flow emits.
        val providers = runBlocking { GetSelectedEmailProvidersRepository(prefs).getEmailProviders().first() }
        // Unlike Home, this list has no fixed rows, so index 0 is the provider with id 0.
        val gmail = providers[0]
        assertEquals("https://www.gmail.com", gmail.url)
        assertEquals("Gmail.com email - Google", gmail.subname)
    }
}
