/*
 * Holds the fixed content slots for the agenda dialogs. Each val is a composable lambda that
 * either fills a button's content row (RowScope receiver) or renders one lazy-list item
 * (LazyItemScope receiver). Because they are vals on a singleton object, callers get the same
 * lambda instance on every recomposition. None of them takes arguments, so callers pass them
 * straight into button content or item slots.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.JobDetailSections
import app.jobs.ui.LoadingIndicator
import app.jobs.ui.addToCalendarIcon
import app.jobs.ui.openOnWebIcon
import icons.AppIcons

internal object AgendaDialogLambdas {
    val makeAllDayButton: @Composable RowScope.() -> Unit = {
        Text("Make it all day")
    }
    val okButton: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
    val dismissButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
    /**
     * Icon buttons share one layout: an icon with no content description, because the label beside
     * it names the action, then an 8 dp gap, then the label.
     */
    val joinMeetingButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.meeting, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Join meeting")
    }
    val addToDeviceCalendarButton: @Composable RowScope.() -> Unit = {
        Icon(addToCalendarIcon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Add to device calendar")
    }
    val askAiButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.assistant, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Ask AI about this", fontWeight = K1.z.U)
    }
    val openOnWebButton: @Composable RowScope.() -> Unit = {
        Icon(openOnWebIcon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Open on the web")
    }
    /**
     * This progress item says that adding to the calendar is under way. Its row centres the
     * indicator and the label vertically, and the label uses the muted onSurfaceVariant colour so
     * it reads as status rather than content.
     */
    val addingToCalendarItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LoadingIndicator("Adding to your calendar")
            Spacer(Modifier.width(8.dp))
            Text(
                "Adding to your calendar\u2026",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
    val markDoneButton: @Composable RowScope.() -> Unit = {
        Text("Yes, mark done")
    }
    val notYetButton: @Composable RowScope.() -> Unit = {
        Text("Not yet")
    }
    val todayButton: @Composable RowScope.() -> Unit = {
        Text("Today")
    }
    /**
     * This placeholder item is indented 20 dp, which is deeper than the 16 dp section headers, and
     * it uses the small muted body style.
     */
    val nothingPlannedItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Nothing planned",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    /**
     * The two section headers below differ only in their title and share 16 dp horizontal padding.
     */
    val allDayItem: @Composable LazyItemScope.() -> Unit = {
        JobDetailSections.section("All day", Modifier.padding(horizontal = 16.dp))
    }
    val scheduleItem: @Composable LazyItemScope.() -> Unit = {
        JobDetailSections.section("Schedule", Modifier.padding(horizontal = 16.dp))
    }
}
