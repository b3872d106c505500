/*
 * Draws one of two Compose pieces from one class. A private constructor stores a variant number
 * and four loosely typed slots, and each public constructor fills those slots in its own order.
 * invoke() branches on the variant and casts the slots back, so a slot only makes sense with the
 * constructor that filled it. The pack button calls the StateSetter on tap, while the calendar row
 * only displays and takes its styling from the selected and clash flags.
 */
package app.storage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.calendar.CalendarScreen
import app.shield.StateSetter
import app.ui.theme.Accent
import app.ui3.SectionHeader
import com.fenlelix.onecareer.feature.calendar.CalRow

// Variant 0 is the action button of a credit pack row, variant 1 a calendar row.
internal class CalRowContent private constructor(private val variant: Int, private val subject: Any?, private val selected: Boolean, private val payload: Any?, private val clash: Boolean) {
    /**
     * The slots are reused here: expanded lands in selected and enabled lands in clash, which is
     * why the button below tests selected && clash.
     */
    constructor(handler: StateSetter, p: StoragePack, expanded: Boolean, enabled: Boolean):this(0, handler, expanded, p, enabled)
    /**
     * The title string goes into payload and becomes the first part of the subtitle, not the
     * headline.
     */
    constructor(row: CalRow, selected: Boolean, title: String, clash: Boolean):this(1, row, selected, title, clash)
    @Composable operator fun invoke() {
        if(variant==0){
            // These casts hold only when variant 0 came from the first public constructor;
            // otherwise they throw ClassCastException.
            val handler = subject as StateSetter
            val p = payload as StoragePack
            // Enabled only when the expanded and enabled arguments are both true; a tap hands this
            // same pack to handler.buy.
            Button(
                onClick = { handler.buy(p) },
                modifier = Modifier.height(48.dp),
                enabled = selected && clash,
                content = ComposeSetterLambda.packButtonContent,
            )
        }
        else {
            val row = subject as CalRow
            Row(
                modifier = Modifier.heightIn(min = 56.dp).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val c = CalendarScreen.accentColor(row.grp)
                // The colour bar keeps its group colour but drops to 40% opacity for a selected
                // row, while the text column drops to 60%.
                Box(
                    Modifier.size(4.dp, 40.dp)
                        .background(c.copy(alpha = if (selected) 0.4f else 1.0f), RoundedCornerShape(2.dp))
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text all width left after the 4 dp bar and 12 dp spacer.
                Column(Modifier.weight(1.0f).alpha(if (selected) 0.6f else 1.0f)) {
                    Text(
                        row.title,
                        textDecoration = if (selected) TextDecoration.LineThrough else null,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    val detail = row.detail
                    val location = row.location
                    // Blank details and web links are left out of the subtitle.
                    val subtitle = listOfNotNull(
                        payload as String,
                        if (detail.isNullOrBlank()) null else detail,
                        if (location.isNullOrBlank() || location.startsWith("http")) null else location,
                    ).joinToString(" · ")
                    // For example, title "Mon 9:00", detail "Room 4" and a location starting with
                    // http give "Mon 9:00 · Room 4"; a null title throws at the cast above.
                    Text(
                        subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The outer test repeats the three chip conditions, so the padded chip row
                    // appears only when at least one chip shows; "Needs action" is hidden once the
                    // row is selected.
                    if ((row.needsAction && !selected) || clash || row.isMandatory()) {
                        Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            if (row.needsAction && !selected) SectionHeader("Needs action", Accent.Primary)
                            if (clash) SectionHeader("Clash", Accent.Secondary)
                            if (row.isMandatory()) SectionHeader("Required", Accent.Tertiary)
                        }
                    }
                }
            }
        }
    }
}
