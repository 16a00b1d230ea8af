package info.myapp.allemailaccess.presentation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calldorado.Calldorado
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.myapp.allemailaccess.presentation.splash.ui.SplashActivity
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A fresh process for each test: the statics a real start would find unset. */
fun resetProcessState() {
    Calldorado.personalisedAdsConsent = null
    Calldorado.stats.clear()
    FirebaseRemoteConfig.consoleValues.clear()
    ConsentInformation.consentRequiredHere = true
}

fun endProcess() {
    stopKoin()
}

/** Runs the main looper, letting the background coroutines hop back, until [done] holds. */
fun pumpUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts the launcher activity the way the launcher does: the manifest's MAIN/LAUNCHER intent. */
fun startFromLauncher(): ActivityController<SplashActivity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
}

/** Waits for [from] to start an activity of class [target] and returns that intent. */
fun awaitStarted(from: Activity, target: Class<out Activity>): Intent {
    var started: Intent? = null
    pumpUntil("start of ${target.simpleName}") {
        var next = shadowOf(from).nextStartedActivity
        while (next != null && next.component?.className != target.name) next = shadowOf(from).nextStartedActivity
        started = next
        next != null
    }
    return started!!
}
