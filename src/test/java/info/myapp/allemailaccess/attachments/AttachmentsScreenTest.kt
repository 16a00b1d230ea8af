/*
 * Drives the Downloads screen, opened from MainActivity's navigation menu, over two files held in
 * the test media provider, and checks open, share, rename, delete and undo. Each test starts from
 * resetProcessState and ends with endProcess. openWithFiles has to run first, so the provider
 * holds both rows before the screen's first query. The row helpers measure and lay out the
 * RecyclerView by hand so that it creates child views, then read titles off those children. Row
 * menu actions go through the newest popup window recorded on the application.
 */
package info.myapp.allemailaccess.attachments

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.openFromMenu
import info.myapp.allemailaccess.presentation.endProcess
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.resetProcessState

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Downloads viewer from MainActivity's menu, over files placed in the MediaStore. */
@RunWith(AndroidJUnit4::class)
class AttachmentsScreenTest {
    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() = endProcess()

    /**
     * Measures the list at exactly 1080 by 4000 pixels and lays it out, so it binds child views
     * for its rows, and 4000 is tall enough for both rows. Children without an item_title view are
     * dropped.
     */
    private fun MainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.attachments_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.item_title) != null }
    }

    private fun MainActivity.names() = rows().map { it.findViewById<TextView>(R.id.item_title).text.toString() }

    /**
     * first throws NoSuchElementException when no row carries that title, so a missing row fails
     * the test at this call.
     */
    private fun MainActivity.row(name: String) = rows().first { it.findViewById<TextView>(R.id.item_title).text == name }

    /** Opens the row's menu and picks [item] in it. */
    private fun MainActivity.pick(name: String, item: Int) {
        row(name).findViewById<View>(R.id.menu).performClick()
        // The popup comes from the application's latest popup window, so this lookup must follow
        // the menu click before any other popup opens.
        shadowOf(application).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    private fun openWithFiles(): MainActivity {
        // The provider is registered and filled before the screen opens, so the fragment's first
        // query already returns both files.
        DownloadsMediaStore.register().apply {
            add("report.pdf", "application/pdf", 1_700_000_000)
            add("photo.png", "image/png", 1_700_000_100)
        }
        val main = openFromMenu(R.id.nav_attachments, AttachmentsFragment::class.java).get()
        // Compares as sets, so the order of the rows is not checked, only that exactly these two
        // names show.
        pumpUntil("the files") { main.names().toSet() == setOf("report.pdf", "photo.png") }
        return main
    }

    @Test
    fun opensAndSharesWithTheFileAndItsType() {
        val main = openWithFiles()
        main.row("report.pdf").performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Resolves the view intent's URI back through the content resolver to its display name,
        // proving the URI points at the tapped file and not only that the MIME type matches.
        assertEquals("report.pdf", view.data!!.let { main.contentResolver.query(it, arrayOf("_display_name"), null, null, null)!!.use { c -> c.moveToFirst(); c.getString(0) } })

        main.pick("photo.png", R.id.item_share)
        // Sharing is started for a result, as a chooser that wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
    }

    @Test
    fun renameThenDeleteAndUndo() {
        val main = openWithFiles()
        main.pick("report.pdf", R.id.item_rename)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        // The rename box lives inside the AlertDialog's custom frame, and findEditText digs it out
        // of whatever layout wraps it.
        val box = rename.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.let { findEditText(it) }
        assertEquals("report.pdf", box.text.toString())
        box.setText("summary.pdf")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pumpUntil("the new name") { main.names().toSet() == setOf("summary.pdf", "photo.png") }

        main.pick("photo.png", R.id.item_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row disappears as soon as the delete is confirmed, so an exact one-name list is
        // expected here.
        pumpUntil("the row removed") { main.names() == listOf("summary.pdf") }
        // Tapping the snackbar's action undoes the pending delete, and the row comes back.
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        pumpUntil("the row back") { main.names().toSet() == setOf("summary.pdf", "photo.png") }
    }

    /**
     * Depth-first search that returns the view itself when it is an EditText and otherwise tries
     * each child in turn. A leaf that is no ViewGroup throws ClassCastException, which runCatching
     * turns into null. firstNotNullOf throws when no child yields a box.
     */
    private fun findEditText(view: View): EditText =
        view as? EditText ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf { runCatching { findEditText(view.getChildAt(it)) }.getOrNull() }
}
