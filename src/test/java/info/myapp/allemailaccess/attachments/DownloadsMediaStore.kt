/*
 * Stands in for the media content provider under MediaStore.AUTHORITY, backed by one table in an
 * in-memory SQLite database. Tests call register, then add rows. Query, update and delete all go
 * to that table after where picks the filter. A URI ending in a number narrows the call to that
 * row's _id. Insert and getType answer null.
 */
package info.myapp.allemailaccess.attachments

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore

import org.robolectric.Robolectric

/**
 * The "media" provider for tests (Robolectric has none): a Downloads table in an in-memory
 * database, answering the MediaStore queries, updates and deletes the storage library makes.
 */
class DownloadsMediaStore : ContentProvider() {
    /**
     * create(null) opens an in-memory database that lives only as long as this provider instance,
     * so each register starts empty. The column names equal the MediaColumns constants used in
     * add.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, date_modified INTEGER, relative_path TEXT)")
    }

    override fun onCreate() = true

    /**
     * SQLite assigns _id as the integer primary key. Every row gets the relative path "Download/",
     * and the date is in seconds.
     */
    fun add(name: String, mimeType: String, dateModifiedSeconds: Long) {
        db.insert("downloads", null, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_MODIFIED, dateModifiedSeconds)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/")
        })
    }

    /**
     * A URI whose last segment is a number, for example one ending in /7, becomes "_id = ?" with
     * ["7"], and the caller's selection is ignored. Any other URI, such as a collection URI,
     * passes the selection and arguments through unchanged.
     */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<out String>?> =
        uri.lastPathSegment?.toLongOrNull()?.let { "_id = ?" to arrayOf(it.toString()) } ?: (selection to args)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val (w, a) = where(uri, selection, args)
        return db.query("downloads", projection, w, a, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val (w, a) = where(uri, selection, args)
        return db.update("downloads", values, w, a)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val (w, a) = where(uri, selection, args)
        return db.delete("downloads", w, a)
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    companion object {
        /**
         * Creates the provider and registers it under MediaStore.AUTHORITY, so the app's content
         * resolver calls reach this table.
         */
        fun register(): DownloadsMediaStore = Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
