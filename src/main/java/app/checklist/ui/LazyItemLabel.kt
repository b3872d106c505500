package app.checklist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.jobs.ui.AppPassiveRow
import app.journey.ui.formatTimestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A passive text row shown as a lazy-list item; [kind] picks how the timestamp is printed. */
fun LazyItemLabel(timestamp: Long, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        // Kind 0 appends a reminder that ticking items needs internet.
        0 -> AppPassiveRow(formatTimestamp(timestamp) + " \u00b7 ticking items needs internet")
        // Kind 6 prints day, short month and 24-hour time in the device locale instead of using
        // formatTimestamp.
        6 -> AppPassiveRow(SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(Date(timestamp)))
        else -> AppPassiveRow(formatTimestamp(timestamp))
    }
}
