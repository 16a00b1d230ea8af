package info.myapp.allemailaccess.model

import android.content.Context
import android.net.ConnectivityManager

/**
 * Screen and network helpers read by the provider, edit and attachment screens. Sizes are in
 * pixels.
 */
object Utils {

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Without a context there is no screen to measure, and the height is 0.
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Horizontal offset for a popup menu dropped from a row's menu button: 120 dp to the left,
     * so the menu opens towards the row and stays on screen.
     */
    @JvmStatic
    fun getPopupOffset(context: Context): Int =
        -(120 * context.resources.displayMetrics.density).toInt()
}
