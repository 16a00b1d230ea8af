/*
 * Extension and top-level helpers that turn epoch-millisecond Long values and Calendar instances
 * into display strings and day comparisons for the calendar screens. Most formatters build a new
 * SimpleDateFormat with the default locale on each call. The day comparisons copy the time into a
 * fresh Calendar and zero its time of day with setMidnight, so two instants match when they fall
 * on the same local date.
 */
package info.myapp.allemailaccess.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("WeekBasedYear")
fun Long.getFormattedWeek(): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = this
    cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
    val startMonth = cal.getFormattedMonth()
    val startDay = cal.timeInMillis.getFormattedDayNumber()
    // Both ends reuse one Calendar, so the start month and day must be read before this second set
    // moves it.
    cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek + 6)
    val endMonth = cal.getFormattedMonth()
    val endDay = cal.timeInMillis.getFormattedDayNumber()
    // The month is written once when both ends fall in the same month, e.g. "03 - 09 Mar", but
    // twice otherwise, e.g. "28 Feb - 06 Mar".
    return if (startMonth == endMonth) "$startDay - $endDay $endMonth" else "$startDay $startMonth - $endDay $endMonth"
}

fun Calendar.getFormattedMonth() = SimpleDateFormat("MMM", Locale.getDefault()).format(this.time)

fun Long.isToday(): Boolean {
    val today = Calendar.getInstance().setMidnight()
    val day = Calendar.getInstance().also {
        it.timeInMillis = this
    }.setMidnight()
    return today.timeInMillis == day.timeInMillis
}

fun Long.isTodayOrLater(): Boolean {
    val today = Calendar.getInstance().setMidnight()
    val day = Calendar.getInstance().also {
        it.timeInMillis = this
    }.setMidnight()
    // Comparing midnights with >= means an instant earlier today still counts as today or later.
    return day.timeInMillis >= today.timeInMillis
}

/**
 * Mutates the receiver in place and returns the same instance so calls can be chained.
 */
fun Calendar.setMidnight(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

fun Long.getFormattedDate() = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(this)

fun Long.getFormattedDayName() = SimpleDateFormat("EEE", Locale.getDefault()).format(this)

fun Long.getFormattedMonthAndYear() = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(this)

fun Long.getFormattedDayNumber() = SimpleDateFormat("dd", Locale.getDefault()).format(this)

fun Long.formattedTime(is24HourFormat: Boolean): String {
    return if (is24HourFormat) {
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
    } else {
        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(this)
    }
}

fun Context.is24HourFormat(): Boolean = android.text.format.DateFormat.is24HourFormat(this)

fun getCurrentHour(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        LocalTime.now(ZoneId.systemDefault()).hour
    } else Date().hours
}

fun getCurrentMin(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        LocalTime.now(ZoneId.systemDefault()).minute
    } else Date().minutes
}

fun getFormattedCalendarDate(time: Long): String {
    // The quoted '_nd' is a literal placeholder in the output, replaced below by the English
    // suffix for the actual day of the month.
    val format = SimpleDateFormat("EEEE, MMMM dd'_nd' yyyy")
    val cal = Calendar.getInstance().also {
        it.timeInMillis = time
    }
    return format.format(time).replace("_nd", dayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH)))
}

fun dayOfMonthSuffix(n: Int): String {
    // 11, 12 and 13 take "th" even though they end in 1 to 3; e.g. 12 gives "th", while 22 gives
    // "nd" through n % 10 = 2.
    return if (n in 11..13) {
        "th"
    } else when (n % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}
