/*
 * Handles the daily alarm from DAUAlarmManagerHelper. It sends the daily events through
 * ThirdParties, then stores the current time as dau_timestamp_of_last_run, which wasRunToday reads
 * to set the next registration's first trigger.
 */
package info.myapp.allemailaccess.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.preference.PreferenceManager
import java.util.Calendar

class DAUAlarmReceiver: BroadcastReceiver() {

    companion object {
        private val TAG = DAUAlarmReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {

        Log.d(TAG, "DAUAlarm broadcast received, starting alarm")
        ThirdParties.sendDailyInitEvents(context)

        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        sp.edit().putLong("dau_timestamp_of_last_run", Calendar.getInstance().timeInMillis).apply()

    }
}
