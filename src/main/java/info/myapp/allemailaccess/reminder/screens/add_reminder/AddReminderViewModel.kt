/*
 * Holds the add/edit screen's reminder in a StateFlow and sends one-shot map camera moves through
 * a channel. A stored reminder is loaded on creation and marked deletable, and the edit handlers
 * copy user input into the reminder in state. A search, a map tap or the device position each sets
 * the coordinates and a location title. Save and delete pass the current reminder to the matching
 * use case.
 */
package info.myapp.allemailaccess.reminder.screens.add_reminder

import android.util.Log

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.usecases.AddReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.AutoCompleteUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.DeleteReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetLocationAddressUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetLocationUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.GetReminderUseCase
import info.myapp.allemailaccess.reminder.domain.usecases.SearchPlacesUseCase
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * State of the add/edit reminder screen. reminderId -1 means a new reminder.
 */
class AddReminderViewModel(
    private val reminderId: Int,
    isFromNotification: Boolean,
    private val getReminderUseCase: GetReminderUseCase,
    private val addReminderUseCase: AddReminderUseCase,
    private val deleteReminderUseCase: DeleteReminderUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val autoCompleteUseCase: AutoCompleteUseCase,
    private val searchPlacesUseCase: SearchPlacesUseCase,
    private val getLocationAddressUseCase: GetLocationAddressUseCase,
) : BaseViewModel() {

    /**
     * Log tag for the failures caught by coroutineExceptionHandler.
     */
    private val TAG = AddReminderViewModel::class.simpleName

    /**
     * isFromNotification only seeds the first state; nothing here changes it later.
     */
    private val _uiState = MutableStateFlow(AddReminderUiState(isFromNotification = isFromNotification))
    val uiState: StateFlow<AddReminderUiState> = _uiState

    // Buffered, so an event sent before the map is ready reaches it once it collects.
    private val _uiEvent = Channel<AddReminderUiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, so a camera move is applied once, not
     * replayed.
     */
    val uiEvent: Flow<AddReminderUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Logs an uncaught failure with its stack trace and leaves the UI state as it was.
     */
    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, throwable.message, throwable)
        }

    init {
        if (reminderId != -1) {
            launchCoroutine {
                // getReminder blocks while reading the database, so it runs on Dispatchers.IO.
                val reminder = withContext(Dispatchers.IO) { getReminderUseCase(reminderId) }
                // Deletion is enabled only once a stored reminder has loaded.
                _uiState.update { it.copy(reminder = reminder, canDelete = true) }
                // The camera jumps without animation to the saved place; a reminder without both
                // coordinates sends no move.
                reminder.latLng?.let { _uiEvent.send(AddReminderUiEvent.MoveMapCamera(it, zoom = true, animate = false)) }
            }
        }
    }

    fun onSubjectChanged(subject: String) {
        // update applies each change atomically to the latest state, so edits made at the same
        // time do not overwrite each other.
        _uiState.update { it.copy(reminder = it.reminder.copy(title = subject)) }
    }

    fun onContentChanged(content: String) {
        _uiState.update { it.copy(reminder = it.reminder.copy(content = content)) }
    }

    fun onEmailProviderSelected(title: String?, url: String?) {
        _uiState.update { it.copy(reminder = it.reminder.copy(emailTitle = title, emailUrl = url)) }
    }

    /**
     * Suggestions for the typed text near the map's centre.
     */
    fun autoComplete(input: String, latitude: String, longitude: String) {
        launchCoroutine {
            // Each call starts its own request, and its result replaces the whole suggestion list.
            val suggestions = autoCompleteUseCase(input, latitude, longitude)
            _uiState.update { it.copy(autoSuggestions = suggestions) }
        }
    }

    /**
     * The first place found for query becomes the reminder's place, titled by the query.
     */
    fun searchPlace(query: String, center: LatLng) {
        launchCoroutine {
            // No match leaves the state untouched and moves no camera.
            val latLng = searchPlacesUseCase(query, center) ?: return@launchCoroutine
            _uiState.update {
                it.copy(
                    reminder = it.reminder.copy(locationTitle = query, latitude = latLng.latitude, longitude = latLng.longitude),
                    searchPlace = latLng,
                    autoSuggestions = null
                )
            }
            _uiEvent.send(AddReminderUiEvent.MoveMapCamera(latLng, zoom = true, animate = true))
        }
    }

    /**
     * A tapped point becomes the reminder's place, titled by its address.
     */
    fun onLocationSelected(latLng: LatLng) {
        _uiState.update {
            it.copy(reminder = it.reminder.copy(latitude = latLng.latitude, longitude = latLng.longitude))
        }
        launchCoroutine {
            val address = getLocationAddressUseCase(latLng)
            _uiState.update {
                // The address is kept only if the place is still the one it was looked up for. For
                // example, tap A, then tap B before A's address returns: A's address is dropped
                // because latLng now equals B.
                if (it.reminder.latLng == latLng) it.copy(reminder = it.reminder.copy(locationTitle = address)) else it
            }
        }
    }

    fun onMyLocationClicked() {
        launchCoroutine {
            // The position returned is then treated like a map tap.
            val latLng = getLocationUseCase()
            onLocationSelected(latLng)
            // Sent at once, not after the address lookup that onLocationSelected starts in its own
            // coroutine.
            _uiEvent.send(AddReminderUiEvent.MoveMapCamera(latLng, zoom = true, animate = true))
        }
    }

    fun canSave(): Boolean = _uiState.value.canSave

    /**
     * The screen closes right after this call, so the write is not cancelled with the view model.
     */
    fun saveReminder() {
        // Captured before launching, so edits made after this call are not part of the save.
        val reminder = _uiState.value.reminder
        launchCoroutine {
            withContext(Dispatchers.IO + NonCancellable) { addReminderUseCase(reminder) }
        }
    }

    fun deleteReminder() {
        // The reminder as held in state is deleted, and its id serves for both the row and the
        // geofence key.
        val reminder = _uiState.value.reminder
        launchCoroutine {
            withContext(Dispatchers.IO + NonCancellable) { deleteReminderUseCase(reminder) }
        }
    }
}
