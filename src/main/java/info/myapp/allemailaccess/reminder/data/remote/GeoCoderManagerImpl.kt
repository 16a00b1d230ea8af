/*
 * Turns a map coordinate into a single-line address string using the platform Geocoder, falling
 * back to the raw coordinates when nothing is found. The public suspend function picks the
 * listener-based lookup on Android 13 (TIRAMISU) and newer, or the blocking call on older
 * versions. Both paths pass the result list to the private formatter, so they return the same
 * text.
 */
package info.myapp.allemailaccess.reminder.data.remote

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build

import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.GeoCoderManager

import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GeoCoderManagerImpl(context: Context) : GeoCoderManager {
    private val geocoder = Geocoder(context, Locale.getDefault())

    /**
     * Every branch resumes the continuation exactly once with a String. A lookup that fails gives
     * an empty string, while one that finds nothing gives the coordinates. suspendCoroutine does
     * not react to cancellation, so the caller waits until the geocoder answers.
     */
    override suspend fun getAddress(latLng: LatLng): String = suspendCoroutine { continuation ->
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            continuation.resume(getAddress(latLng, addresses))
                        }

                        override fun onError(errorMessage: String?) {
                            // A reported geocoding error gives an empty string, not the coordinate
                            // fallback.
                            continuation.resume("")
                        }
                    }
                )
            } else {
                val addresses =
                    geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                continuation.resume(getAddress(latLng, addresses))
            }
        } catch (e: Exception) {
            // Anything thrown while starting or running the lookup, such as an I/O failure from
            // the blocking call, also gives an empty string.
            continuation.resume("")
        }
    }

    /**
     * Only the first address is used. For a null or empty list the result is the latitude and
     * longitude separated by a space, e.g. LatLng(40.0, -3.5) gives "40.0 -3.5".
     */
    private fun getAddress(latLng: LatLng, addresses: List<Address>?): String {
        return if (addresses.isNullOrEmpty())
            "${latLng.latitude} ${latLng.longitude}"
        else {
            var address = ""

            // Null fields are skipped and the rest are joined in a fixed order, each followed by a
            // space except adminArea. If adminArea is null the string ends with a trailing space.
            if (addresses[0].subThoroughfare != null) {
                address = addresses[0].subThoroughfare + " "
            }
            if (addresses[0].thoroughfare != null) {
                address += addresses[0].thoroughfare + " "
            }
            if (addresses[0].locality != null) {
                address += addresses[0].locality + " "
            }
            if (addresses[0].postalCode != null) {
                address += addresses[0].postalCode + " "
            }
            if (addresses[0].subAdminArea != null) {
                address += addresses[0].subAdminArea + " "
            }
            if (addresses[0].adminArea != null) {
                address += addresses[0].adminArea
            }
            address
        }
    }
}
