package app.privacy

import android.content.Context
import app.ui3.scheduleReminder
import com.fenlelix.onecareer.feature.activities.ActivityRow

/** Brings the device's reminder for an activity in line with the row, as the list loader does. */
object CalendarSync {
    fun sync(context: Context, row: ActivityRow) = scheduleReminder(context, row)
}
