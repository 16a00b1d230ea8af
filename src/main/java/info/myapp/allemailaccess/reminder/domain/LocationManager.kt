/*
 * Supplies the device's current position and tests whether one point lies within a given number of
 * meters of another.
 */
package info.myapp.allemailaccess.reminder.domain

import com.google.android.gms.maps.model.LatLng

interface LocationManager {
    suspend fun getCurrentLocation(): LatLng

    fun isLocationInRange(
        centerLat: Double,
        centerLng: Double,
        testLat: Double,
        testLng: Double,
        meters: Int
    ): Boolean
}
