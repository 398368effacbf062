/*
 * Formatting helpers with no state; the hour uses the 24-hour clock, so 2 PM formats as "14".
 */
package app.watchface.core.util

import java.util.Calendar

/**
 * Text of the digital time: the hour of the day and the minute as two digits, and the AM/PM label
 * indexed by Calendar.AM_PM.
 */
object TimeUtils {
    val dayTypes = arrayOf("AM", "PM")

    fun formatHour(calendar: Calendar): String = twoDigits(calendar.get(Calendar.HOUR_OF_DAY))

    fun formatMinute(calendar: Calendar): String = twoDigits(calendar.get(Calendar.MINUTE))

    /**
     * Pads single digits, e.g. 7 gives "07" and 42 stays "42".
     */
    private fun twoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()
}
