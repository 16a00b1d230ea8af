/*
 * Receives geofence broadcasts from Google Play services. For an enter or exit event with a known
 * triggering location, it loads the current reminders in a background coroutine and posts a
 * notification for each reminder within 100 meters of that location. onReceive filters the event,
 * showNotification does the range check, and sendNotification makes sure the channel exists before
 * building a notification that opens MainActivity with the reminder attached. Every notification
 * uses one fixed id, so a later one replaces an earlier one. Errors and skipped events are only
 * logged.
 */
package info.myapp.allemailaccess.reminder.screens.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.reminder.data.remote.LocationManagerImpl
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.usecases.GetAllRemindersUseCase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Koin injects this lazily, so it is resolved on first use inside the coroutine, not when the
     * receiver is created.
     */
    val getReminderUseCase: GetAllRemindersUseCase by inject()
    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent != null) {
            if(geofencingEvent.hasError()){
                geoError(geofencingEvent.errorCode)
                return
            }

            // Dwell transitions and any other value fall to the else branch and are only logged.
            when (geofencingEvent.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER,
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    //Location where transition occurred.
                    val location = geofencingEvent.triggeringLocation
                    if (location != null) {
                        showNotification(context = context, location = location)
                    } else {
                        Log.e(TAG, "Location is null")
                    }

                    // This is logged even when the location was null and nothing was scheduled.
                    Log.i(TAG, "SHOW NOTIFICATION")
                }
                else -> Log.i(TAG, "OUTSIDE SCOPE")
            }
        } else {
            // The intent held no readable geofencing event; it is logged through the same path as
            // a reported error.
            geoError(errorCode = 0)
        }


    }

    fun showNotification(context: Context, location: Location) {
        // The coordinates are copied out before launching, and the coroutine runs on after
        // onReceive has returned.
        val lat = location.latitude
        val lng = location.longitude


        // Only the first emission is checked: the reminders as they are at this geofence event.
        GlobalScope.launch {
            Log.d(TAG, " start launcher")
            // A null list posts nothing.
            getReminderUseCase.invoke().take(1).collect {
                Log.d(TAG, " list ${it?.size}")
                // Each reminder is checked on its own, so several reminders can be in range and
                // each calls sendNotification.
                it?.forEach {

                    // Reminders missing either coordinate are skipped without a log entry.
                    if (it.latitude != null && it.longitude != null) {
                        // The triggering location is passed as the center and the reminder's
                        // coordinates as the test point.
                        val isInRange = LocationManagerImpl(context).isLocationInRange(
                            centerLat = lat,
                            centerLng = lng,
                            testLat = it.latitude,
                            testLng = it.longitude,
                            // The geofence's own radius (GeofenceManagerImpl), so a reported ENTER is in range.
                            meters = 100
                        )
                        Log.d(TAG, " is in range: $isInRange")
                        if (isInRange) {
                            sendNotification(
                                context = context,
                                reminder = it
                            )
                            Log.i(TAG, "reminder in range ${it.title}")
                        }
                    }
                }
            }

        }

    }

    private fun geoError(errorCode: Int) {
        // Turns the status code into a readable name for the log.
        val errorMessage = GeofenceStatusCodes.getStatusCodeString(errorCode)
        Log.e(TAG, errorMessage)
    }

    /**
     * This runs before every notification; Android treats creating a channel whose id already
     * exists as an update, not a duplicate.
     */
    private fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id in sendNotification, or notifications are posted to a
            // channel that was never created.
            val channelId = "1234"
            val name = "notification"
            // High importance allows heads-up display on API 26+; older versions use the builder's
            // PRIORITY_HIGH instead.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = "Notes reminder"
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
        }
    }

    private fun sendNotification(context: Context, reminder: EmailReminder) {
        val channelId = "1234"
        val titleText = context.getString(R.string.reminder)
        val contextText = reminder.title

        createNotificationChannel(context)

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK
            // discards the existing task, so MainActivity starts fresh with the extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("reminder", reminder)
        }

        // Because the request code is always 0 and FLAG_UPDATE_CURRENT is set, every notification
        // shares one PendingIntent whose extras are overwritten by the latest reminder; Android
        // 12+ requires a mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Auto-cancel removes the notification when it is tapped.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_email_reminder)
            .setContentTitle(titleText)
            .setContentText(contextText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Because the id is fixed, a second reminder in range replaces the first notification
        // instead of adding another.
        with(NotificationManagerCompat.from(context)) {
            // notificationId is a unique int for each notification that you must define
            notify(13333, builder.build())
        }
    }

    companion object {
        /**
         * Shared by every log call in this receiver.
         */
        private val TAG: String = GeofenceBroadcastReceiver::class.java.simpleName
    }
}
