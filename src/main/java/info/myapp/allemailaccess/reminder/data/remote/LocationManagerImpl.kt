/*
 * Gives a one-shot current position by wrapping fused location updates in a cancellable suspend
 * call. It also checks whether two coordinates lie within a given distance.
 */
package info.myapp.allemailaccess.reminder.data.remote

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper

import androidx.annotation.RequiresPermission

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import info.myapp.allemailaccess.reminder.domain.LocationManager

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationManagerImpl(private val context: Context) : LocationManager {

    @RequiresPermission(
        allOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ]
    )
    override suspend fun getCurrentLocation(): LatLng = suspendCancellableCoroutine { continuation ->
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        // High-accuracy updates every 10 s, or as often as every 5 s. Only the first fix is used,
        // so these intervals mainly affect how soon that fix arrives.
        val locationRequest = LocationRequest.create()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val locationCallback = object : LocationCallback() {
            // If a result arrives with an empty location list, nothing resumes and the coroutine
            // keeps waiting for the next callback.
            override fun onLocationResult(p0: LocationResult) {
                // Only the first reported location is used; updates stop afterwards
                p0.locations.forEach {
                    continuation.resume(LatLng(it.latitude,it.longitude))
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    return
                }
            }
        }
        // When the caller is cancelled the callback is unregistered, so updates do not keep
        // running.
        continuation.invokeOnCancellation {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
        // Callbacks are delivered on the main thread's looper.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun isLocationInRange(
        centerLat: Double,
        centerLng: Double,
        testLat: Double,
        testLng: Double,
        meters: Int
    ): Boolean {
        // distanceBetween writes the distance in metres into results[0]; one slot is enough
        // because only the distance is read.
        val results = FloatArray(1)

        Location.distanceBetween(centerLat,centerLng,testLat,testLng,results)

        // The boundary counts as in range: with meters = 100, a distance of 100.0 gives true and
        // 100.4 gives false.
        if(results[0] <= meters)
            return true
        return false
    }
}
