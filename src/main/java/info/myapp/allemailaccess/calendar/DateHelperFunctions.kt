package info.myapp.allemailaccess.calendar

import android.content.Context
import java.util.Calendar

/**
 * The plain-function forms of the DateHelper.kt extensions, for the callers that pass the value as
 * an argument. They live in their own file: beside the extensions they would have the same JVM
 * signatures.
 */
class DateHelper(private val context: Context) {
    fun is24HourFormat(): Boolean? = context.is24HourFormat()
}

fun getFormattedMonthAndYear(time: Long) = time.getFormattedMonthAndYear()

fun setMidnight(calendar: Calendar) = calendar.setMidnight()

fun formattedTime(time: Long, is24HourFormat: Boolean) = time.formattedTime(is24HourFormat)

fun is24HourFormat(context: Context) = context.is24HourFormat()
