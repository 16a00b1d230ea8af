package info.myapp.allemailaccess.reminder.domain.model

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import kotlinx.parcelize.Parcelize

/**
 * A reminder tied to a place. An id of 0 is a reminder not saved yet.
 */
@Parcelize
data class EmailReminder(
    val id: Int = 0,
    val title: String = "",
    val content: String? = null,
    val locationTitle: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val emailTitle: String? = null,
    val emailUrl: String? = null,
) : Parcelable {
    /**
     * Null until both coordinates are set.
     */
    val latLng: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
