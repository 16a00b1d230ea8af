/*
 * Wraps one SharedPreferences instance in typed accessors bound to fixed keys. A key never written
 * reads as 0 or false. Each write goes through apply(), which updates memory at once and writes to
 * disk in the background.
 */
package info.myapp.allemailaccess.reminder.sp

import android.content.SharedPreferences

/**
 * Counters and one-time flags kept in the app's preferences.
 */
class SharedPreferenceHelper(private val sharedPreferences: SharedPreferences) {
    companion object {
        private const val APP_ENTER_COUNT = "app_enter_count"
        private const val REMINDER_CREATED_COUNT = "reminder_created_count"
        private const val TEMPLATE_SCREEN_SHOWN = "template_screen_shown"
        private const val LOCATION_PERMISSION_REVOKED_DIALOG_SHOWN = "location_permission_revoked_dialog_shown"
        private const val NOTIFICATION_PERMISSION_REVOKED_DIALOG_SHOWN = "notification_permission_revoked_dialog_shown"
    }

    /**
     * There is no increment helper; callers read the count, add to it and write the total back.
     */
    var appEnterCount: Int
        get() = sharedPreferences.getInt(APP_ENTER_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(APP_ENTER_COUNT, value).apply()

    var reminderCreatedCount: Int
        get() = sharedPreferences.getInt(REMINDER_CREATED_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(REMINDER_CREATED_COUNT, value).apply()

    var templateScreenShown: Boolean
        get() = sharedPreferences.getBoolean(TEMPLATE_SCREEN_SHOWN, false)
        set(value) = sharedPreferences.edit().putBoolean(TEMPLATE_SCREEN_SHOWN, value).apply()

    /**
     * The two permission-dialog flags use get/set functions instead of properties but store a
     * Boolean the same way.
     */
    fun getLocationPermissionRevokedDialogShown(): Boolean =
        sharedPreferences.getBoolean(LOCATION_PERMISSION_REVOKED_DIALOG_SHOWN, false)

    fun setLocationPermissionRevokedDialogShown(shown: Boolean) =
        sharedPreferences.edit().putBoolean(LOCATION_PERMISSION_REVOKED_DIALOG_SHOWN, shown).apply()

    fun getNotificationPermissionRevokedDialogShown(): Boolean =
        sharedPreferences.getBoolean(NOTIFICATION_PERMISSION_REVOKED_DIALOG_SHOWN, false)

    fun setNotificationPermissionRevokedDialogShown(shown: Boolean) =
        sharedPreferences.edit().putBoolean(NOTIFICATION_PERMISSION_REVOKED_DIALOG_SHOWN, shown).apply()
}
