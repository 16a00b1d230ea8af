/*
 * Gives callers the current position as a LatLng by delegating to the location manager.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import android.annotation.SuppressLint

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.LocationManager

class GetLocationUseCase(private val locationManager: LocationManager) {

    /**
     * Lint's missing-permission warning is turned off here, and this method makes no permission
     * check of its own.
     */
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(): LatLng {
        return locationManager.getCurrentLocation()
    }
}
