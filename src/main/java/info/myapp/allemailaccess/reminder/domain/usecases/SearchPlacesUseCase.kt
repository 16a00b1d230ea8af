/*
 * Forwards a place query and bias point to PlacesRepository.searchPlace; null means nothing was
 * found.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.repository.PlacesRepository

class SearchPlacesUseCase(private val placesRepository: PlacesRepository) {
    suspend operator fun invoke(query: String, latLng: LatLng): LatLng? {
        return placesRepository.searchPlace(query, latLng)
    }
}
