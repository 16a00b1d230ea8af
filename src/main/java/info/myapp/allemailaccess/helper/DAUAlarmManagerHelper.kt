/*
 * Schedules a repeating daily broadcast to DAUAlarmReceiver. A PendingIntent with request code 0
 * is both the alarm and the sign that it is already set. registerAlarm may be called repeatedly
 * and does nothing while that PendingIntent exists. The first trigger depends on
 * dau_timestamp_of_last_run, which the receiver writes after each run: if that falls on today, the
 * first alarm is a day away, otherwise about two minutes away.
 */
package info.myapp.allemailaccess.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log
import androidx.preference.PreferenceManager
import java.util.Calendar

object DAUAlarmManagerHelper {

    private val TAG = DAUAlarmManagerHelper::class.java.simpleName

    @JvmStatic
    fun registerAlarm(context: Context) {

        if(!isAlarmRegistered(context)){
            Log.d(TAG, "registerAlarm: ")

            val intent = Intent(context, DAUAlarmReceiver::class.java)

            // Same component, request code 0 and no extras as the lookup in isAlarmRegistered, so
            // that lookup finds this PendingIntent; the two must change together.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            var calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            // If the service is unavailable, am is null and the ?. calls below schedule nothing.
            val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

            if(wasRunToday(context)) {
                Log.d(TAG, "registerAlarm: add a day to the alarm")
                // Example: last run at 09:00 today and called at 15:00, so the first alarm is near
                // 15:00 tomorrow and then roughly every 24 hours, with inexact timing.
                am?.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent)
            } else {
                calendar.add(Calendar.MINUTE, 2)
                Log.d(TAG, "registerAlarm: add some minutes to alarm")
                am?.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
            }

            val dateString = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString()

            Log.d(TAG, "registerAlarm: date = $dateString")
        } else {
            Log.d(TAG, "registerAlarm: already registered")
        }
    }

    private fun isAlarmRegistered(context: Context): Boolean {
        return PendingIntent.getBroadcast(context, 0,
            Intent(context, DAUAlarmReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
        ) != null
    }

    /**
     * True only when the stored timestamp is nonzero and matches today's day of year and year in
     * the default time zone; 0 means never run. A run at 23:59 and a call at 00:01 count as
     * different days.
     */
    private fun wasRunToday(context: Context): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val time = sp.getLong("dau_timestamp_of_last_run", 0)

        return if(time != 0L) {
            val timeCalender = Calendar.getInstance()
            val lastTime = Calendar.getInstance()

            timeCalender.timeInMillis = System.currentTimeMillis()
            lastTime.timeInMillis = time

            timeCalender[Calendar.DAY_OF_YEAR] == lastTime[Calendar.DAY_OF_YEAR] && timeCalender[Calendar.YEAR] == lastTime[Calendar.YEAR]
        } else {
            false
        }
    }

}
