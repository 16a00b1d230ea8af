/*
 * Immutable add-reminder screen state whose two flags are recomputed from the current reminder on
 * each read.
 */
package info.myapp.allemailaccess.reminder.screens.add_reminder

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder

data class AddReminderUiState(
    val isFromNotification: Boolean = false,
    val reminder: EmailReminder = EmailReminder(),
    val canDelete: Boolean = false,
    val autoSuggestions: List<String>? = null,
    val searchPlace: LatLng? = null,
) {
    /**
     * True only when the screen was opened from a notification and the reminder has both an email
     * title and an email URL.
     */
    val canOpenEmailUrl: Boolean
        get() = isFromNotification && reminder.emailTitle != null && reminder.emailUrl != null

    /**
     * A reminder with a title and a location title but a null latitude still gives false.
     */
    val canSave: Boolean
        get() = reminder.title.isNotEmpty()
                && reminder.locationTitle.isNotEmpty()
                && reminder.latitude != null
                && reminder.longitude != null
}
