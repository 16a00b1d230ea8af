/*
 * Registers and removes circular location geofences through Google Play services, each identified
 * by a caller-supplied key. Every geofence reports its enter and exit transitions as a broadcast
 * to GeofenceBroadcastReceiver. Outcomes are only logged, so callers get no success or failure
 * signal.
 */
package info.myapp.allemailaccess.reminder.data.remote

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

import info.myapp.allemailaccess.reminder.domain.GeofenceManager
import info.myapp.allemailaccess.reminder.screens.geofence.GeofenceBroadcastReceiver

class GeofenceManagerImpl(private val context: Context) : GeofenceManager {
    companion object {
        private val TAG = GeofenceManagerImpl::class.java.simpleName
    }

    /**
     * Request code 0 and an identical intent make every geofence share one PendingIntent.
     * FLAG_UPDATE_CURRENT reuses it, and FLAG_MUTABLE lets the location service add the transition
     * data to the broadcast.
     */
    private fun getGeofencePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    @SuppressLint("VisibleForTests")
    private fun getGeofencingRequest(key: String, latitude: Double, longitude: Double): GeofencingRequest {
        // The key becomes the request id, which removeGeofence later matches. The region has a
        // fixed 100-metre radius, fires on both enter and exit, and never expires on its own.
        val geofence = Geofence.Builder()
            .setRequestId(key)
            .setCircularRegion(latitude, longitude, 100f)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()

        return GeofencingRequest.Builder().apply {
            // If the device is already inside the circle when the geofence is added, an enter
            // transition fires right away.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofence(geofence)
        }.build()
    }

    /**
     * The permission check is suppressed here, so the caller must make sure location permission is
     * granted before calling.
     */
    @SuppressLint("MissingPermission")
    override fun createGeofence(key:String,latitude: Double, longitude: Double) {
        LocationServices.getGeofencingClient(context)
            .addGeofences(
                getGeofencingRequest(key, latitude,longitude),
                getGeofencePendingIntent(context)
            ).addOnSuccessListener {
                Log.d(TAG, "Successfully created geofence with key = $key")
            }.addOnFailureListener {
                Log.d(TAG, "Failed to create Geofence with key = $key: ${it.message}")
            }
    }

    override fun removeGeofence(key: String) {
        // Removes only the geofence with this request id; the returned task is not observed.
        LocationServices.getGeofencingClient(context).removeGeofences(listOf(key))
    }
}
