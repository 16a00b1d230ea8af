/*
 * Resolves a position to address text through GeoCoderManager; the add-reminder screen uses it as
 * a tapped place's title.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.GeoCoderManager

class GetLocationAddressUseCase(private val geoCoderManager: GeoCoderManager) :
    BaseUseCase<LatLng, String> {
    override suspend operator fun invoke(params: LatLng): String {
        return geoCoderManager.getAddress(params)
    }
}
