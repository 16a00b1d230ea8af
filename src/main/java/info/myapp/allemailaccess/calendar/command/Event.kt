package info.myapp.allemailaccess.calendar.command

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
       private set // Allow external read but not write
    /**
     * [getContentIfNotHandled] returns the content and prevents its use again
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content and every later call returns null, so the content is
        // consumed only once.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * [peekContent] returns the content, even if it's already been handled
     */
    fun peekContent(): T = content

}
