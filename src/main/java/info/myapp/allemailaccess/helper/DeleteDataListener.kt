/*
 * Callback that reports a data deletion's outcome as a Boolean status.
 */
package info.myapp.allemailaccess.helper

interface DeleteDataListener {
    fun onDataDeleted(status: Boolean)
}
