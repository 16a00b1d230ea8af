/*
 * The contract the attachment use cases call: list downloaded media files, rename one, delete one.
 */
package info.myapp.allemailaccess.attachments

import com.anggrayudi.storage.media.MediaFile

interface IAttachmentManager {
	val downloadedFiles: List<MediaFile>
	fun renameAttachment(file: MediaFile, name: String)
	fun deleteAttachment(file: MediaFile)
}
