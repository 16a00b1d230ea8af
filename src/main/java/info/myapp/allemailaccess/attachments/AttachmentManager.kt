/*
 * Lists, renames and deletes downloaded attachments. From Android Q, the listing covers the whole
 * downloads directory and renaming updates the MediaStore display name. Earlier versions list only
 * the AllEmailAccess subfolder and rename the file on disk.
 */
package info.myapp.allemailaccess.attachments

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.anggrayudi.storage.media.MediaFile
import com.anggrayudi.storage.media.MediaStoreCompat
import java.io.File

class AttachmentManager(private val context: Context) : IAttachmentManager {

	companion object {
		private val PATH_TO_ATTACHMENTS: String
			get() = Environment.DIRECTORY_DOWNLOADS + "/AllEmailAccess/"
	}

	override val downloadedFiles: List<MediaFile>
		get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			MediaStoreCompat.fromRelativePath(context, Environment.DIRECTORY_DOWNLOADS)
		} else {
			MediaStoreCompat.fromRelativePath(context, PATH_TO_ATTACHMENTS)
		}

	/**
	 * A blank name leaves the file unchanged.
	 */
	override fun renameAttachment(file: MediaFile, name: String) {
		if (name.isBlank()) {
			return
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// MediaFile.renameTo of the served storage library (1.5.x) throws on Android 10+ for
			// MediaStore entries, so the display name is updated through MediaStore directly.
			context.contentResolver.update(
				file.uri,
				ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, name) },
				null,
				null
			)
		} else {
			// The path is the external storage root plus the attachments folder. The file is
			// renamed only if that folder and the source file exist, and a failed rename is not
			// reported.
			val absPath = Environment.getExternalStorageDirectory().absolutePath + "/" + PATH_TO_ATTACHMENTS

			val srcFile = File(absPath + file.name)
			val dstFile = File(absPath + name)

			if (srcFile.parentFile?.exists() == true) {
				if (srcFile.exists()) srcFile.renameTo(dstFile)
			}
		}
	}

	override fun deleteAttachment(file: MediaFile) {
		file.delete()
	}

}
