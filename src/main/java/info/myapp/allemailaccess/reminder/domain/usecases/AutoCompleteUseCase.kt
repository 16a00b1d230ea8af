/*
 * Passes the typed text and the bias point, as strings, straight to PlacesRepository.autoComplete
 * and returns its suggestions.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.reminder.domain.repository.PlacesRepository

class AutoCompleteUseCase(private val placesRepository: PlacesRepository) {
    suspend operator fun invoke(input: String, latitude: String, longitude: String): List<String> {
        return placesRepository.autoComplete(input, latitude, longitude)
    }
}
