/*
 * Splits an epoch instant into calendar fields read in GMT with the root locale and returns them
 * as a TimeFields value; a null input keeps the Calendar's current time.
 */
package util.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal object TimeParts {
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    fun fromEpochMillis(
        epochMillis: Long?,
    ): TimeFields {
        val locale = Locale.ROOT
        val cal = Calendar.getInstance(GMT_ZONE, locale)
        if (epochMillis != null) {
            cal.timeInMillis = epochMillis
        }

        // In the GMT zone both offsets are zero, so the timestamp below equals the instant itself;
        // for example, 1000 ms stays 1000.
        val rawOffsetMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)

        // Calendar.MONTH is zero-based, so January maps to Month.entries[0], and Sunday (1)
        // becomes weekday index 6.
        return TimeFields(
            second = cal.get(Calendar.SECOND),
            minute = cal.get(Calendar.MINUTE),
            hour = cal.get(Calendar.HOUR_OF_DAY),
            // Calendar numbers Sunday as 1; shift so that Monday is index 0
            weekday = TimeModel.Weekday.entries[(cal.get(Calendar.DAY_OF_WEEK) + 5) % 7],
            day = cal.get(Calendar.DAY_OF_MONTH),
            dayOfYear = cal.get(Calendar.DAY_OF_YEAR),
            month = TimeModel.Month.entries[cal.get(Calendar.MONTH)],
            year = cal.get(Calendar.YEAR),
            timestamp = cal.timeInMillis + rawOffsetMillis,
        )
    }
}
