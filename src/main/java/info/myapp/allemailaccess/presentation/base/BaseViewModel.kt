/*
 * A base ViewModel that holds UI state of type T in a StateFlow and one-off UiEvents in a
 * SharedFlow. Subclasses change state through updateUiState reducers and emit through sendEvent,
 * while the UI collects both through the read-only getters.
 */
package info.myapp.allemailaccess.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<T>(initialUIState: T) : ViewModel() {

    private val uiState = MutableStateFlow(initialUIState)
    /**
     * With no replay, an event emitted while nothing collects is lost; the single buffer slot lets
     * emit return without waiting for a slow collector.
     */
    private val events = MutableSharedFlow<UiEvent>(replay = 0, extraBufferCapacity = 1)
    fun getUiState(): StateFlow<T> = uiState
    fun getEvents(): SharedFlow<UiEvent> = events
    protected fun updateUiState(reducer: T.() -> T) {
        // The reducer runs in a coroutine on viewModelScope, so the new state lands after this
        // call returns; a null current state or a null result leaves the state unchanged.
        viewModelScope.launch { uiState.value?.let { uiState.value = reducer(it) ?: return@launch } }
    }

    protected suspend fun sendEvent(event: UiEvent) {
        events.emit(event)
        events.resetReplayCache()
    }

}
