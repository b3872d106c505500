/*
 * Draws one row of a lazy list whose elements can be of many types. The integer kind picks a
 * branch: each value from 0 to 12 has its own branch, and any other value reaches the path-step
 * card. Each branch casts items[index] and the untyped extra, state and callback fields to the
 * types that row needs. Most branches then build a click handler inside remember, keyed on the
 * values it captures, and pass the data and handler to a shared card, chip or row composable.
 * Nothing checks the types in advance, so a kind paired with the wrong values throws
 * ClassCastException during composition.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import alumni.AlumniDirectoryState
import app.applications.ApplicationAction
import app.home.ui.ApplicationSummary
import app.applications.ApplicationsData
import app.calendar.CalRowCard
import app.calendar.CalendarActions
import app.calendar.CalendarRowAction
import app.calendar.CalendarViewModel
import app.callbacks.CapturedCallback
import app.campus.AlumniRowCard
import app.campus.DriveCard
import app.career.GrowItemModel
import continuation.ActivityResult
import app.documents.DocumentListItem
import app.handlers.StateCallback
import app.journal.JournalEntry
import app.journal.JournalSection
import app.journey.ui.ApplicationCard
import app.journey.ui.GrowItemCard
import app.journey.ui.PlanShortcut
import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.SuggestionCard
import app.money.DateFormat
import app.navigation.Navigator
import app.org.ByteSizes
import app.org.JobRecord
import app.org.Member
import app.hiring.OrgStorage
import app.hiring.Recording
import app.org.formatDate
import app.paths.PathStep
import app.paths.ui.StepCardContent
import app.paths.ui.StepSemantics
import app.tortevan.PathItem
import app.tortevan.TorteVanViewModel
import app.tortevan.formatTimestamp
import app.recordings.RecordingItem
import app.screens.ClickCallback
import app.screens.EntryCardContent
import app.screens.LocaleSettings
import app.screens.OptionLabel
import app.screens.RowCallback
import app.selection.ToggleSelection
import app.ui.badges.RowBadge
import app.ui.common.AppIcons
import app.ui.common.Loaded
import app.ui.lists.ItemCard
import app.ui.lists.ListRow
import app.ui.marks.CheckMark
import app.ui.theme.RowTone
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.MyAlumni
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.journey.Suggestion
import java.time.Instant

/**
 * Content of one lazy-list item. [kind] selects which row is drawn for `items[index]`;
 * [extra], [state] and [callback] carry the values that row needs.
 */
class ListItemContent(
    val items: List<Any?>,
    val extra: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int,
) {

    /**
     * Fixes kind at 13, so this instance always takes the path-step branch; extra is the selected
     * step id, callback the selection state and state the SelectionHost, matching the casts in
     * that branch.
     */
    constructor(items: List<Any?>, extra: String, callback: MutableState<*>, state: SelectionHost) :
        this(items, extra, state, callback, 13)

    /**
     * The unchecked casts on generic MutableState, Set and List values cannot be checked at
     * runtime. A wrong element type fails only later, where a value is read, not at the cast
     * itself.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, and the item at that index must match the kind, since
        // every branch indexes and casts before drawing.
        when (kind) {
            0 -> {
                val option = items[index] as FilterOption
                // The chip is selected only when the option id equals the string in extra, so at
                // most one chip looks selected when ids are unique.
                val selected = option.id == extra as String
                val host = state as SelectionHost
                val onPick = callback as Function1<*, *>
                // Keyed on host, callback and option, so recomposing the same chip reuses one
                // handler instead of allocating a new one each frame.
                val onClick = remember(host, onPick, option) { ClickCallback(2, host, onPick, option) }
                FilterChip(
                    selected = selected,
                    onClick = onClick,
                    label = { OptionLabel(3, option)(currentComposer, 0) },
                )
            }
            1 -> {
                // Items here are pairs of a recording item and its activity result, so both must
                // be present in every element.
                val pair = items[index] as Pair<*, *>
                val recordingItem = pair.first as RecordingItem
                val activityResult = pair.second as ActivityResult
                // Selection is a set lookup by id. An id missing from the set shows as unselected
                // rather than failing.
                val isSelected = (extra as Set<*>).contains(recordingItem.id)
                val count = activityResult.count
                val context = state as Context
                val navigator = callback as Navigator
                val onClick = remember(context, recordingItem, navigator) {
                    ClickCallback(4, context, recordingItem, navigator)
                }
                DocumentListItem(recordingItem, isSelected, count, activityResult.total, onClick)
            }
            2 -> {
                val journalEntry = items[index] as JournalEntry
                // The trailing 9 is passed through unchanged to EntryCardContent, which receives
                // the section, entry, reference instant and shared state together.
                val content = EntryCardContent(
                    extra as JournalSection,
                    journalEntry,
                    state as Instant,
                    callback as MutableState<*>,
                    9
                )
                ItemCard { content(currentComposer, 0) }
            }
            3 -> {
                val row = items[index] as CalRow
                val viewModel = callback as CalendarViewModel
                // Recreated only when the view model or row changes, so the row's click always
                // targets the current row.
                val onClick = remember(viewModel, row) { CalendarRowAction(viewModel, row, 1) }
                val dateFormat = state as DateFormat
                CalRowCard(row, extra as CalendarActions, dateFormat, onClick)
            }
            4 -> {
                val row = items[index] as AlumniRow
                val directory = (state as MutableState<AlumniDirectoryState>).value.directory
                // Requests are allowed only when a directory has loaded, that directory allows
                // requests and the user is not a minor. A null directory therefore disables
                // requests rather than failing.
                val canRequest = directory != null && directory.canRequest && !(extra as MyAlumni).isMinor
                // Keyed on row alone, so a new callback state is not picked up while the same row
                // stays in composition.
                val onClick = remember(row) { RowCallback(row, 17, callback as MutableState<*>) }
                AlumniRowCard(row, canRequest, onClick)
            }
            5 -> {
                val drive = items[index] as Drive
                val viewModel = state as CampusInternshipsViewModel
                val dateFormat = callback as DateFormat
                // No handler is built here; the drive card receives the view model and handles its
                // own actions.
                DriveCard(drive, extra as String, viewModel, dateFormat)
            }
            6 -> {
                val item = items[index] as GrowItemModel
                // Like the alumni row, the handler is keyed only on the item and captures the
                // callback state from the first composition.
                val onClick = remember(item) { StateCallback(item, 12, callback as MutableState<*>) }
                val viewModel = state as GrowViewModel
                GrowItemCard(item, extra as Navigator, viewModel, onClick)
            }
            7 -> {
                val summary = items[index] as ApplicationSummary
                val dateFormat = (extra as LocaleSettings).dateFormat()
                // state must be a Loaded value holding ApplicationsData. The note is null when no
                // note is stored under the summary id.
                val note = ((state as Loaded).value as ApplicationsData).notes[summary.id]
                val navigator = callback as Navigator
                // Two handlers share the same navigator and summary and differ only in the
                // trailing argument, so each card gets separate open and secondary actions.
                val onOpen = remember(navigator, summary) { ApplicationAction(navigator, summary, 0) }
                val onSecondary = remember(navigator, summary) { ApplicationAction(navigator, summary, 1) }
                ApplicationCard(summary, dateFormat, note, onOpen, onSecondary)
            }
            8 -> {
                val suggestion = items[index] as Suggestion
                val viewModel = callback as JourneyViewModel
                // The suggestion card gets the view model directly and builds no remembered
                // handler in this branch.
                SuggestionCard(suggestion, extra as JourneyUi, state as DateFormat, viewModel)
            }
            9 -> {
                val recording = items[index] as Recording
                val selection = callback as MutableState<Set<String>>
                val isSelected = selection.value.contains(recording.id)
                val settings = extra as LocaleSettings
                val dateFormat = settings.dateFormat()
                val created = formatDate(recording.createdAt, dateFormat)
                // A blank formatted date becomes null, so listOfNotNull below drops it instead of
                // leaving an empty segment.
                val createdLine = if (created.isBlank()) null else created
                val status = recording.status
                // An expired recording always shows the queued-removal text. Otherwise the line
                // appears only when keepUntil is set; with no keepUntil it is null and is dropped.
                val retentionLine = if (status == "expired") {
                    "removal queued"
                } else {
                    recording.keepUntil?.let { "kept until " + formatDate(it, settings.dateFormat()) }
                }
                // For example, a recording with a kind, a blank date and status expired gives
                // "<kind> · removal queued", with no empty segment between them.
                val supporting = listOfNotNull(recording.kind, createdLine, retentionLine).joinToString(" · ")
                val storage = state as OrgStorage
                // Only managers may select recordings that are not already queued for removal.
                val manageable = storage.canManage && status != "expired"
                // The checkmark appears only on rows the user may select, so rows that cannot be
                // managed show no selection control.
                val leading: (@Composable () -> Unit)? = if (manageable) {
                    { CheckMark(1, isSelected)(currentComposer, 0) }
                } else {
                    null
                }
                val trailing: @Composable () -> Unit = { RowBadge(10, recording)(currentComposer, 0) }
                val sizeText = ByteSizes.format(recording.size)
                val selectedSuffix = if (isSelected) ", selected" else ""
                // For a selected recording this reads as name, formatted size and ", selected".
                // That tells screen-reader users the selection state that the checkmark shows on
                // screen.
                val description = "${recording.name}, $sizeText$selectedSuffix"
                // A null handler leaves the row not clickable, matching the missing checkmark. The
                // handler is keyed on isSelected so it toggles from the current state.
                val onClick = if (manageable) {
                    remember(isSelected, recording) { ToggleSelection(isSelected, recording, selection) }
                } else {
                    null
                }
                ListRow(
                    recording.name,
                    subtitle = supporting,
                    leading = leading,
                    trailing = trailing,
                    contentDescription = description,
                    onClick = onClick,
                )
            }
            10 -> {
                val member = items[index] as Member
                // Members who have not accepted the code of conduct get an extra subtitle segment;
                // accepted members get none.
                val conduct = if (!member.conductAccepted) "Code of conduct not accepted" else null
                val supporting = listOfNotNull(member.title, member.role, conduct).joinToString(" · ")
                // Only status "active" gets the positive tone; any other status, including null,
                // falls back to neutral.
                val tone = if (member.status == "active") RowTone.POSITIVE else RowTone.NEUTRAL
                val trailing: @Composable () -> Unit = { RowBadge(11, member)(currentComposer, 0) }
                // Rows are clickable only while the boolean state is true and the member is not
                // the one whose id is in extra. That member's own row therefore never gets a
                // handler.
                val onClick = if ((state as MutableState<Boolean>).value && member.id != extra as String) {
                    remember(member) { CapturedCallback(member, 3, callback as MutableState<*>) }
                } else {
                    null
                }
                ListRow(
                    member.name,
                    subtitle = supporting,
                    icon = AppIcons.Person,
                    tone = tone,
                    trailing = trailing,
                    onClick = onClick,
                )
            }
            11 -> {
                val pair = items[index] as Pair<*, *>
                val category = pair.first as String
                val label = pair.second as String
                val jobs = extra as List<JobRecord>
                // "all" counts every job, while any other category counts only exact matches. For
                // example, with five jobs of which two are in category "x", the chips show 5 and
                // 2.
                val count = if (category == "all") jobs.size else jobs.count { it.category == category }
                val selectedCategory = state as MutableState<String?>
                val selected = selectedCategory.value == category
                val filter = callback as MutableState<*>
                // The handler captures the category and both states, so it can update the chosen
                // category and the filter state together.
                val onClick = remember(selectedCategory, category, filter) {
                    ClickCallback(21, category, selectedCategory, filter)
                }
                FilterChip(
                    selected = selected,
                    onClick = onClick,
                    label = { CountLabel(label, count, 3)(currentComposer, 0) },
                )
            }
            12 -> {
                val pathItem = items[index] as PathItem
                Column {
                    // createdAt is converted to Long before formatting, using the pattern or
                    // locale string passed in extra.
                    val formatted = formatTimestamp(pathItem.createdAt.toLong(), extra as String)
                    val pending = pathItem.pending
                    // The sync suffix is added for any nonzero pending value, so "From <date> ·
                    // waiting to sync" marks paths that have not yet been confirmed.
                    val subtitle = "From " + formatted + if (pending != 0) " · waiting to sync" else ""
                    val viewModel = state as TorteVanViewModel
                    val onClick = remember(viewModel, pathItem) { CapturedCallback(viewModel, 16, pathItem) }
                    ListRow(
                        pathItem.title,
                        subtitle = subtitle,
                        icon = AppIcons.Path,
                        tone = RowTone.ACCENT,
                        showChevron = true,
                        onClick = onClick,
                    )
                    // The planning shortcut appears only when nothing is pending, matching the
                    // subtitle that drops the sync notice. It is indented 64dp to line up under
                    // the row text.
                    if (pending == 0) {
                        PlanShortcut(
                            "path_scenario",
                            pathItem.id,
                            callback as Navigator,
                            Modifier.padding(start = 64.dp),
                            "scenario",
                            label = "Plan this path",
                        )
                    }
                }
            }
            else -> {
                val step = items[index] as PathStep
                val selected = step.id == extra as String
                // Only the selected step gets a 2dp primary border and the primary container
                // color; every other step uses the high surface container and no border.
                val border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
                val containerColor = if (selected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceContainerHigh
                }
                val colors = CardDefaults.cardColors(containerColor = containerColor)
                // The semantics block is rebuilt when the selection flag or step changes, so
                // accessibility state stays in step with the visual highlight.
                val semanticsBlock = remember(selected, step) { StepSemantics(selected, step, 1) }
                val modifier = Modifier
                    .widthIn(min = 96.dp)
                    .semantics(mergeDescendants = false, properties = semanticsBlock)
                val selection = callback as MutableState<*>
                val host = state as SelectionHost
                // Keyed on the selection state, step and host, so each card keeps a stable handler
                // that records its own step.
                val onClick = remember(selection, step, host) { ClickCallback(26, selection, step, host) }
                Card(
                    onClick = onClick,
                    modifier = modifier,
                    colors = colors,
                    border = border,
                ) {
                    // The card's column scope is passed as the receiver so the step content lays
                    // out inside the card.
                    StepCardContent(step, 1)(this, currentComposer, 0)
                }
            }
        }
    }
}
