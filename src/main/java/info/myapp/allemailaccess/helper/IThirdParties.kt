package info.myapp.allemailaccess.helper

import android.content.Context

/**
 * The calls the app makes on its tracking partners.
 */
interface IThirdParties {
    fun initSdks(context: Context)
    fun sendDailyInitEvents(context: Context)
    fun startAllTracking(context: Context)
    fun deleteUserData(context: Context, listener: (Boolean) -> Unit)
}
