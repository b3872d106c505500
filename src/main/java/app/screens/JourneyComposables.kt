/*
 * Renders one of many small Compose blocks, chosen by an integer kind and fed by four untyped
 * value slots plus one Boolean. Each secondary constructor packs its typed arguments into those
 * slots in a fixed order, and invoke casts them back according to the kind. Kinds 8 to 16 are
 * handed to private composables, and the rest are drawn inline. The Boolean changes meaning per
 * kind: column count, checkbox state, busy or loading flag, in-use marker, or whether actions are
 * shown. Composing with a slot whose runtime type differs from the cast that kind expects throws
 * ClassCastException.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.actions.ActionLabels
import app.badges.BadgeTone
import app.components.ChoiceChips
import app.components.ContentCard
import app.hiring.EmptyState
import app.components.GateButton
import app.components.GateError
import app.components.InlineSpinner
import app.components.PrimaryButton
import app.components.SectionHeader
import app.components.StatusBadge
import app.components.appLogoPainter
import app.context.openContextEditor
import app.dispute.DecisionNoteLabel
import app.exam.ExamSheetLabels
import app.hiring.ApprovalItem
import app.hiring.CandidateUi
import app.hiring.ContactAction
import app.hiring.ContactField
import app.hiring.ContactLabels
import app.hiring.ContactViewModel
import app.hiring.FieldMask
import app.hiring.InlineError
import app.hiring.LoadingLines
import app.hiring.ProposalLabels
import app.hiring.RevealLabel
import app.hiring.SheetNote
import app.icons.SecurityIcons
import app.importer.ExtractedItem
import app.importer.ItemTypes
import app.importer.describeSelection
import app.journey.ui2.JourneyLabels
import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.KindStyle
import app.journey.ui2.formatHours
import app.journey.ui2.moodLabels
import app.labels.FileCountLabel
import app.labels.SelectionLabel
import app.me.JsonFields
import app.money.CurrencyInfo
import app.money.DateFormat
import app.money.DateUtils
import app.navigation.AppNavigator
import app.navigation.Destination
import app.scaffold.DisputeDetails
import app.scaffold.ScreenDefaults
import app.scaffold.screenContentPadding
import app.security.SecurityLabels
import app.security.SecurityViewModel
import app.security.requestUnlock
import app.selection.SelectionLabels
import app.selection.SelectionState
import app.selection.SelectionViewModel
import app.settings.SettingsSection
import app.settings.SettingsState
import app.settings.openExternalLink
import app.sheets.openActionSheet
import app.state.ContactError
import app.state.ContactFields
import app.state.ContactLoading
import app.state.Glyphs
import app.storage.AcceptLabel
import app.storage.ExpandLabel
import app.storage.Group
import app.storage.UnlockOptionsLabel
import app.storage.toggleGroup
import app.text.InfoNote
import app.ui.semantics.Formatters
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.Suggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import java.time.Duration
import java.time.Instant

/**
 * Composable content blocks for several screens; [kind] selects the block that [invoke] renders
 * and how the captured values are read.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
class JourneyComposables private constructor(
    val kind: Int,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?
) {
    /**
     * Kind 3 context header: the scope and sheet state fill primary and secondary, and the two
     * draft texts fill tertiary and quaternary. This matches the order that branch 3 reads them
     * back in.
     */
    constructor(
        sheetState: SheetState,
        draftTitle: MutableState<String>,
        draftBody: MutableState<String>,
        coroutineScope: CoroutineScope,
        enabled: Boolean
    ) : this(3, enabled, coroutineScope, sheetState, draftTitle, draftBody)

    /**
     * Kind 9 life item: showArrow becomes the Boolean, the item goes to primary, the files
     * callback to secondary, dateText to tertiary and kindStyle to quaternary, as LifeItemContent
     * reads them.
     */
    constructor(item: LifeItem, showArrow: Boolean, onOpenFiles: () -> Unit, kindStyle: KindStyle, dateText: String) :
        this(9, showArrow, item, onOpenFiles, dateText, kindStyle)

    /**
     * Kind 6 exam start: starting is the Boolean that switches the confirm button to loading and
     * disables cancel. Minutes, confirm, notice and cancel fill the four slots in that order.
     */
    constructor(minutes: Int?, notice: String?, starting: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) :
        this(6, starting, minutes, onConfirm, notice, onCancel)

    /**
     * Generic form that stores first to fourth in primary to quaternary unchanged. It differs from
     * the two overloads below only in where the Boolean sits, which keeps overload resolution
     * unambiguous.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, enabled: Boolean, kind: Int) :
        this(kind, enabled, first, second, third, fourth)

    /**
     * Same slot order as the generic form, but the second argument is typed AppNavigator, so
     * branches that cast secondary to AppNavigator can be built from this overload.
     */
    constructor(first: Any?, navigator: AppNavigator, enabled: Boolean, third: Any?, fourth: Any?, kind: Int) :
        this(kind, enabled, first, navigator, third, fourth)

    /**
     * Same slot order again. Only the Boolean's position changes, so callers can pass the flag
     * second without naming arguments.
     */
    constructor(first: Any?, enabled: Boolean, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, enabled, first, second, third, fourth)

    /**
     * Kind 13 theme row: inUse is the Boolean, description goes to primary, themeId to secondary,
     * title to tertiary and the shared applying-theme state to quaternary. Branch 13 compares that
     * state with themeId.
     */
    constructor(
        title: String,
        description: String,
        inUse: Boolean,
        themeId: String,
        applyingTheme: MutableState<String?>
    ) : this(13, inUse, description, themeId, title, applyingTheme)

    /**
     * Puts label in tertiary and state in quaternary. For a kind that reaches the else branch of
     * invoke, first and second must be a CoroutineScope and a SheetState, and a null label hides
     * the button entirely.
     */
    constructor(label: String?, enabled: Boolean, first: Any?, second: Any?, state: MutableState<*>, kind: Int) :
        this(kind, enabled, first, second, label, state)

    /**
     * Kind 10 proposal card: busy is the Boolean, the proposal goes to primary, the navigator to
     * secondary, and the nullable approve and return callbacks to tertiary and quaternary. A null
     * callback leaves its button out.
     */
    constructor(
        proposal: ApprovalItem,
        onApprove: (() -> Unit)?,
        busy: Boolean,
        onReturn: (() -> Unit)?,
        navigator: AppNavigator
    ) : this(10, busy, proposal, navigator, onApprove, onReturn)

    @Composable
    operator fun invoke(scope: Any?) {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        when (kind) {
            0 -> {
                val pad = scope as PaddingValues
                val tools = primary as List<*>
                val navigator = secondary as AppNavigator
                if (tools.isEmpty()) {
                    EmptyState(
                        icon = Glyphs.toolbox,
                        title = "Nothing here yet",
                        body = "Add a record or apply to a job and your tools appear here.",
                        actionLabel = "Ask AI what to do",
                        onAction = { navigator.openAssistant() }
                    )
                } else {
                    // query may be null, while destination must be a Destination. Both are passed
                    // straight to toolCards with the tools and navigator.
                    val query = tertiary as String?
                    val destination = quaternary as Destination
                    // The Boolean picks the column count: true gives three fixed columns and false
                    // gives two. For example, seven tools fill three rows either way, ending with
                    // one card when three wide and one card when two wide.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (enabled) 3 else 2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = screenContentPadding(pad, ScreenDefaults.gridPadding),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        toolCards(tools, destination, query, navigator)
                    }
                }
            }
            1 -> {
                // Branch 1 draws one storage group header. Expanding or collapsing is delegated to
                // toggleGroup with this group's kind, the current flag and both selection and
                // expansion sets.
                val groupKind = primary as GroupKind
                val selected = secondary as Set<*>
                val expandedGroups = tertiary as Set<*>
                val group = quaternary as Group
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            val header = group.header
                            SectionHeader(
                                title = "${header.title} · ${Formatters.formatBytes(group.items.sumOf { it.size })}"
                            )
                            Text(header.subtitle, color = colors.onSurfaceVariant, style = typography.bodySmall)
                        }
                        TextButton(
                            onClick = { toggleGroup(groupKind, enabled, selected, expandedGroups) },
                            modifier = Modifier.height(48.dp)
                        ) {
                            ExpandLabel(enabled)
                        }
                    }
                }
            }
            2 -> {
                val report = primary as JsonObject?
                val dispute = report?.get("dispute") as? JsonObject
                val coroutineScope = secondary as CoroutineScope
                val sheetState = tertiary as SheetState
                val note = quaternary as MutableState<String>
                ContentCard {
                    DisputeDetails(report, dispute, enabled, coroutineScope, sheetState, note)
                }
            }
            3 -> {
                val coroutineScope = primary as CoroutineScope
                val sheetState = secondary as SheetState
                // The editor is only opened from the Add action, so the draft states in tertiary
                // and quaternary are cast when the action fires, not when the header composes.
                SectionHeader(
                    title = "Context you added",
                    actionLabel = "Add",
                    onAction = {
                        openContextEditor(
                            sheetState,
                            tertiary as MutableState<String>,
                            quaternary as MutableState<String>,
                            coroutineScope,
                            enabled
                        )
                    }
                )
            }
            4 -> {
                val entry = primary as ExtractedItem
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Here the Boolean is the checked state, and the toggle callback comes from
                    // secondary. An invalid entry gets a disabled checkbox, so it cannot be
                    // selected until fixed.
                    Checkbox(
                        checked = enabled,
                        onCheckedChange = secondary as ((Boolean) -> Unit)?,
                        modifier = Modifier.semantics { describeSelection(enabled) },
                        enabled = entry.valid
                    )
                    Column(Modifier.weight(1f)) {
                        // An unknown type key leaves type null, and the line falls back to a
                        // bullet in place of the type icon.
                        val type = ItemTypes.byKey[entry.type]
                        Text(
                            "${type?.icon ?: "•"} ${ItemTypes.summary(quaternary as ExtractedItem)}",
                            style = typography.bodyLarge
                        )
                        entry.source?.let {
                            Text("From: $it", color = colors.onSurfaceVariant, maxLines = 2, style = typography.labelSmall)
                        }
                        entry.issues.forEach { issue ->
                            Text("• $issue", color = colors.error, style = typography.labelSmall)
                        }
                    }
                    // Validity takes precedence over the confidence badge. An invalid entry always
                    // shows "Fix first", and only valid entries consult tertiary. Any confidence
                    // string other than "check" or "low" shows no badge.
                    if (!entry.valid) {
                        StatusBadge("Fix first", BadgeTone.Warning)
                    } else {
                        when (tertiary as String) {
                            "check" -> StatusBadge("Please check", BadgeTone.Info)
                            "low" -> StatusBadge("Low — confirm", BadgeTone.Warning)
                        }
                    }
                }
            }
            5 -> {
                // A null primary means nothing is loaded yet. The Boolean then chooses between a
                // loading note (true) and an offline note (false), and the profile slots are not
                // read.
                if (primary as JsonObject? == null) {
                    InfoNote(if (enabled) "Loading…" else "Needs internet — we'll do it when you're back online")
                } else {
                    // The name falls back in order: profile "name", then account "full_name", then
                    // a fixed placeholder. If the profile has no name but the account has
                    // "full_name" "A B", "A B" is shown.
                    val profile = secondary as JsonObject?
                    val account = tertiary as JsonObject?
                    val name = JsonFields.getStringOrNull("name", profile)
                        ?: JsonFields.getStringOrNull("full_name", account)
                        ?: "Anonymous candidate"
                    Text(name, style = typography.titleMedium)
                    // The headline checks the profile first, then the account. When neither has
                    // one, the line is left out rather than shown empty.
                    val headline = JsonFields.getStringOrNull("headline", profile)
                        ?: JsonFields.getStringOrNull("headline", account)
                    if (headline != null) {
                        Text(headline, style = typography.bodyMedium)
                    }
                    FlowRow(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        ProfileChips(profile, account)
                    }
                    InfoNote(
                        "This is what a ${(quaternary as MutableState<String>).value} sees before you accept. Contact details are never shown until you share them."
                    )
                }
            }
            6 -> {
                val onConfirm = secondary as () -> Unit
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        "Your examination timer will begin once you confirm. Please ensure that your device and internet connection are ready. After starting, the examination rules will apply, and your attempt will be recorded.",
                        style = typography.bodyMedium
                    )
                    // The allowance line appears only for a positive minute count. Null, 0 or a
                    // negative value hide it; 45 shows "Time allowed: 45 minutes".
                    val minutes = primary as Int?
                    if (minutes != null && minutes > 0) {
                        Text(
                            "Time allowed: $minutes minutes, counted on the server from the moment you confirm.",
                            color = colors.onSurfaceVariant,
                            style = typography.bodyMedium
                        )
                    }
                    // A null, empty or whitespace-only notice is skipped.
                    val notice = tertiary as String?
                    if (notice != null && notice.isNotBlank()) {
                        Text(notice, color = colors.onSurfaceVariant, style = typography.bodySmall)
                    }
                    Spacer(Modifier.height(4.dp))
                    // The Boolean means the start is in progress: it turns the button into a
                    // loading "Starting…" state and disables cancel below, so the sheet cannot be
                    // dismissed mid-start.
                    PrimaryButton(
                        text = if (enabled) "Starting…" else "Yes, Start Examination",
                        onClick = { onConfirm() },
                        modifier = Modifier.fillMaxWidth(),
                        loading = enabled
                    )
                    TextButton(
                        onClick = quaternary as () -> Unit,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        enabled = !enabled,
                        content = ExamSheetLabels.cancel
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
            7 -> {
                // Branch 7 is a selection toolbar. The first button only raises the picker flag,
                // and the clear action appears only when something is selected.
                val pickerVisible = primary as MutableState<Boolean>
                val selection = secondary as SelectionState
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { pickerVisible.value = true }) {
                        SelectionLabel(selection)
                    }
                    if (selection.count() > 0) {
                        val confirmVisible = tertiary as MutableState<Boolean>
                        val viewModel = quaternary as SelectionViewModel
                        // applySelection receives the flag and the confirm-dialog state itself, so
                        // the view model decides whether to clear at once or ask first.
                        TextButton(
                            onClick = { viewModel.applySelection(enabled, confirmVisible) },
                            content = SelectionLabels.clear
                        )
                    }
                }
            }
            8 -> SuggestionContent()
            9 -> LifeItemContent()
            10 -> ProposalContent()
            11 -> ContactContent()
            12 -> DisputeContent()
            13 -> {
                // Title comes from tertiary and description from primary, matching the kind 13
                // constructor's slot order.
                Text(tertiary as String, maxLines = 1, style = typography.titleSmall)
                Text(primary as String, color = colors.onSurfaceVariant, maxLines = 2, style = typography.bodySmall)
                // In use wins over applying. The spinner shows only when this theme is not in use
                // and the shared applying id equals this row's themeId, so at most one row spins
                // per id.
                if (enabled) {
                    StatusBadge("In use", BadgeTone.Success, Modifier.padding(top = 6.dp))
                } else if ((quaternary as MutableState<String?>).value == secondary as String) {
                    Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        InlineSpinner("Applying theme", Modifier.padding(end = 6.dp))
                        StatusBadge("Applying…", BadgeTone.Info)
                    }
                }
            }
            14 -> CredentialsContent()
            15 -> GateContent()
            16 -> SettingsItem()
            else -> {
                // Any kind not matched above lands here. A null tertiary draws nothing, and
                // otherwise an open button hands the flag, scope, shared state and sheet to
                // openActionSheet.
                if (tertiary as String? != null) {
                    val coroutineScope = primary as CoroutineScope
                    val sheetState = secondary as SheetState
                    TextButton(
                        onClick = { openActionSheet(enabled, coroutineScope, quaternary as MutableState<*>, sheetState) },
                        content = ActionLabels.open
                    )
                }
            }
        }
    }

    @Composable
    private fun SuggestionContent() {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        val suggestion = primary as Suggestion
        // Suggestions whose source is exactly "ai" get a sparkle prefix, and every other source,
        // including null, gets the antenna.
        Text(
            (if (suggestion.source == "ai") "✨ " else "📡 ") + suggestion.title,
            style = typography.titleSmall
        )
        // A blank reason is treated like a missing one and not drawn.
        val why = suggestion.why?.takeUnless { it.isBlank() }
        if (why != null) {
            Text(why, color = colors.onSurfaceVariant, style = typography.bodySmall)
        }
        // The date label exists only when a date is present and parses; otherwise the chain stops
        // at null. secondary must be a DateFormat only in the case where parsing succeeds.
        val dateLabel = suggestion.suggestedDate
            ?.let { DateUtils.parseDate(it) }
            ?.let { "Suggested for " + DateUtils.formatDate(it, secondary as DateFormat, true) }
        val effortLabel = suggestion.effortHours?.let { "~" + formatHours(it) + " h" }
        // Null parts are dropped before joining. A date plus 2 hours gives "Suggested for … · ~2
        // h", one part gives that part alone, and none gives an empty text line.
        Text(
            listOfNotNull(dateLabel, effortLabel).joinToString(" · "),
            color = colors.onSurfaceVariant,
            style = typography.bodySmall
        )
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val viewModel = tertiary as JourneyViewModel
            // busyId comes from the whole journey UI state, so while any suggestion is busy, both
            // buttons on every suggestion card are disabled, not just this one.
            val busyId = (quaternary as JourneyUi).busyId
            Button(onClick = { viewModel.acceptSuggestion(suggestion) }, enabled = busyId == null) {
                AcceptLabel(enabled)
            }
            OutlinedButton(
                onClick = { viewModel.dismissSuggestion(suggestion) },
                enabled = busyId == null,
                content = JourneyLabels.dismiss
            )
        }
    }

    @Composable
    private fun LifeItemContent() {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        val item = primary as LifeItem
        val kindStyle = quaternary as KindStyle
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon, uppercased label and date share one row. The weighted label absorbs the spare
            // width, which keeps the date pinned to the end.
            Text(kindStyle.icon, style = typography.titleLarge)
            Spacer(Modifier.width(10.dp))
            Text(
                kindStyle.label.uppercase(),
                Modifier.weight(1f),
                color = Color(kindStyle.color),
                fontWeight = FontWeight.SemiBold,
                style = typography.labelSmall
            )
            Text(tertiary as String, color = colors.onSurfaceVariant, style = typography.labelSmall)
        }
        // The Boolean is showArrow here; when true, two spaces and an arrow follow the title.
        Text(
            item.title + if (enabled) "  →" else "",
            Modifier.padding(top = 4.dp),
            style = typography.titleMedium
        )
        val detail = item.detail?.takeUnless { it.isBlank() }
        if (detail != null) {
            Text(
                detail,
                color = colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typography.bodyMedium
            )
        }
        // Only moods 1 to 5 get a label, read at index mood minus 1: mood 3 gives moodLabels[2],
        // while 0 or 6 give nothing.
        val moodLabel = item.mood?.takeIf { it in 1..5 }?.let { moodLabels[it - 1] }
        // The amount is rounded to whole units with grouping in the default locale, and the
        // currency is prefixed. For example, "EUR" with 2500.0 gives "EUR 2,500" in an English
        // locale. With no currency, trim removes the leading space.
        val amountLabel = item.amount?.let { "${item.currency ?: ""} ${"%,.0f".format(it)}".trim() }
        // Mood, amount and the current marker are each optional. The row is skipped when all three
        // are absent, and otherwise they are joined by three spaces.
        val meta = listOfNotNull(moodLabel, amountLabel, if (item.current) "● Now" else null)
        if (meta.isNotEmpty()) {
            Text(meta.joinToString("   "), Modifier.padding(top = 4.dp), style = typography.bodyMedium)
        }
        // The files button appears only for a positive file count and calls the callback from
        // secondary.
        if (item.fileCount > 0) {
            TextButton(onClick = secondary as () -> Unit, modifier = Modifier.padding(top = 2.dp)) {
                FileCountLabel(item)
            }
        }
    }

    @Composable
    private fun ProposalContent() {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        val proposal = primary as ApprovalItem
        Text("${proposal.role} · ${proposal.candidateName}", style = typography.titleSmall)
        val details = buildString {
            // A null pay figure prints a dash, giving "— a year". Otherwise the amount is
            // truncated to a whole number by toLong before formatting, so any fraction is dropped,
            // not rounded.
            val ctc = proposal.ctc
            append(
                if (ctc == null) {
                    "—"
                } else {
                    // When no symbol is known for the currency, the code itself plus a space is
                    // used. Currency "XYZ" would then prefix "XYZ ".
                    val symbol = CurrencyInfo.symbol(proposal.currency).ifBlank { proposal.currency + " " }
                    symbol + CurrencyInfo.format(ctc.toLong().toString(), proposal.currency)
                }
            )
            append(" a year")
            // Joining date, respond-by date and version are appended only when present, each after
            // a middle dot, in that fixed order.
            proposal.joining?.let { append(" · joins $it") }
            proposal.respondBy?.let { append(" · respond by $it") }
            proposal.version?.let { append(" · v$it") }
        }
        Text(details, style = typography.bodyMedium)
        val quote = proposal.note?.let { " · “$it”" } ?: ""
        Text("Proposed by ${proposal.proposer}$quote", color = colors.onSurfaceVariant, style = typography.bodySmall)
        if (proposal.approvers.isNotEmpty()) {
            Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // At most four approvers get a badge, and any more are not shown. Each badge uses
                // the text before the first space, or the whole name when there is none.
                proposal.approvers.take(4).forEach { approver ->
                    val firstName = approver.name.substringBefore(' ')
                    // Only the exact statuses "approved" and "returned" get their own mark and
                    // tone. Every other status shows an ellipsis with a neutral tone.
                    val mark = when (approver.status) {
                        "approved" -> "✓"
                        "returned" -> "↩"
                        else -> "…"
                    }
                    StatusBadge(
                        "$firstName L${approver.level} · $mark",
                        when (approver.status) {
                            "approved" -> BadgeTone.Success
                            "returned" -> BadgeTone.Warning
                            else -> BadgeTone.Neutral
                        }
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            (tertiary as (() -> Unit)?)?.let { onApprove ->
                PrimaryButton(text = "Approve", onClick = onApprove, loading = enabled)
                Spacer(Modifier.width(8.dp))
            }
            (quaternary as (() -> Unit)?)?.let { onReturn ->
                OutlinedButton(onClick = onReturn, enabled = !enabled, content = ProposalLabels.returnProposal)
                Spacer(Modifier.width(8.dp))
            }
            val navigator = secondary as AppNavigator
            TextButton(onClick = { navigator.openProposal(proposal) }, content = ProposalLabels.openProposal)
        }
    }

    @Composable
    private fun ContactContent() {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        val candidate = primary as CandidateUi
        // The contact state has three shapes: loading draws two placeholder lines, an error shows
        // a friendly message, and a field list draws the rows below.
        when (val state = candidate.contact) {
            ContactLoading -> LoadingLines(2)
            is ContactError -> Text(FieldMask.friendlyErrorMessage(state.error.message), style = typography.bodySmall)
            is ContactFields -> {
                val fields = state.entries as List<ContactField>
                // An empty field list still falls through to the footer, so the encryption note
                // shows under the empty message.
                if (fields.isEmpty()) {
                    Text("No contact details on file. Use in-app messages.", style = typography.bodyMedium)
                }
                fields.forEach { field ->
                    val revealed = candidate.revealed[field.field]
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            // The label comes from the field-label table with its first letter
                            // capitalised. Keys missing from the table show the raw field key.
                            val label = FieldMask.fieldLabels[field.field]?.replaceFirstChar { it.uppercase() }
                                ?: field.field
                            Text(label, color = colors.onSurfaceVariant, style = typography.labelMedium)
                            // A revealed value replaces the masked one while the reveal lasts.
                            // Both use a monospace style so masked and clear text line up.
                            Text(
                                revealed?.value ?: field.masked,
                                style = typography.bodyLarge.copy(fontFamily = FontFamily.Monospace)
                            )
                            // Status text priority: an active reveal shows its countdown first,
                            // and otherwise the field's state decides. States other than granted,
                            // denied or pending show no status line.
                            if (revealed != null) {
                                Text(
                                    "Hides in ${revealed.secondsLeft}s · logged for the candidate",
                                    style = typography.labelSmall
                                )
                            } else if (field.state == "granted") {
                                val expires = DateUtils.parseInstant(field.expiresAt)
                                // quaternary must hold a non-null Instant whenever a granted,
                                // unrevealed field is drawn, or the non-null assertion throws. The
                                // remaining time is measured from this value, not from the clock.
                                val now = (quaternary as Instant?)!!
                                val left = if (expires == null) {
                                    ""
                                } else {
                                    val millis = Duration.between(now, expires).toMillis()
                                    if (millis <= 0L) {
                                        "Expired"
                                    } else {
                                        // whole days left
                                        val days = millis / 86400000
                                        if (days == 0L) {
                                            "Expires today"
                                        } else if (days == 1L) {
                                            "Expires in 1 day"
                                        } else {
                                            "Expires in $days days"
                                        }
                                    }
                                }
                                Text("Shared with you · $left", style = typography.labelSmall)
                            } else if (field.state == "denied") {
                                Text(
                                    "They chose not to share this. Use messages or an in-app call.",
                                    style = typography.labelSmall
                                )
                            } else if (field.state == "pending") {
                                Text("Request pending with the candidate", style = typography.labelSmall)
                            }
                        }
                        // Actions are shown only when the Boolean is true; otherwise every row is
                        // read-only.
                        if (enabled) {
                            // FieldMask.actionFor maps the field's share state and call status to
                            // one action.
                            when (FieldMask.actionFor(field.state, field.callStatus)) {
                                ContactAction.Reveal -> {
                                    val contactViewModel = secondary as ContactViewModel
                                    if (revealed == null) {
                                        // Any pending reveal on the candidate disables every other
                                        // Reveal button, so only one reveal is in flight at a
                                        // time.
                                        TextButton(
                                            onClick = { contactViewModel.reveal(field) },
                                            enabled = candidate.pendingReveal == null
                                        ) {
                                            RevealLabel(candidate, field)
                                        }
                                    } else {
                                        TextButton(
                                            onClick = { contactViewModel.hide(field) },
                                            content = ContactLabels.hide
                                        )
                                    }
                                }
                                ContactAction.Request -> {
                                    // Requesting access goes through the callback in tertiary, not
                                    // the view model, with the field as its argument.
                                    val onRequest = tertiary as (ContactField) -> Unit
                                    TextButton(onClick = { onRequest(field) }, content = ContactLabels.request)
                                }
                                ContactAction.Waiting -> StatusBadge("Waiting", BadgeTone.Info)
                                ContactAction.CallOffered -> StatusBadge("Call offered", BadgeTone.Accent)
                                ContactAction.None -> {}
                            }
                        }
                    }
                }
                Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        SecurityIcons.lock,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = colors.onSurfaceVariant
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        "Encrypted and masked. Call or message in-app without seeing the number.",
                        color = colors.onSurfaceVariant,
                        style = typography.labelSmall
                    )
                }
            }
        }
    }

    @Composable
    private fun DisputeContent() {
        // onResolve receives the current decision key ("dismiss" or "uphold") and the note text
        // when the button is pressed.
        val onResolve = primary as (String, String) -> Unit
        val decision = secondary as MutableState<String>
        val warning = tertiary as String?
        val note = quaternary as MutableState<String>
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            SheetNote(
                "Signals are not proof. Uphold only what the evidence clearly shows; the candidate can dispute an upheld finding through Trust & Safety."
            )
            ChoiceChips(
                options = listOf("dismiss" to "Dismiss", "uphold" to "Uphold"),
                selected = decision.value,
                onSelect = { decision.value = it }
            )
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { DecisionNoteLabel(decision) },
                minLines = 3
            )
            // The warning is shown only for an uphold with a non-blank note. The button below is
            // disabled whenever a warning is present, whatever the decision.
            if (decision.value == "uphold" && note.value.isNotBlank()) {
                InlineError(warning)
            }
            // The label follows the chosen decision, and the Boolean shows the loading state while
            // a resolution is running.
            PrimaryButton(
                text = if (decision.value == "uphold") "Uphold" else "Dismiss",
                onClick = { onResolve(decision.value, note.value) },
                modifier = Modifier.fillMaxWidth(),
                loading = enabled,
                enabled = warning == null
            )
        }
    }

    @Composable
    private fun CredentialsContent() {
        val first = primary as MutableState<String>
        val second = secondary as MutableState<String>
        val viewModel = tertiary as SecurityViewModel
        val status = quaternary as MutableState<*>
        // Both fields write straight into their own state objects. save and remove get those
        // states plus the status state, so the view model reads and clears them itself.
        OutlinedTextField(
            value = first.value,
            onValueChange = { first.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = SecurityLabels.primaryField,
            singleLine = true
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = second.value,
            onValueChange = { second.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = SecurityLabels.secondaryField,
            singleLine = true
        )
        Row {
            TextButton(onClick = { viewModel.save(first, second, status) }, content = SecurityLabels.save)
            // Remove is offered only when the Boolean is true; Save is always shown.
            if (enabled) {
                TextButton(onClick = { viewModel.remove(first, second, status) }, content = SecurityLabels.remove)
            }
        }
    }

    @Composable
    private fun GateContent() {
        val typography = MaterialTheme.typography
        val colors = MaterialTheme.colorScheme
        val error = primary as MutableState<String?>
        val context = secondary as Context
        val onUnlocked = tertiary as () -> Unit
        Image(painter = appLogoPainter(), contentDescription = null, modifier = Modifier.size(96.dp))
        Spacer(Modifier.height(16.dp))
        Text("Pathbook is locked", Modifier.semantics { heading() }, style = typography.headlineSmall)
        Spacer(Modifier.height(6.dp))
        Text(
            "Your records stay private on this phone.",
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        // requestUnlock gets the success callback, the error state to write into and the Android
        // context. The error line below shows whatever it stores.
        GateButton(text = "Unlock", onClick = { requestUnlock(onUnlocked, error, context) })
        GateError(error.value)
        // The Boolean disables the unlock-options button and also changes its label.
        TextButton(onClick = quaternary as () -> Unit, enabled = !enabled) {
            UnlockOptionsLabel(enabled)
        }
    }

    @Composable
    private fun SettingsItem() {
        // Reset only raises the confirm flag; the reset itself happens wherever that flag is
        // observed.
        val confirmVisible = tertiary as MutableState<Boolean>
        val context = quaternary as Context
        SettingsSection(
            state = primary as SettingsState,
            navigator = secondary as AppNavigator,
            enabled = enabled,
            onReset = { confirmVisible.value = true },
            onOpenLink = context::openExternalLink
        )
    }
}
