/*
 * Renames one media file to the given name through the attachment manager.
 */
package info.myapp.allemailaccess.attachments

import com.anggrayudi.storage.media.MediaFile

class RenameAttachmentUseCase(private val attachmentManager: IAttachmentManager) {
	fun rename(file: MediaFile, name: String) = attachmentManager.renameAttachment(file, name)
}
