package info.myapp.allemailaccess.reminder.domain.repository

import com.google.android.gms.maps.model.LatLng

interface PlacesRepository {
    /**
     * Place names completing input, biased to the point (latitude, longitude).
     */
    suspend fun autoComplete(input: String, latitude: String, longitude: String): List<String>

    /**
     * The position of the first place found for query near latLng, or null when none is found.
     */
    suspend fun searchPlace(query: String, latLng: LatLng): LatLng?
}
