/*
 * Robolectric test of a flexible in-app update driven by the Play library's FakeAppUpdateManager.
 * A small activity extending InAppUpdateActivity sets its content container and checks for an
 * update on every resume. The test registers the fake with InAppUpdateManager and moves it through
 * accepted, downloading and downloaded, reading the texts shown after each step. Clicking the
 * install text must then bring up the fake's install splash screen. Koin is stopped after each
 * test so the next one can start it again.
 */
package com.calldorado.inappupdate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's example: an activity extending InAppUpdateActivity, on the Play library's fake manager. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateActivityTest {
    @org.junit.After
    fun stopKoin() = org.koin.core.context.stopKoin()

    class UpdatingActivity : InAppUpdateActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            // The content starts as an empty FrameLayout, so every text found later comes from the
            // update UI placed into the container.
            setContentView(FrameLayout(this))
            setContainerView(findViewById(android.R.id.content))
        }

        override fun onResume() {
            super.onResume()
            // Because each resume checks for updates, setup() below already starts the flow.
            checkForUpdate()
        }
    }

    /**
     * Collects the text of every TextView under view, depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFlexibleUpdateShowsTheDownloadThenTheInstallSnackbar() {
        val fake = FakeAppUpdateManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // Version code 2 is offered as a flexible update.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        InAppUpdateManager.getInstance().initialize(fake, null)

        val activity = Robolectric.buildActivity(UpdatingActivity::class.java).setup().get()
        // Runs queued main-thread work so that the check started in onResume finishes before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fake.isConfirmationDialogVisible)

        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.setTotalBytesToDownload(100)
        // 40 of 100 bytes, so a progress text ending in 40% is expected.
        fake.setBytesDownloaded(40)
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The failure message lists every text found, showing what was on screen.
        assertTrue(texts(content).toString(), texts(content).any { it.endsWith("40%") })

        fake.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(content).contains(activity.getString(R.string.update_downloaded)))

        val install = activity.getString(R.string.update_install)
        // Finds the first view whose text equals the install text, ignoring case, searching
        // children in order.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString().equals(install, ignoreCase = true) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // !! fails the test if no install action is shown.
        find(content)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }
}
