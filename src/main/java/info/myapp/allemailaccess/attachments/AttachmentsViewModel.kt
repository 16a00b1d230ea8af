/*
 * Manages an attachment list with undoable deletion: deleteAttachment removes an item from uiState
 * at once but deletes its media file only after a six-second wait, and cancelPendingDelete stops
 * that wait and reloads the list so the item returns. The one pending item is kept in
 * selectedAttachment and its wait in job. A new delete, an undo or onBackPressed each settle
 * whatever is pending. File work runs on Dispatchers.IO, and reloadAttachments refetches the list
 * after renames and finished deletes.
 */
package info.myapp.allemailaccess.attachments

import androidx.lifecycle.viewModelScope
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttachmentsViewModel(
    private val attachmentsUseCase: GetAttachmentsUseCase,
    private val renameUseCase: RenameAttachmentUseCase,
    private val deleteUseCase: DeleteAttachmentUseCase
) : BaseViewModel() {

    companion object {
        val TAG = AttachmentsViewModel::class.simpleName
    }

    private val uiState = MutableStateFlow(AttachmentUIState(listOf()))
    override val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Set while a deletion waits out its delay; cleared once that file is deleted or the delete is
     * undone.
     */
    private var selectedAttachment: Attachment? = null
    private var job: Job? = null

    fun deleteAttachment(attachment: Attachment) {
        // Cancelling the earlier job ends it inside its delay, before its own delete runs, so its
        // still-pending item is deleted at the start of this job.
        job?.cancel()
        job = viewModelScope.launch {
            // Finish a deletion that is still pending before starting a new one
            withContext(Dispatchers.IO) { selectedAttachment?.let { deleteUseCase.delete(it.mediaFile) } }
            val newList = uiState.value.attachments.toMutableList()
            val idx = newList.indexOfFirst { it.path2 == attachment.path2 }
            selectedAttachment = newList.removeAt(idx)
            uiState.value = AttachmentUIState(newList)
            // The deletion only becomes final if the job is not cancelled during this delay
            delay(6000)
            withContext(Dispatchers.IO) {
                deleteUseCase.delete(attachment.mediaFile)
                reloadAttachments()
            }
            selectedAttachment = null

        }
    }

    fun renameAttachment(attachment: Attachment, name: String){
        // A blank name returns early, leaving the file and the list unchanged.
        if(name.isBlank())
            return

        renameUseCase.rename(attachment.mediaFile, name)
        reloadAttachments()
    }

    fun cancelPendingDelete(){
        job?.cancel()
        // The undone attachment is no longer pending, so neither the next delete nor leaving the
        // screen may delete it.
        selectedAttachment = null
        reloadAttachments()
    }

    fun getUiState(): Flow<AttachmentUIState> = uiState

    fun onBackPressed() {
        viewModelScope.launch(Dispatchers.IO) {
            selectedAttachment?.let { deleteUseCase.delete(it.mediaFile) }

        }
    }

    fun reloadAttachments() {
        viewModelScope.launch(Dispatchers.IO) {
            val attachments = attachmentsUseCase.getAttachments()
                .map { Attachment(it) }
            uiState.value = uiState.value.withAttachments(attachments)
        }
    }

}
