/*
 * Adapts PlacesApiService replies to plain values. Coordinates go out as "lat,lng" text, and the
 * nested, nullable reply fields are collapsed to a list or a single point.
 */
package info.myapp.allemailaccess.reminder.data.remote.repository

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.data.remote.api.PlacesApiService
import info.myapp.allemailaccess.reminder.domain.repository.PlacesRepository

class PlacesRepositoryImpl(private val api: PlacesApiService) : PlacesRepository {
    companion object {
        // Suggestions are biased to places within this many meters of the given point.
        private const val AUTOCOMPLETE_RADIUS = 50000
    }

    /**
     * A null predictions list gives an empty list, and predictions without a description are
     * dropped.
     */
    override suspend fun autoComplete(input: String, latitude: String, longitude: String): List<String> {
        return api.autoComplete(input, "$latitude,$longitude", AUTOCOMPLETE_RADIUS)
            .predictions.orEmpty().mapNotNull { it.description }
    }

    /**
     * Only the first result is used; a missing level (results, geometry or location) ends in null.
     */
    override suspend fun searchPlace(query: String, latLng: LatLng): LatLng? {
        val location = api.searchPlaces(query, "${latLng.latitude},${latLng.longitude}")
            .results?.firstOrNull()?.geometry?.location ?: return null
        return LatLng(location.lat, location.lng)
    }
}
