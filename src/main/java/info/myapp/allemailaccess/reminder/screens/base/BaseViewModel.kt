/*
 * Runs coroutines in viewModelScope under the subclass's exception handler, so uncaught failures
 * reach that handler and all launched work is cancelled when the ViewModel is cleared.
 */
package info.myapp.allemailaccess.reminder.screens.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent {
    abstract val coroutineExceptionHandler: CoroutineExceptionHandler
    protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(coroutineExceptionHandler) { block() }
}
