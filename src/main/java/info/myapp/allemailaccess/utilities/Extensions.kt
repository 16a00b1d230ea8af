@file:JvmName("Extensions")

package info.myapp.allemailaccess.utilities

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import info.myapp.allemailaccess.model.Utils

/** Converts dp to pixels with the device's density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/** The screen's width in pixels. */
fun Context.screenWidth(): Float = resources.displayMetrics.widthPixels.toFloat()

/** The screen's width in dp. */
fun screenWidthDp(context: Context): Float =
    context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density

/** The screen's height in pixels. */
fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/** A long snackbar with the message; the caller shows it. */
fun showSnackbar(context: Context, view: View, message: String): Snackbar =
    Snackbar.make(context, view, message, Snackbar.LENGTH_LONG)

/** A long snackbar with the message and one action button running action; the caller shows it. */
fun showActionSnackbar(
    context: Context,
    view: View,
    message: String,
    actionText: String,
    action: () -> Unit
): Snackbar = Snackbar.make(context, view, message, Snackbar.LENGTH_LONG)
    .setAction(actionText) { action() }

fun Context.getFormattedString(resId: Int, vararg args: Any): String = getString(resId, *args)

/** The resource's text, styling kept. */
fun Context.getResourceText(resId: Int): CharSequence = getText(resId)

/** The resource's text, or defaultText when the resource is missing or empty. */
fun Context.getResourceTextOrDefault(resId: Int, defaultText: String): CharSequence {
    val text = try {
        getText(resId)
    } catch (e: Resources.NotFoundException) {
        null
    }
    return if (text.isNullOrEmpty()) defaultText else text
}

/**
 * True when this start follows an update of an earlier install (the package was updated after it
 * was first installed).
 */
fun Activity.getLaunchArgs(): Boolean = try {
    val info = packageManager.getPackageInfo(packageName, 0)
    info.lastUpdateTime != info.firstInstallTime
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** True when the device has a connected network at this start. */
fun Activity.getLaunchSource(): Boolean = Utils.isNetworkAvailable(this)
