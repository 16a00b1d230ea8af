/*
 * Turns a map position into address text; callers suspend for the result.
 */
package info.myapp.allemailaccess.reminder.domain

import com.google.android.gms.maps.model.LatLng

interface GeoCoderManager {
    suspend fun getAddress(latLng: LatLng): String
}
