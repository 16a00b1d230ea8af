/*
 * Adds and removes geofences by string key; the use cases pass the reminder id.
 */
package info.myapp.allemailaccess.reminder.domain

interface GeofenceManager {
    fun createGeofence(key: String, latitude: Double, longitude: Double)

    fun removeGeofence(key: String)
}
