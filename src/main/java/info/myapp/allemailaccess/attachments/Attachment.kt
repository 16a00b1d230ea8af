/*
 * Wraps a MediaFile as a list item and exposes its name, MIME type, extension, URI path and a
 * formatted date. Equality and hashing depend only on the wrapped file.
 */
package info.myapp.allemailaccess.attachments

import android.os.Build
import com.anggrayudi.storage.media.MediaFile
import info.myapp.allemailaccess.calendar.getFormattedDate
import info.myapp.allemailaccess.model.BaseModel

class Attachment(private val file: MediaFile) : BaseModel() {

    internal val mediaFile: MediaFile
        get() = file

    /**
     * A null URI path becomes empty; the adapter uses this value to match attachments across list
     * updates.
     */
    private val path = file.uri.path ?: ""

    internal val path2: String
        get() {
            return path
        }

    val name = file.name

    val mimeType = file.mimeType

    val extension = file.extension

    /**
     * From Android Q the timestamp is multiplied by 1000 before formatting, so 5 becomes 5000;
     * earlier versions format it unchanged.
     */
    val dateText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        (file.lastModified * 1000).getFormattedDate()
    } else {
        file.lastModified.getFormattedDate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false
        if (mediaFile != other.mediaFile) return false
        return true
    }

    override fun hashCode(): Int {
        return mediaFile.hashCode()
    }

    override fun toString(): String {
        return "Attachment(file=$mediaFile)"
    }
}
