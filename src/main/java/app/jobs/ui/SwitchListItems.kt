/*
 * Draws one lazy list item per call: index picks the element from items, and kind picks the type
 * it is cast to and how it is drawn. Kinds 0 to 3 cover transition cards, assessment rows, exam
 * attempt rows and feed cards. Kind 4 covers schedule rows, and the last two kinds are two styles
 * of meeting row. Each branch first runs skipsUnchanged and then opens a replace group. Most
 * branches remember a click handler keyed on the navigator and the item before passing it to a
 * card or row. An element of the wrong type for its kind makes the cast throw.
 */
package app.jobs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.assess.AssessClicks
import app.cards.CardContents
import app.common.ItemClicks
import app.common.LeadingContents
import app.components.AssessRowItem
import app.components.ClickableCard
import app.components.ListRow
import app.data.load.DoneIcon
import app.data.load.PendingIcon
import app.display.AppStrings
import app.display.formatDate
import app.display.formatRelative
import app.display.formatTime
import app.display.parseInstant
import app.entries.EntryClicks
import app.feature.Navigator
import app.feed.FeedItem
import app.history.AttemptEntry
import app.icons.HistoryIcon
import app.icons.ScheduleIcon
import app.levels.levelName
import app.lists.FeedItemCard
import app.meet.MeetingAction
import app.meet.meetingWhen
import app.rows.RowLeadingContent
import app.schedule.ScheduleEntry
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.assess.ExamAttemptRow
import com.fenlelix.onecareer.feature.meet.MeetingRow
import java.time.Instant
import java.time.ZoneId

/**
 * Item content of several lazy lists; [kind] selects the list the items belong to.
 */
class SwitchListItems(
    val items: List<*>,
    val strings: AppStrings,
    val onItemClick: Navigator,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Only swaps the order of the navigator and the strings. Kind passes through unchanged.
     */
    constructor(items: List<*>, onItemClick: Navigator, strings: AppStrings, kind: Int) :
        this(items, strings, onItemClick, kind)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch starts with this check. When it returns true, nothing below runs
                // for this item.
                if (skipsUnchanged(scope, index, composer, changed)) return
                val item = items[index] as TransitionType
                composer.startReplaceGroup(2110829701)
                composer.startReplaceGroup(1592111039)
                // The handler is rebuilt only when the navigator instance or the item changes, so
                // the card keeps receiving the same lambda across recompositions.
                val invalid = composer.changedInstance(onItemClick) or composer.changed(item)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ItemClicks(onItemClick, 23, item)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ClickableCard(
                    null,
                    onClick as () -> Unit,
                    0L,
                    null,
                    I0.e_2.c(6610409, CardContents(item, 12, strings), composer),
                    composer,
                    24576,
                    13,
                )
                // Closes the item's outer group. The inner group around the remembered handler was
                // closed first, so start and end calls stay nested.
                composer.endReplaceGroup()
            }
            1 -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val row = items[index] as AssessRow
                composer.startReplaceGroup(-1782188362)
                composer.startReplaceGroup(219605337)
                val invalid = composer.changedInstance(onItemClick) or composer.changed(row)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = AssessClicks(onItemClick, 4, row)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                AssessRowItem(row, strings, onClick as () -> Unit, composer, 0)
                composer.endReplaceGroup()
            }
            2 -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val entry = items[index] as AttemptEntry
                composer.startReplaceGroup(1658014307)
                val attempt = entry.row as ExamAttemptRow
                // A null term falls back to "Exam".
                val name = attempt.term?.name ?: "Exam"
                val pill = levelName(attempt.level)
                // A suffix is added only for a present mode other than "exam". For example,
                // "practice" gives " · practice", while null or "exam" gives an empty suffix.
                val mode = attempt.mode?.takeIf { it != "exam" }?.let { mode -> " \u00b7 $mode" } ?: ""
                val title = "$name \u00b7 $pill$mode"
                // Null when createdAt cannot be parsed, and then left out of the subtitle.
                val whenIso = parseInstant(attempt.createdAt)?.let { instant ->
                    formatRelative(instant, Instant.now(), ZoneId.systemDefault(), strings)
                }
                // Credits text appears only when toInt() of the fee is above 0. A fee of 3 gives
                // "3 credits", and zero or no fee gives none.
                val credits = attempt.feeCredits?.takeIf { n -> n.toInt() > 0 }?.let { n -> "${n.toInt()} credits" }
                // Joins whatever parts exist: both present gives "time · 3 credits", and neither
                // gives an empty subtitle.
                val subtitle = listOfNotNull(whenIso, credits).joinToString(" \u00b7 ")
                val leading = I0.e_2.c(-711945960, LeadingContents(25, attempt), composer)
                composer.startReplaceGroup(-362136022)
                val invalid = composer.changedInstance(onItemClick) or composer.changed(attempt)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = AssessClicks(onItemClick, 5, attempt)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ListRow(
                    title, null, subtitle, null, null, null, null, leading, true, null, null,
                    onClick as () -> Unit, composer, 113246208, 0, 1658,
                )
                composer.endReplaceGroup()
            }
            3 -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val item = items[index] as FeedItem
                composer.startReplaceGroup(-624484654)
                // FeedItemCard gets the navigator itself, so no handler is remembered here.
                FeedItemCard(item, strings, onItemClick, composer, 0)
                composer.endReplaceGroup()
            }
            4 -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val entry = items[index] as ScheduleEntry
                composer.startReplaceGroup(2047029683)
                val title = entry.title
                val whenIso = entry.whenIso
                val instant = parseInstant(whenIso)
                // Unparseable dates are shown as they came.
                val whenText = if (instant == null) {
                    // A null whenIso shows as an empty string.
                    whenIso ?: ""
                } else {
                    // Converts to the device's default zone and shows the date, a comma, then the
                    // time.
                    val time = instant.atZone(ZoneId.systemDefault())
                    "${formatDate(time.toLocalDate(), strings, true)}, ${formatTime(time.toLocalTime(), strings)}"
                }
                val tone = entry.tone
                // The done icon appears only for Accent.Primary. Any other tone, including null,
                // gets the pending icon.
                val icon = if (tone == Accent.Primary) DoneIcon else PendingIcon
                composer.startReplaceGroup(620229085)
                val invalid = composer.changedInstance(onItemClick) or composer.changed(entry)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = EntryClicks(onItemClick, 2, entry)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ListRow(
                    title, null, whenText, entry.badge, icon, tone, null, null, true, null, null,
                    onClick as () -> Unit, composer, 100663296, 0, 1730,
                )
                composer.endReplaceGroup()
            }
            5 -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val row = items[index] as MeetingRow
                composer.startReplaceGroup(-1258826688)
                val title = row.title
                // Org name and time are dropped when null, but the duration is always shown. For
                // example, no org, time "Tue 10:00" and 30 minutes give "Tue 10:00 · 30 min".
                val subtitle = listOfNotNull(row.orgName, meetingWhen(row, strings), "${row.durationMin} min")
                    .joinToString(" \u00b7 ")
                val icon = ScheduleIcon
                val tone = Accent.Primary
                composer.startReplaceGroup(-456241281)
                val invalid = composer.changedInstance(onItemClick) or composer.changed(row)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MeetingAction(onItemClick, row)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ListRow(
                    title, null, subtitle, null, icon, tone, null, null, true, null, null,
                    onClick as () -> Unit, composer, 100859904, 0, 1738,
                )
                composer.endReplaceGroup()
            }
            else -> {
                if (skipsUnchanged(scope, index, composer, changed)) return
                val row = items[index] as MeetingRow
                composer.startReplaceGroup(-1257977908)
                val title = row.title
                // Unlike kind 5, this row has no duration, a neutral tone, the history icon and
                // leading content.
                val subtitle = listOfNotNull(row.orgName, meetingWhen(row, strings)).joinToString(" \u00b7 ")
                val icon = HistoryIcon
                val tone = Accent.Neutral
                val leading = I0.e_2.c(1478180745, RowLeadingContent(22, row), composer)
                composer.startReplaceGroup(-456203950)
                // The handler uses the MeetingAction constructor that takes the row first, not the
                // one used by kind 5.
                val invalid = composer.changed(row) or composer.changedInstance(onItemClick)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = MeetingAction(row, onItemClick)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ListRow(
                    title, null, subtitle, null, icon, tone, null, leading, false, null, null,
                    onClick as () -> Unit, composer, 12779520, 0, 1866,
                )
                composer.endReplaceGroup()
            }
        }
    }

    /** Folds the scope and index into the change flags; returns true when the item was skipped. */
    private fun skipsUnchanged(scope: LazyItemScope, index: Int, composer: Composer, changed: Int): Boolean {
        var dirty = changed
        // Asks the composer about the scope only when bits 2 and 4 of changed are both clear. It
        // adds 4 if the scope changed and 2 if not.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Does the same for the index, adding 32 if it changed and 16 if not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when bits 2, 16 and 128 are set and bit 1 is clear. For example, changed 128
        // with an unchanged scope and index gives 146, which skips. A changed index gives
        // 128+2+32, whose mask is 130, so the item is drawn.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return true
        }
        return false
    }
}
