/*
 * Deletes one media file by handing it to the attachment manager.
 */
package info.myapp.allemailaccess.attachments

import com.anggrayudi.storage.media.MediaFile

class DeleteAttachmentUseCase(private val attachmentManager: IAttachmentManager) {
	fun delete(file: MediaFile) = attachmentManager.deleteAttachment(file)
}
