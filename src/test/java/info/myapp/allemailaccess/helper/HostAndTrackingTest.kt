/*
 * Exercises the host SDK's after-call view, the package-replaced and daily receivers, starting and
 * stopping the tracking partners, and a user-data deletion request. It runs against test versions
 * of those SDKs, whose static fields record what the app did. Those fields outlive a single test,
 * so clearHost empties them and stops Koin after each one. enablePartners has to run before the
 * tracking checks, since it both switches the partner flags on and records consent.
 */
package info.myapp.allemailaccess.helper

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calldorado.Calldorado
import com.calldorado.lookup.DailyInitAppData
import com.calldorado.optin.OptinApi
import com.calldorado.util.third_party.ThirdPartyListener
import com.cellrebel.sdk.workers.TrackingManager
import com.cuebiq.cuebiqsdk.CuebiqSDK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.DisplayWebViewActivity
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.UpgradeReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The host SDK's after-call view, the receivers it drives, and the tracking partners behind consent. */
@RunWith(RobolectricTestRunner::class)
class HostAndTrackingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun clearHost() {
        org.koin.core.context.stopKoin()
        Calldorado.stats.clear()
        Calldorado.conditions.clear()
        FirebaseRemoteConfig.consoleValues.clear()
    }

    private fun enablePartners(consent: Boolean) {
        // Sets each partner's remote flag to "true", and fetchAndActivate then makes those values
        // the ones the app reads.
        listOf("cu_enabled", "os_enable", "outlogic_enable", "cellrebel_enable")
            .forEach { FirebaseRemoteConfig.consoleValues[it] = "true" }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        OptinApi.Legality.setConsentRecorded(context, consent)
    }

    /**
     * Polls for up to 5 seconds, draining the main looper. Unlike pumpUntil it does not fail on
     * timeout and just returns, leaving the assertions that follow to report.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun afterACallTheViewShowsTheNumberCardsAndAProviderOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The returned after-call view is non-null here, and its number prompt shows the
        // numberless title string.
        val view = Calldorado.onCallEnded(activity, "+4512345678")!!
        assertEquals(activity.getString(R.string.notification_numberless_title),
            view.findViewById<TextView>(R.id.send_number_text).text.toString())

        view.findViewById<android.view.View>(R.id.send_number).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes unspecified specs both ways, and the layout gives the list a 1000
        // by 2000 frame, so position 0 has a view holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Tapping the first provider row must start DisplayWebViewActivity with a Url extra and
        // "aftercall" as its source extra.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.container).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DisplayWebViewActivity::class.java.name, started.component!!.className)
        assertNotNull(started.getStringExtra("Url"))
        assertEquals("aftercall", started.getStringExtra("aftercall"))
    }

    @Test
    fun packageReplacedMigratesTheAcceptedUserAndRegistersTheDailyAlarm() {
        // With the EULA condition set, the receiver treats the user as having accepted. It copies
        // that into the app's preferences and privacy state, then schedules the daily alarm.
        Calldorado.conditions[Calldorado.Condition.EULA] = true
        UpgradeReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertTrue(prefs.getBoolean("accepted_key", false))
        assertTrue(prefs.getBoolean("dau_3rd_party_user_reloaded", false))
        assertTrue(OptinApi.Legality.isPrivacyAccepted(context))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Exactly one alarm is scheduled: the daily one.
        assertEquals(1, alarms.size)
    }

    @Test
    fun theDailyAlarmSendsTheAppEventAndEachEnabledPartnersEvent() {
        enablePartners(consent = true)
        DAUAlarmReceiver().onReceive(context, Intent())

        // The app event must be the first recorded stat, and the partner events may follow in any
        // order.
        assertEquals("daily_init_app_data", Calldorado.stats.first())
        assertTrue(Calldorado.stats.containsAll(listOf("daily_init_data_partner_os", "daily_init_data_partner_cu",
            "daily_init_data_partner_cellrebel", "daily_init_data_partner_outlogic")))
        // A positive last-run timestamp shows the receiver recorded its run.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getLong("dau_timestamp_of_last_run", 0) > 0)
    }

    @Test
    fun trackingStartsWithConsentAndAFlagAndStopsWhenConsentIsWithdrawn() {
        enablePartners(consent = true)
        ThirdParties.startAllTracking(context)
        idleUntil { DailyInitAppData.started }
        assertTrue(CuebiqSDK.dataCollectionEnabled)
        assertTrue(TrackingManager.tracking)
        assertTrue(DailyInitAppData.started)

        // With consent withdrawn, the same startAllTracking call stops each partner, so one entry
        // point starts or stops tracking depending on consent.
        OptinApi.Legality.setConsentRecorded(context, false)
        ThirdParties.startAllTracking(context)
        idleUntil { !DailyInitAppData.started }
        assertFalse(CuebiqSDK.dataCollectionEnabled)
        assertFalse(TrackingManager.tracking)
        assertFalse(DailyInitAppData.started)
    }

    @Test
    fun aDeletionRequestClearsEachPartnerAndReportsDone() {
        var done: Boolean? = null
        // The callbacks set done to true or false, and idleUntil waits for either answer.
        Calldorado.deleteUserData(context, object : ThirdPartyListener {
            override fun onAllDone() { done = true }
            override fun onAllFail() { done = false }
        })
        idleUntil { done != null }

        assertEquals(true, done)
        assertTrue(TrackingManager.dataCleared)
        assertTrue(DailyInitAppData.dataDeleted)
        // After the deletion, the partner's consent flag reads false.
        assertEquals(false, CuebiqSDK.consentGranted)
    }
}
