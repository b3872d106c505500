/*
 * Picks one small piece of row UI from an integer kind and an untyped item. It casts the item to
 * the type that kind expects and draws text, a status pill, a tag chip, a button or a short row.
 * The class only holds the two values; all the work happens in invoke, which is composable and so
 * must run inside a composition. Kind and item must match, or the cast throws a
 * ClassCastException, and any kind outside 0 to 28 falls to the action button branch. Several
 * status branches humanize the status string and take the pill tone from toneForStatus.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.feature.assess.ExamAttemptRow
import com.fenlelix.onecareer.feature.calendar.CalRow
import app.actions.ActionItem
import app.buttons.ButtonContents
import app.counters.PendingCount
import app.feature.VisibleEntry
import app.files.TrashPrompt
import app.ai.setup.Field2
import app.ai.setup.FieldType
import app.headers.SectionHeader
import app.review.IntegrityScreens
import app.labels.LabelItem
import app.modes.modeTone
import app.notices.NoticeItem
import app.report.ReportSection
import app.report.ReportTitle
import app.scores.ScoreRow
import app.summary.SummaryLine
import app.text.TextFormats
import app.titles.TitleItem
import app.ui.components.StatusPill
import app.ui.components.TagChip
import app.ui.components.formatScore
import app.ui.theme.Accent

/** Renders one of several small row contents, chosen by [kind], for the item in [data]. */
class RowContentRenderer(
    private val kind: Int,
    private val data: Any?,
) {
    /**
     * Declared as an operator, so a composable caller draws the row by calling the renderer
     * instance like a function.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Text(ValueFormatter.formatBytes((data as RosterRow).size), style = MaterialTheme.typography.m)
            1 -> {
                val member = data as MemberRow
                val status = member.status
                // Only the exact string "active" shows the role label in the primary accent; every
                // other status shows "Disabled" in the danger accent.
                StatusPill(
                    if (status == "active") OrgRoles.roleLabel(member.role) else "Disabled",
                    if (status == "active") Accent.PRIMARY else Accent.DANGER
                )
            }
            2 -> {
                val filterBar = data as FilterBar
                // The suffix appears only for a positive count: an active count of 3 gives
                // "Filters (3)", and 0 gives just "Filters".
                Text(
                    "Filters" + if (filterBar.state.current().activeCount > 0) " (${filterBar.state.current().activeCount})" else ""
                )
            }
            // Only a CallIdle state reads "Call"; every other CallState reads "Calling…".
            3 -> Text(if (data as CallState is CallIdle) "Call" else "Calling\u2026")
            4 -> {
                val status = (data as ApplicationEntry).status
                StatusPill(ValueFormatter.humanize(status), toneForStatus(status))
            }
            5 -> {
                val detail = data as DetailRow
                Text("${detail.title} · ${detail.subtitle}")
            }
            6 -> {
                val n = data as InterviewRecord
                // The plural follows the candidate count: 1 gives "Reject 1 candidate?" and 2
                // gives "Reject 2 candidates?".
                Text("Reject ${n.candidates.size} candidate${if (n.candidates.size == 1) "" else "s"}?")
            }
            7 -> {
                val e = data as PortalItem
                val first = e.status
                StatusPill(ScoreFormatter.scoreLabel(first), IntegrityScreens.parseSeverity(first))
            }
            8 -> {
                val registration = data as DriveRegistration2
                Text("${registration.name} · ${OrgRoles.roleLabel(registration.role)}")
            }
            9 -> {
                val status = (data as ContactRequest).status
                // A status found in inviteStatuses uses that label; one not in the map falls back
                // to the humanized status, and its tone still comes from the raw status.
                StatusPill(
                    InviteConstants.inviteStatuses[status] ?: ValueFormatter.humanize(status),
                    toneForStatus(status)
                )
            }
            10 -> {
                val input = data as Selection
                StatusPill(ValueFormatter.humanize(input.mode), modeTone(input.mode))
            }
            11 -> {
                val status = (data as StatusEntry).status
                StatusPill(ValueFormatter.humanize(status), toneForStatus(status))
            }
            12 -> {
                val row = data as PlacementRow
                val state = row.status
                // The placed flag overrides the status, so a placed row shows "Placed" in the
                // success accent whatever its status string is.
                StatusPill(
                    if (row.placed) "Placed" else ValueFormatter.humanize(state),
                    if (row.placed) Accent.SUCCESS else toneForStatus(state)
                )
            }
            13 -> {
                val status = (data as StageEntry).status
                StatusPill(ValueFormatter.humanize(status), toneForStatus(status))
            }
            14 -> Text((data as SectionHeader).title)
            15 -> {
                val count = (data as PendingCount).count
                // A zero or negative count draws nothing, so the chip is not there.
                if (count > 0) TagChip(count.toString(), true, null)
            }
            16 -> Text((data as LabelItem).text)
            17 -> Text(
                (data as NoticeItem).message,
                Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                style = MaterialTheme.typography.k
            )
            18 -> Text("Move ${TextFormats.pluralize((data as TrashPrompt).fileCount, "file")} to Trash?")
            19 -> {
                val resumes = data as VisibleEntry
                Row(verticalAlignment = Alignment.V) {
                    // A blank badge is skipped. The chip is highlighted only when count.due is
                    // above zero, and a null count or due counts as 0.
                    if (!resumes.badgeText().isBlank()) {
                        TagChip(resumes.badgeText(), (resumes.count?.due ?: 0) > 0, null)
                    }
                    if (resumes.entry.isWeb) {
                        // The 6 dp spacer is added only together with the web pill and sits before
                        // it.
                        Spacer(Modifier.width(6.dp))
                        StatusPill("web", Accent.INFO)
                    }
                }
            }
            20 -> Text((data as ReportTitle).title)
            21 -> {
                val section = data as ReportSection
                val count = section.count
                // A null or zero count shows just the name; a section named "Skills" with count 4
                // shows "Skills · 4".
                Text(if (count != null && count > 0) "${section.name} · ${section.count}" else section.name)
            }
            22 -> Text((data as SummaryLine).text)
            23 -> {
                val row = data as Field2
                // Month fields get a format hint, so a label "Start" becomes "Start (YYYY-MM)".
                Text(row.label + if (row.type == FieldType.MONTH) " (YYYY-MM)" else "")
            }
            24 -> {
                val c = (data as ChatMessage).content
                // Strip Markdown to plain text
                val processedText = c // Remove Bold: **text** -> text
                    .replace( "\\*\\*(.+?)\\*\\*".toRegex(), "$1" ) // Remove Headers: ## Header -> text
                    .replace( "(?m)^#{1,6}\\s*".toRegex(), "" ) // Format Bullets: * item -> • item
                    .replace( "(?m)^\\s*[-*]\\s+".toRegex(), "• " ) // Remove Links: [text](url) -> text
                    .replace( "\\[(.+?)]\\((.+?)\\)".toRegex(), "$1" ).trim()
                Text(
                    processedText,
                    Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    style = MaterialTheme.typography.j
                )
            }
            25 -> {
                val row = data as ExamAttemptRow
                // The in_progress check comes first, so an unfinished attempt is info-toned even
                // if passed is set. A passed value of null or false gives the danger accent.
                StatusPill(
                    row.resultLabel,
                    if (row.status == "in_progress") Accent.INFO
                    else if (row.passed == true) Accent.SUCCESS
                    else Accent.DANGER
                )
            }
            26 -> {
                val row = data as ScoreRow
                val text = formatScore(row.score)
                val style = MaterialTheme.typography.m.copy(fontWeight = FontWeight.S, fontFamily = FontFamily.N)
                // Scores below 60 use a different text colour
                val color = if (row.score < 60) MaterialTheme.colorScheme.x else MaterialTheme.colorScheme.q
                // A score of 59 takes colorScheme.x and a score of 60 takes colorScheme.q.
                Text(
                    text,
                    Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = color,
                    style = style
                )
            }
            27 -> Text("\"${(data as CalRow).title}\" has completion criteria. Confirm you've met them to mark it done.")
            // Long titles are cut to a single line.
            28 -> Text((data as TitleItem).title, maxLines = 1)
            else -> {
                val item = data as ActionItem
                // Keying remember on the item rebuilds the RowAction only when the item changes,
                // so recompositions reuse the same click handler.
                val onClick = remember(item) { RowAction(29, item) }
                Button(
                    onClick = onClick,
                    modifier = Modifier.heightIn(min = 48.dp),
                    content = ButtonContents.actionLabel
                )
            }
        }
    }
}
