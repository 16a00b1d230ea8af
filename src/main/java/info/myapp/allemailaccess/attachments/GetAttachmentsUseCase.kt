/*
 * Returns the attachment manager's current list of downloaded media files, unchanged.
 */
package info.myapp.allemailaccess.attachments

import com.anggrayudi.storage.media.MediaFile

class GetAttachmentsUseCase(private val attachmentManager: IAttachmentManager) {
	fun getAttachments(): List<MediaFile> = attachmentManager.downloadedFiles
}
