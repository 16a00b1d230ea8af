/*
 * Gives the view model a coroutine exception handler that logs each exception and then rethrows
 * it.
 */
package info.myapp.allemailaccess

import android.util.Log

import info.myapp.allemailaccess.reminder.screens.add_reminder.AddReminderViewModel
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class HomeViewModel : BaseViewModel(){
    /**
     * The tag comes from AddReminderViewModel, so these log lines appear under that class name.
     */
    private val TAG = AddReminderViewModel::class.simpleName

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.d(TAG, " Coroutines Exception: $exception")
                // Rethrowing means that, after being logged, the exception is not swallowed.
                throw exception
            }
        }

}
