/*
 * Builds AttachmentsViewModel by hand over a real AttachmentManager and the get, rename and delete
 * use cases, with no dependency injection. The test media provider is registered and filled in a
 * field initializer, before the manager is created. Each test loads the list, then deletes one
 * file. One test checks that the row hides at once while the file goes only after the undo delay.
 * The other checks that cancelling keeps the file even after leaving the screen.
 */
package info.myapp.allemailaccess.attachments

import android.app.Application
import android.os.Looper

import androidx.test.core.app.ApplicationProvider

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.time.Duration

/** The Downloads list of the view model over the real AttachmentManager and the storage library (no Koin). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentsViewModelTest {
    private val store = DownloadsMediaStore.register().apply {
        add("report.pdf", "application/pdf", 1_700_000_000)
        add("photo.png", "image/png", 1_700_000_100)
    }
    private val manager = AttachmentManager(ApplicationProvider.getApplicationContext<Application>())
    private val viewModel = AttachmentsViewModel(
        GetAttachmentsUseCase(manager), RenameAttachmentUseCase(manager), DeleteAttachmentUseCase(manager)
    )

    /**
     * Reads the current UI state by blocking for the first value of the state flow.
     */
    private fun shown() = runBlocking { viewModel.getUiState().first() }.attachments

    /**
     * Polls done, draining the main looper and sleeping 10 ms between checks, and fails after 10
     * seconds with the names shown at that moment.
     */
    private fun pumpUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; shown: ${shown().map { it.name }}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loaded(): List<Attachment> {
        // Asks for a reload, then waits until both provider rows are in the UI state.
        viewModel.reloadAttachments()
        pumpUntil("the list") { shown().size == 2 }
        return shown()
    }

    @Test
    fun deleteIsFinalAfterTheUndoDelay() {
        val photo = loaded().first { it.name == "photo.png" }
        viewModel.deleteAttachment(photo)
        pumpUntil("the row hidden") { shown().size == 1 }
        // The row is hidden but the manager still lists both files, because the delete is only
        // pending.
        assertEquals(2, manager.downloadedFiles.size)
        // The file goes only when the undo time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        pumpUntil("the file deleted") { manager.downloadedFiles.size == 1 }
        assertEquals(listOf("report.pdf"), shown().map { it.name })
    }

    @Test
    fun undoKeepsTheFileEvenWhenLeavingTheScreen() {
        val photo = loaded().first { it.name == "photo.png" }
        viewModel.deleteAttachment(photo)
        pumpUntil("the row hidden") { shown().size == 1 }
        viewModel.cancelPendingDelete()
        pumpUntil("the row back") { shown().size == 2 }

        // After the undo, leaving the screen and running six seconds of looper time plus a 200 ms
        // real pause gives any stray background delete time to run, yet both files must remain.
        viewModel.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(200)
        assertEquals(2, manager.downloadedFiles.size)
    }
}
