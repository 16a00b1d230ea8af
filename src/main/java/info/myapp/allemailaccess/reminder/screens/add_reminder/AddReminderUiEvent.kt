/*
 * One-off add-reminder screen event that moves the map camera to a LatLng, with zoom and animate
 * flags.
 */
package info.myapp.allemailaccess.reminder.screens.add_reminder

import com.google.android.gms.maps.model.LatLng

sealed class AddReminderUiEvent {
    data class MoveMapCamera(val latLng: LatLng, val zoom: Boolean, val animate: Boolean) :
        AddReminderUiEvent()
}
