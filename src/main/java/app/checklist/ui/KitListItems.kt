/*
 * Extension functions on LazyListScope, each adding one list item per element of the given list:
 * checklist entries as clickable cards, and assessment rows, dashboard events, timeline entries
 * and upcoming or past meetings as rows. Each function takes an EventCallbacks and a DateFormat.
 * Every function except eventItems wires a tap to the matching callback with the tapped element,
 * while eventItems hands the callbacks to EventRow. They only emit items, so they must be called
 * inside a lazy list's content block.
 */
package app.checklist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.actions.EventCallbacks
import app.assess.ui.AssessRowItem
import app.assess.ui.EventRow
import app.dashboard.DashboardItem
import app.design.ClickableCard
import app.design.ListRow
import app.design.upcomingIcon
import app.icons.pastIcon
import app.meet.formatMeetingTime
import app.money.DateFormat
import app.money.formatDate
import app.money.formatTime
import app.money.parseInstant
import app.recap.MeetingRecapBadge
import app.shared.AppIcons
import app.status.RowStatus
import app.timeline.TimelineEntry
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.meet.MeetingRow
import java.time.ZoneId

/**
 * The whole card is the tap target, and opening passes the entry itself to the callback.
 */
fun LazyListScope.kitEntryItems(
    entries: List<KitEntry>,
    actions: EventCallbacks,
    formatter: DateFormat,
) {
    items(entries) { entry ->
        ClickableCard(onClick = { actions.openKitEntry(entry) }) {
            KitEntryContent(entry, formatter)
        }
    }
}

/**
 * The row's click lambda captures the row, so each item opens its own assessment.
 */
fun LazyListScope.assessRowItems(
    rows: List<AssessRow>,
    formatter: DateFormat,
    actions: EventCallbacks,
) {
    items(rows) { row ->
        AssessRowItem(row, formatter, { actions.openAssessment(row) })
    }
}

fun LazyListScope.eventItems(
    events: List<DashboardItem>,
    formatter: DateFormat,
    callbacks: EventCallbacks,
) {
    items(events) { item ->
        EventRow(
            item = item,
            formatter = formatter,
            callbacks = callbacks,
        )
    }
}

/**
 * Builds each row's meta from the entry's timestamp, picks the icon from its status, and always
 * shows a chevron.
 */
fun LazyListScope.timelineItems(
    entries: List<TimelineEntry>,
    formatter: DateFormat,
    actions: EventCallbacks,
) {
    items(entries) { entry ->
        val at = entry.at
        val instant = parseInstant(at)
        // Shows the raw timestamp when it can't be parsed.
        val meta = if (instant == null) {
            // A null timestamp also lands here and becomes an empty meta line instead of the text
            // "null".
            at ?: ""
        } else {
            // Converts to the device's current zone, so one stored instant can show different
            // dates and times on devices in different zones.
            val time = instant.atZone(ZoneId.systemDefault())
            // The result is the formatted date, then a comma and space, then the formatted time,
            // both from the same DateFormat.
            formatDate(time.toLocalDate(), formatter, true) + ", " + formatTime(time.toLocalTime(), formatter)
        }
        val status = entry.status
        // Only RowStatus.Active gets the active icon; every other status falls back to the
        // inactive one, while the status itself is still passed through unchanged.
        val icon = if (status == RowStatus.Active) AppIcons.Active else AppIcons.Inactive
        ListRow(
            title = entry.title,
            meta = meta,
            badge = entry.badge,
            icon = icon,
            status = status,
            showChevron = true,
            onClick = { actions.openTimelineEntry(entry) },
        )
    }
}

fun LazyListScope.upcomingMeetingItems(
    meetings: List<MeetingRow>,
    formatter: DateFormat,
    actions: EventCallbacks,
) {
    items(meetings) { row ->
        val title = row.title
        // listOfNotNull drops a missing org name or time, so no empty segment or doubled separator
        // appears; with no org name the meta is just the time, then "30 min" for a 30-minute
        // meeting.
        val meta = listOfNotNull(
            row.orgName,
            formatMeetingTime(row, formatter),
            "${row.durationMin} min",
        ).joinToString(" \u00b7 ")
        ListRow(
            title = title,
            meta = meta,
            icon = upcomingIcon,
            status = RowStatus.Active,
            showChevron = true,
            onClick = { actions.openMeeting(row) },
        )
    }
}

fun LazyListScope.pastMeetingItems(
    meetings: List<MeetingRow>,
    formatter: DateFormat,
    actions: EventCallbacks,
) {
    items(meetings) { row ->
        val title = row.title
        // Past rows leave out the duration and keep only org name and time.
        val meta = listOfNotNull(
            row.orgName,
            formatMeetingTime(row, formatter),
        ).joinToString(" \u00b7 ")
        // Past rows are marked Done, show a recap badge instead of a chevron, and open the recap
        // rather than the meeting.
        ListRow(
            title = title,
            meta = meta,
            icon = pastIcon,
            status = RowStatus.Done,
            trailing = { MeetingRecapBadge(row) },
            showChevron = false,
            onClick = { actions.openMeetingRecap(row) },
        )
    }
}
