package app.journey.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.display.parseInstant

/**
 * Opens the phone's calendar with a new entry filled in. Returns false when no app takes it.
 * Times that do not parse are left for the calendar app to ask.
 */
fun addEvent(context: Context, title: String, startsAt: String?, endsAt: String?, location: String, description: String): Boolean {
    val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    parseInstant(startsAt)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.toEpochMilli()) }
    parseInstant(endsAt)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.toEpochMilli()) }
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
