/*
 * Defines reusable UI slot contents as top-level lambda values. The button labels take a RowScope
 * receiver, and some add a leading icon and an 8 dp spacer. The list-building lambdas each add a
 * single item to a LazyListScope. Because they are top-level vals, each lambda is created once and
 * the same instance is passed wherever it is used.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.load.Icons
import app.image.WindowFlagCounter
import app.learn.CalendarIcons
import app.ui3.SectionHeader
import z1.y_2

// ══════════════════════════════════════════════════════════════════════════════
// Composable slot constants
// ══════════════════════════════════════════════════════════════════════════════

internal val MAKE_ALL_DAY_BUTTON: @Composable RowScope.() -> Unit =
    { Text("Make it all day") }

internal val OK_BUTTON: @Composable RowScope.() -> Unit =
    { Text("OK") }

internal val CANCEL_BUTTON: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

/**
 * Renders the same label as OK_BUTTON, and CANCEL_BUTTON_ALT below matches CANCEL_BUTTON the same
 * way.
 */
internal val OK_BUTTON_ALT: @Composable RowScope.() -> Unit =
    { Text("OK") }

internal val CANCEL_BUTTON_ALT: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

/**
 * The icon-led buttons share one layout: an icon with no content description, an 8 dp gap, then
 * the text, which is the only spoken label.
 */
internal val JOIN_MEETING_BUTTON: @Composable RowScope.() -> Unit =
    {
        Icon(Icons.Videocam, contentDescription = null)
        Spacer(Modifier.r(8.dp))
        Text("Join meeting")
    }

internal val ADD_TO_DEVICE_CALENDAR_BUTTON: @Composable RowScope.() -> Unit =
    {
        Icon(CalendarIcons.AddToCalendar(), contentDescription = null)
        Spacer(Modifier.r(8.dp))
        Text("Add to device calendar")
    }

/**
 * Unlike the other labels, this text sets a fontWeight.
 */
internal val ASK_AI_BUTTON: @Composable RowScope.() -> Unit =
    {
        Icon(Icons.AutoAwesome, contentDescription = null)
        Spacer(Modifier.r(8.dp))
        Text("Ask AI about this", fontWeight = y_2.R)
    }

internal val OPEN_ON_WEB_BUTTON: @Composable RowScope.() -> Unit =
    {
        Icon(WindowFlagCounter.OpenInNew(), contentDescription = null)
        Spacer(Modifier.r(8.dp))
        Text("Open on the web")
    }

internal val MARK_DONE_BUTTON: @Composable RowScope.() -> Unit =
    { Text("Yes, mark done") }

internal val NOT_YET_BUTTON: @Composable RowScope.() -> Unit =
    { Text("Not yet") }

internal val TODAY_BUTTON: @Composable RowScope.() -> Unit =
    { Text("Today") }

/**
 * Invoked with a LazyListScope receiver inside a lazy list's content, this adds exactly one item:
 * a muted empty-state line indented 20 dp.
 */
internal val NOTHING_PLANNED_ITEM: LazyListScope.() -> Unit = {
    item {
        Text(
            "Nothing planned", style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
        )
    }
}

/**
 * ALL_DAY_HEADER and SCHEDULE_HEADER each add one section-header item with 16 dp horizontal
 * padding.
 */
internal val ALL_DAY_HEADER: LazyListScope.() -> Unit = {
    item {
        SectionHeader("All day", modifier = Modifier.padding(horizontal = 16.dp))
    }
}

internal val SCHEDULE_HEADER: LazyListScope.() -> Unit = {
    item {
        SectionHeader("Schedule", modifier = Modifier.padding(horizontal = 16.dp))
    }
}
