package info.myapp.allemailaccess.reminder

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calldorado.optin.OptinActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.presentation.awaitStarted
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.reminder.data.local.dao.ReminderDao
import info.myapp.allemailaccess.reminder.data.local.model.EmailReminderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import places.PlacesServer
import java.nio.file.Paths

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The Places stand-in, with the app's Retrofit client pointed at it (read when Koin first builds it). */
fun startPlaces(): PlacesServer =
    PlacesServer(Paths.get(PlacesServer.DATA_FILE), 0).also { System.setProperty("places.baseUrl", it.baseUrl()) }

fun grantReminderPermissions() = shadowOf(app).grantPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS
)

/** MainActivity as a first start reaches it, past the opt-in. */
fun startMain(intent: android.content.Intent? = null): MainActivity = startMainController(intent).get()

fun startMainController(intent: android.content.Intent? = null): ActivityController<MainActivity> {
    FirebaseRemoteConfig.consoleValues["cmp_enabled"] = "false"
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    shadowOf(controller.get()).receiveResult(awaitStarted(controller.get(), OptinActivity::class.java), Activity.RESULT_OK, null)
    return controller
}

/** The rows of the app's own reminder table, read off the main thread as Room requires. */
fun storedReminders(): List<EmailReminderImpl> =
    runBlocking { withContext(Dispatchers.IO) { GlobalContext.get().get<ReminderDao>().getAll().first() } }
