/*
 * Counts app entries and created reminders in shared preferences through SharedPreferenceHelper.
 * It reports a milestone when a count exactly equals one of the fixed thresholds. Callers
 * increment a count first and then ask whether the new value is a milestone.
 */
package info.myapp.allemailaccess.logpoints

import android.content.SharedPreferences
import info.myapp.allemailaccess.reminder.sp.SharedPreferenceHelper

class LogPointsHelper(sharedPreferences: SharedPreferences) {

    private val preferenceHelper = SharedPreferenceHelper(sharedPreferences)
    private val appEnterThresholds = listOf(5, 10, 20, 50)
    private val reminderThresholds = listOf(1, 5, 10)

    fun incrementAppEnterCount() {
        preferenceHelper.appEnterCount++
    }

    fun incrementReminderCreatedCount() {
        preferenceHelper.reminderCreatedCount++
    }

    /**
     * The test is exact membership, so a count of 10 is a milestone, while 7 or 60 is not.
     */
    fun isAppEnterMilestone(): Boolean {
        return preferenceHelper.appEnterCount in appEnterThresholds
    }

    fun isReminderMilestone(): Boolean {
        return preferenceHelper.reminderCreatedCount in reminderThresholds
    }

    fun getAppEnterCount(): Int {
        return preferenceHelper.appEnterCount
    }

    fun getReminderCreatedCount(): Int {
        return preferenceHelper.reminderCreatedCount
    }
}
