/*
 * View model for the reminder list that exposes reminders from the get-all use case and deletes
 * one on request off the main thread, logging any failure.
 */
package info.myapp.allemailaccess.reminder.screens

import android.util.Log

import androidx.lifecycle.viewModelScope

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.usecases.DeleteReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetAllRemindersUseCase
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ReminderViewModel(
    private val getRemindersUseCase: GetAllRemindersUseCase,
    private val deleteReminderUseCase: DeleteReminderUseCase
) : BaseViewModel() {

    val TAG = ReminderViewModel::class.simpleName

    /**
     * The use case is called once, when the view model is built, and the screen reads this same
     * value for its lifetime.
     */
    val reminders = getRemindersUseCase()

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, throwable.message, throwable)
        }

    fun deleteReminder(reminder: EmailReminder) {
        // viewModelScope cancels the delete if the view model is cleared, and an exception goes to
        // the handler above instead of being rethrown.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            deleteReminderUseCase(reminder)
        }
    }
}
