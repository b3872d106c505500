/*
 * Renders one row of a lazy list from a shared item list, with kind choosing the row type:
 * pipeline entries, integrity reports, review entries or candidate grants. Each call receives an
 * item scope, an index, a Composer and change bits, and decides from those bits whether it may
 * skip. Otherwise it casts items[index] to the type its kind expects and builds a card or row.
 * Click handlers are remembered in the composition and rebuilt only when the navigator or the item
 * changes, and times are formatted with the shell state's date settings.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.action.ShellState
import app.feature.Navigator
import app.ui.components.EntryCard
import app.data.load.Icons
import app.review.IntegrityScreens
import app.ui.review.ReviewEntryRow
import java.util.ArrayList

/**
 * Items is indexed, never iterated, so it must hold an element of the matching type at every index
 * the list asks for, or the cast throws.
 */
class ListItemRenderer(
    val items: ArrayList<*>,
    val onAction: Navigator,
    val clock: ShellState,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Swaps the order of clock and navigator and fixes kind at 1, the integrity report rows.
     */
    constructor(items: ArrayList<*>, clock: ShellState, onAction: Navigator) : this(items, onAction, clock, 1)

    /**
     * p1 is the item scope, p2 the index, p3 the Composer and p4 the caller's change bits; every
     * branch repeats the same skip check before diverging.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Skip when neither the item scope nor the index changed.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(p1)) 4 else 2) or changed else changed
                // Bits 0x30 describe the index: 32 when the composer sees a new value and 16 when
                // it is unchanged, unless the caller already filled them.
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // Skipping needs bits 2 and 16 set, bit 1 clear and bit 128 supplied by the
                // caller. For example, changed 0 with both inputs unchanged gives dirty 18, and 18
                // and 0x93 is 18, not 146, so the row recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[index] as PipelineEntry
                    composer.startReplaceGroup(-1081953716)
                    val title = entry.title
                    val icon = Icons.pipeline
                    val status = entry.status
                    val tone = statusTone(status)
                    composer.startReplaceGroup(-173447777)
                    // changedInstance compares by identity, so a new but equal entry object still
                    // rebuilds the click handler.
                    val inputsChanged = composer.changedInstance(onAction) or composer.changedInstance(entry)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks a slot never written, which is the case on first
                    // composition.
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ItemClick(onAction, 2, entry)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()

                    val updated = relativeTime(entry.updatedAt, clock.dateSettings())
                    // A blank relative time becomes null so listOfNotNull drops it instead of
                    // leaving an empty segment between separators.
                    val updatedLabel = if (updated.isBlank()) null else updated
                    // Channel keys such as app_share read as "app share".
                    val channel = status?.replace('_', ' ')
                    val tags = entry.tags
                    val tagList = if (tags.isNotEmpty()) tags.joinToString(", ") else null
                    val count = entry.scorecardCount
                    // Example: a blank time, status app_share, no tags and 3 scorecards give "app
                    // share · 3 scorecards"; a count of 1 drops the s.
                    val meta = listOfNotNull(
                        updatedLabel,
                        channel,
                        tagList,
                        "$count scorecard${if (count == 1) "" else "s"}",
                    ).joinToString(" · ")

                    ListRow(
                        title,
                        icon,
                        tone,
                        onClick as () -> Unit,
                        meta,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        48,
                        480,
                    )
                    // Closes the group opened for this entry; every start in this branch must be
                    // matched before returning.
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(p1)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val report = items[index] as ReportEntry
                    composer.startReplaceGroup(-912244161)
                    val title = report.title
                    val signalCount = report.signalCount
                    val plural = if (signalCount == 1) "" else "s"
                    val seriousCount = report.seriousCount
                    // Example: 1 signal with 2 serious gives "1 signal · 2 serious", while 0
                    // signals with none serious gives "0 signals".
                    val signals = "$signalCount signal$plural" +
                        if (seriousCount > 0) " · $seriousCount serious" else ""
                    val updated = relativeTime(report.updatedAt, clock.dateSettings())
                    val updatedLabel = if (updated.isBlank()) null else updated
                    val detail = listOfNotNull(report.subtitle, signals, updatedLabel).joinToString(" · ")
                    // Any kind other than meeting, null included, is labelled Assessment.
                    val label = if (report.kind == "meeting") "Interview" else "Assessment"
                    val icon = Icons.assessment
                    val tone = IntegrityScreens.severityTone(report.severity)
                    val trailing = I0.e_2.c(-875146140, RowContent(7, report), composer)
                    composer.startReplaceGroup(-999240254)
                    // Unlike the pipeline branch, the report is compared with changed, which uses
                    // equality, so only an unequal report rebuilds the handler.
                    val inputsChanged = composer.changedInstance(onAction) or composer.changed(report)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ItemClick(onAction, 7, report)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()

                    EntryCard(
                        title,
                        null,
                        detail,
                        label,
                        icon,
                        tone,
                        null,
                        trailing,
                        false,
                        null,
                        null,
                        onClick as () -> Unit,
                        composer,
                        12607488,
                        0,
                        1858,
                    )
                    composer.endReplaceGroup()
                }
            }

            2 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(p1)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[index] as ReviewEntry
                    composer.startReplaceGroup(-1906767200)
                    val settings = clock.dateSettings()
                    // Review rows hand all layout and click handling to ReviewEntryRow, passing
                    // the navigator and date settings through.
                    ReviewEntryRow(onAction, entry, settings, true, composer, 3072)
                    composer.endReplaceGroup()
                }
            }

            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(p1)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val grant = items[index] as CandidateGrant
                    composer.startReplaceGroup(258128770)

                    // The title falls back from the name to "Candidate " plus the code, then to
                    // plain "Candidate"; a null name with code A12 gives "Candidate A12". A blank
                    // but non-null name is kept as is.
                    var title = grant.name
                    if (title == null) {
                        val code = grant.code
                        title = if (code != null) "Candidate $code" else null
                        if (title == null) title = "Candidate"
                    }

                    val validUntil = grant.validUntil
                    val untilLabel = if (validUntil != null) "until " + formatDate(validUntil, clock.dateSettings()) else null
                    // With neither a note nor an expiry, the detail is an empty string rather than
                    // null.
                    val detail = listOfNotNull(grant.note, untilLabel).joinToString(" · ")
                    val icon = Icons.candidate
                    val status = grant.status
                    val tone = statusTone(status)
                    // Only the exact status active enables the card and gets a click handler; any
                    // other status, null included, shows the inactive badge.
                    val active = status == "active"
                    val trailing = if (status != "active") ListBadges.inactive else null

                    // The outer group is always opened, so the slot layout after it stays the same
                    // whether or not the inner remember group runs.
                    composer.startReplaceGroup(-1515678194)
                    val onClick = if (status == "active") {
                        composer.startReplaceGroup(-1515677338)
                        val inputsChanged = composer.changedInstance(onAction) or composer.changed(grant)
                        var remembered = composer.rememberedValue()
                        if (inputsChanged || remembered === Composer.Empty) {
                            remembered = ItemClick(onAction, 11, grant)
                            composer.updateRememberedValue(remembered)
                        }
                        composer.endReplaceGroup()
                        remembered as () -> Unit
                    } else {
                        null
                    }
                    composer.endReplaceGroup()

                    EntryCard(
                        title,
                        null,
                        detail,
                        null,
                        icon,
                        tone,
                        null,
                        trailing,
                        active,
                        null,
                        null,
                        onClick,
                        composer,
                        24576,
                        0,
                        1610,
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
