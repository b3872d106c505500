/*
 * Packs the inputs of one small Compose fragment into four untyped slots, a Boolean flag and an
 * integer kind, so a single object can be passed wherever a composable taking one argument is
 * expected. Calling it dispatches on the kind to a private renderer, which casts each slot back to
 * the type it needs. A slot holding the wrong type fails only when that renderer composes. The
 * secondary constructors take arguments in other orders and move them into the fixed slots. The
 * flag's meaning depends on the kind, such as online, checked, in use or loading, and interaction
 * flows out through the callbacks, controllers and MutableState objects held in the slots.
 */
package app.ui

import android.content.Context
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.batch.BatchController
import app.batch.Selection
import app.components.ChoiceChips
import app.data.load.EmptyState
import app.components.OcCard
import app.components.PrimaryButton
import app.ui3.SectionHeader
import app.components.StatusPill
import app.core.AppIcons
import app.core.ContactsLoad
import app.dates.JourneyDateFormatter
import app.dates.formatDate
import app.dates.parseInstant
import app.dates.parseLocalDate
import app.editor.NoteEditor
import app.format.TimeFormat
import app.header.LifeHeader
import app.header.LifeHeaderState
import app.header.openLink
import app.imports.ImportItem
import app.imports.KindStyles
import app.journey.Formatting
import app.journey.MilestoneKind
import app.journey.Moods
import app.journey.SuggestionActions
import app.journey.SuggestionsState
import app.json.jsonString
import app.layout.ScreenPadding
import app.layout.contentPadding
import app.nav.AppActions
import app.nav.AppSession
import app.stages.StagesController
import app.theme.PillTone
import app.timeline.StageSummary
import app.widgets.LockIcon
import app.widgets.MutedText
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.Suggestion
import java.time.Duration
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

// One content block per kind; the kind picks which block the held values feed.
class JourneyContent(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : @Composable (Any?) -> Unit {

    /**
     * Feeds the add-context header (kind 9): the scope and snackbar host go to the first two
     * slots, the adding and draft states to the next two, and online becomes the flag.
     */
    constructor(
        adding: MutableState<Boolean>,
        draft: MutableState<String>,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        online: Boolean,
    ) : this(scope, snackbarHostState, adding, draft, online, 9)

    /**
     * Builds an import row (kind 11): the item and confidence take the first two slots, the
     * checkbox callback the third, the item whose label is shown the fourth, and checked becomes
     * the flag.
     */
    constructor(
        item: ImportItem,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        confidence: String,
        shown: ImportItem,
    ) : this(item, confidence, onCheckedChange, shown, checked, 11)

    /**
     * Same slots with the flag passed third; the Boolean in that position gives this overload a
     * signature distinct from the primary constructor.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        flag: Boolean,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) : this(primary, secondary, tertiary, quaternary, flag, kind)

    /**
     * Same slots again with the flag passed second; every argument is moved into its slot
     * unchanged.
     */
    constructor(
        primary: Any?,
        flag: Boolean,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) : this(primary, secondary, tertiary, quaternary, flag, kind)

    /**
     * Only kind 7 reads the argument, and it must be PaddingValues; every other kind ignores it,
     * and any kind outside 0 to 13 falls through to the life item card.
     */
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> renderContactDetails()
            1 -> renderReviewSheet()
            2 -> renderOptionCard()
            3 -> renderEditFields()
            4 -> renderLifeItemHeader()
            5 -> renderSaveAction()
            6 -> renderTotalsHeader()
            7 -> renderItemsOrEmpty(scope as PaddingValues)
            8 -> renderDisputeDetails()
            9 -> renderAddContextButton()
            10 -> renderCandidateCard()
            11 -> renderImportRow()
            12 -> renderSelectionActions()
            13 -> renderSuggestionCard()
            else -> renderLifeItemCard()
        }
    }

    @Composable
    private fun renderContactDetails() {
        // Slots: the state holding the load result and revealed values, a view model for reveal
        // and hide, a request callback, and the current Instant used for expiry text; the flag
        // shows the per-field action column.
        val state = primary as ContactsState
        when (val load = state.load) {
            // Shows two placeholder lines while loading; a failure shows text built from the
            // exception's message.
            ContactsLoad.Loading -> LoadingLines(2)
            is ContactsLoad.Failed -> Text(
                VelviDorSupport.errorText(load.error.message),
                style = MaterialTheme.typography.bodySmall,
            )
            is ContactsLoad.Loaded -> {
                // An empty list shows this notice, but control still reaches the loop, which draws
                // nothing, and then the encryption footer.
                if (load.contacts.isEmpty()) {
                    Text(
                        "No contact details on file. Use in-app messages.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                for (field in load.contacts) {
                    // A revealed entry for this kind replaces the masked value and takes the place
                    // of the status line below until it is hidden.
                    val revealed = state.revealed[field.kind]
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val status = field.status
                        Column(Modifier.weight(1f)) {
                            // Uppercases only the first character of the looked-up label, so
                            // "email address" becomes "Email address"; a kind with no label is
                            // shown raw, without capitalising.
                            val label = VelviDorSupport.labels[field.kind]
                                ?.let { if (it.isNotEmpty()) it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) else it }
                                ?: field.kind
                            Text(
                                label,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                            )
                            Text(
                                revealed?.value ?: field.masked,
                                style = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                            )
                            // Branches are checked in order, so a revealed value wins over any
                            // status, and statuses other than granted, denied and pending add no
                            // line.
                            when {
                                revealed != null -> Text(
                                    "Hides in ${revealed.secondsLeft}s · logged for the candidate",
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                status == "granted" -> {
                                    val expiresAt = parseInstant(field.expiresAt)
                                    // The current time must be supplied whenever a granted field
                                    // is shown, because a null here throws.
                                    val now = (quaternary as Instant?)!!
                                    // When parseInstant returns null the suffix stays empty, so
                                    // the line ends with the separator.
                                    val expiry = if (expiresAt == null) {
                                        ""
                                    } else {
                                        val millis = Duration.between(now, expiresAt).toMillis()
                                        if (millis <= 0L) {
                                            "Expired"
                                        } else {
                                            // Whole days come from integer division. With 36 hours
                                            // left the result is 1, which reads "Expires in 1
                                            // day". With 23 hours left it is 0, which reads
                                            // "Expires today". Zero or negative time has already
                                            // become "Expired".
                                            val days = millis / 86_400_000
                                            when (days) {
                                                0L -> "Expires today"
                                                1L -> "Expires in 1 day"
                                                else -> "Expires in $days days"
                                            }
                                        }
                                    }
                                    Text(
                                        "Shared with you · $expiry",
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                }
                                status == "denied" -> Text(
                                    "They chose not to share this. Use messages or an in-app call.",
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                status == "pending" -> Text(
                                    "Request pending with the candidate",
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                        if (flag) {
                            // The control depends only on the status and offer given to actionFor.
                            // The view model and request callback slots are cast only inside the
                            // branches that use them, so those slots are not read when no field
                            // reaches those branches.
                            when (VelviDorSupport.actionFor(status, field.offer)) {
                                ContactAction.REVEAL -> {
                                    val viewModel = secondary as ContactsViewModel
                                    // Shows Reveal or Hide according to whether this field
                                    // currently has a revealed value.
                                    if (revealed == null) {
                                        TextButton(onClick = { viewModel.reveal(field) }) { Text("Reveal") }
                                    } else {
                                        TextButton(onClick = { viewModel.hide(field) }) { Text("Hide") }
                                    }
                                }
                                ContactAction.REQUEST -> {
                                    val onRequest = tertiary as (ContactField) -> Unit
                                    TextButton(onClick = { onRequest(field) }) { Text("Request") }
                                }
                                ContactAction.WAITING -> StatusPill("Waiting", PillTone.Warning)
                                ContactAction.CALL_OFFERED -> StatusPill("Call offered", PillTone.Info)
                                ContactAction.NONE -> {}
                            }
                        }
                    }
                }
                // The footer is drawn after the list whether or not the list had entries.
                Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        LockIcon,
                        null,
                        Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        "Encrypted and masked. Call or message in-app without seeing the number.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }

    @Composable
    private fun renderReviewSheet() {
        // Slots: a blocking message, a submit callback taking decision and reason, and states for
        // the chosen decision and the typed reason; the flag shows the button as loading.
        val message = primary as String?
        val onSubmit = secondary as (String, String) -> Unit
        val decision = tertiary as MutableState<String>
        val reason = quaternary as MutableState<String>
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            NoteText("Signals are not proof. Uphold only what the evidence clearly shows; the candidate can dispute an upheld finding through Trust & Safety.")
            // The decision values are the keys "dismiss" and "uphold", and the same key is what
            // onSubmit receives.
            ChoiceChips(
                listOf("dismiss" to "Dismiss", "uphold" to "Uphold"),
                decision.value,
                { decision.value = it },
            )
            OutlinedTextField(
                value = reason.value,
                onValueChange = { reason.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(if (decision.value == "uphold") "Reason" else "Note") },
                minLines = 3,
            )
            // The message is shown only for an uphold with a non-blank reason, yet any non-null
            // message disables the submit button.
            if (decision.value == "uphold" && !reason.value.isBlank()) {
                WarningText(message)
            }
            // Both values are read from state at click time, so the latest edits are what get
            // submitted.
            PrimaryButton(
                text = if (decision.value == "uphold") "Uphold" else "Dismiss",
                onClick = { onSubmit(decision.value, reason.value) },
                modifier = Modifier.fillMaxWidth(),
                loading = flag,
                enabled = message == null,
            )
        }
    }

    @Composable
    private fun renderOptionCard() {
        // Slots: title, description, this option's id, and a state holding the id being applied;
        // the flag marks the option already in use.
        Text(primary as String, maxLines = 1, style = MaterialTheme.typography.titleSmall)
        Text(
            secondary as String,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall,
        )
        // In use takes precedence. Otherwise Applying shows only when the pending id equals this
        // option's id, and a null id never matches because the state holds a non-null String.
        if (flag) {
            StatusPill("In use", PillTone.Success, Modifier.padding(top = 6.dp))
        } else if ((quaternary as MutableState<String>).value == tertiary as String?) {
            StatusPill("Applying…", PillTone.Warning, Modifier.padding(top = 6.dp))
        }
    }

    @Composable
    private fun renderEditFields() {
        // Slots: the title and details states, the editor that persists them, and the editing
        // state that closes this form; the flag offers Delete.
        val title = primary as MutableState<String>
        val details = secondary as MutableState<String>
        val editor = tertiary as NoteEditor
        val editing = quaternary as MutableState<Boolean>
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Title") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = details.value,
            onValueChange = { details.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Details") },
            singleLine = true,
        )
        Row {
            // Persists first and then leaves edit mode, with both fields read as they stand at
            // click time; Delete follows the same order.
            TextButton(onClick = {
                editor.save(title.value, details.value)
                editing.value = false
            }) { Text("Save") }
            if (flag) {
                TextButton(onClick = {
                    editor.delete()
                    editing.value = false
                }) { Text("Delete") }
            }
        }
    }

    @Composable
    private fun renderLifeItemHeader() {
        // Slots: the header state, app actions, the expanded state toggled by the header, and a
        // Context whose openLink extension handles links; the flag passes straight to LifeHeader.
        val expanded = tertiary as MutableState<Boolean>
        val context = quaternary as Context
        LifeHeader(
            primary as LifeHeaderState,
            secondary as AppActions,
            flag,
            { expanded.value = !expanded.value },
            context::openLink,
        )
    }

    @Composable
    private fun renderSaveAction() {
        // Nothing is drawn while the first slot is null, and its value is used only for this
        // presence check.
        if (primary as String? != null) {
            val scope = secondary as CoroutineScope
            val snackbarHostState = tertiary as SnackbarHostState
            val message = quaternary as MutableState<String>
            TextButton(onClick = {
                if (!flag) {
                    scope.launch { snackbarHostState.showSnackbar(message.value) }
                }
            }) { Text("Save") }
        }
    }

    @Composable
    private fun renderTotalsHeader() {
        // Slots: the stages controller, the open stage ids, all stage ids and the summary; the
        // flag means the header currently offers collapsing.
        val controller = primary as StagesController
        val openIds = secondary as Set<*>
        val stageIds = tertiary as Set<*>
        val summary = quaternary as StageSummary
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    val header = summary.header
                    // Sums every entry's duration in milliseconds, so entries of 30 and 90 minutes
                    // give 120 minutes for TimeFormat.duration; no entries give zero.
                    var total = 0L
                    for (entry in summary.entries) {
                        total += entry.durationMillis
                    }
                    SectionHeader("${header.title} · ${TimeFormat.duration(total)}")
                    Text(
                        header.subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The current flag goes to toggleAll together with both id sets, and the button
                // label reflects the same flag.
                TextButton(
                    onClick = { controller.toggleAll(flag, openIds, stageIds) },
                    modifier = Modifier.height(48.dp),
                ) {
                    Text(if (flag) "Collapse all" else "Expand all")
                }
            }
        }
    }

    @Composable
    private fun renderItemsOrEmpty(pad: PaddingValues) {
        // Slots: the tools list, app actions, the search query and the session; the flag selects
        // three grid columns instead of two.
        val tools = primary as List<Any?>
        val actions = secondary as AppActions
        val query = tertiary as String
        val session = quaternary as AppSession
        if (tools.isEmpty()) {
            EmptyState(
                icon = AppIcons.Toolbox,
                title = "Nothing here yet",
                body = "Add a record or apply to a job and your tools appear here.",
                actionLabel = "Ask AI what to do",
                onAction = { actions.askAssistant() },
            )
        } else {
            // Padding combines the invoke argument with the default screen padding through
            // contentPadding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (flag) 3 else 2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding(pad, ScreenPadding.Default),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(tools) { tool -> ToolTile(tool, query, actions, session) }
            }
        }
    }

    @Composable
    private fun renderDisputeDetails() {
        // A null payload, a missing dispute key, or a dispute value that is not a JSON object each
        // leave dispute null.
        val data = primary as JsonObject?
        val dispute = data?.get("dispute") as? JsonObject
        val scope = secondary as CoroutineScope
        val snackbarHostState = tertiary as SnackbarHostState
        val reason = quaternary as MutableState<String>
        OcCard {
            DisputeDetails(data, dispute, flag, scope, snackbarHostState, reason)
        }
    }

    @Composable
    private fun renderAddContextButton() {
        // Slots follow the kind 9 constructor: scope, snackbar host, the adding state and the
        // draft state; the flag means online.
        val scope = primary as CoroutineScope
        val snackbarHostState = secondary as SnackbarHostState
        val adding = tertiary as MutableState<Boolean>
        val draft = quaternary as MutableState<String>
        SectionHeader(
            title = "Context you added",
            actionLabel = "Add",
            onAction = {
                if (flag) {
                    // The draft is cleared before the adding state opens, so the form starts empty
                    // rather than holding text from an earlier entry.
                    draft.value = ""
                    adding.value = true
                } else {
                    // Offline, the press only reports on the given scope that a connection is
                    // needed, and no state changes.
                    scope.launch {
                        snackbarHostState.showSnackbar("Needs internet — we'll do it when you're back online")
                    }
                }
            },
        )
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun renderCandidateCard() {
        // The first slot only gates the card; while it is null, the flag chooses between a loading
        // line and the offline line.
        if (primary as JsonObject? == null) {
            MutedText(if (flag) "Loading…" else "Needs internet — we'll do it when you're back online")
        } else {
            // The name falls back from the profile's name to the account's full_name and then to a
            // fixed label. The headline below tries the profile before the account.
            val profile = secondary as JsonObject?
            val account = tertiary as JsonObject?
            val name = jsonString("name", profile)
                ?: jsonString("full_name", account)
                ?: "Anonymous candidate"
            Text(name, style = MaterialTheme.typography.titleMedium)
            val headline = jsonString("headline", profile) ?: jsonString("headline", account)
            if (headline != null) {
                Text(headline, style = MaterialTheme.typography.bodyMedium)
            }
            FlowRow(
                Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                CandidateChips(profile, account)
            }
            // The fourth slot holds the viewer label inserted into this sentence, read from its
            // state on each composition.
            MutedText("This is what a ${(quaternary as MutableState<String>).value} sees before you accept. Contact details are never shown until you share them.")
        }
    }

    @Composable
    private fun renderImportRow() {
        // Slots follow the kind 11 constructor, and the checked value is the flag.
        val item = primary as ImportItem
        Row(verticalAlignment = Alignment.CenterVertically) {
            val checked = flag
            // A null callback leaves the checkbox passive, and items that are not ready are
            // disabled; the selected semantics property mirrors the checked value.
            Checkbox(
                checked = checked,
                onCheckedChange = tertiary as ((Boolean) -> Unit)?,
                modifier = Modifier.semantics { selected = checked },
                enabled = item.ready,
            )
            Column(Modifier.weight(1f)) {
                // The icon comes from the row's own item kind, with a bullet when no style is
                // registered, while the label text is built from the item in the fourth slot.
                val kindStyle = KindStyles.styles[item.kind]
                Text(
                    "${kindStyle?.icon ?: "•"} ${KindStyles.label(quaternary as ImportItem)}",
                    style = MaterialTheme.typography.bodyLarge,
                )
                val source = item.source
                if (source != null) {
                    Text(
                        "From: $source",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Each issue is listed in the error colour, and an empty issue list adds nothing.
                for (issue in item.issues) {
                    Text(
                        "• $issue",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            // An item that is not ready always shows Fix first. Only ready items get a confidence
            // pill, and values other than "check" and "low" show none.
            if (!item.ready) {
                StatusPill("Fix first", PillTone.Danger)
            } else {
                when (secondary as String) {
                    "check" -> StatusPill("Please check", PillTone.Warning)
                    "low" -> StatusPill("Low — confirm", PillTone.Danger)
                }
            }
        }
    }

    @Composable
    private fun renderSelectionActions() {
        // Slots: the picker visibility state, the current selection, the applying state and the
        // batch controller; the flag is passed unchanged to apply.
        val showPicker = primary as MutableState<Boolean>
        val selection = secondary as Selection
        val applying = tertiary as MutableState<Boolean>
        val controller = quaternary as BatchController
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { showPicker.value = true }) {
                Text("Selected: ${selection.count()}")
            }
            // Apply appears only when the selection count is above zero. It calls the controller
            // first and then sets the applying state.
            if (selection.count() > 0) {
                TextButton(onClick = {
                    controller.apply(flag)
                    applying.value = true
                }) { Text("Apply") }
            }
        }
    }

    @Composable
    private fun renderSuggestionCard() {
        // Slots: the suggestion, a date formatter, the action handler and the suggestions state;
        // the flag switches the accept label to Add to plan.
        val suggestion = primary as Suggestion
        // Only a source of exactly "ai" gets the sparkle prefix; any other value, null included,
        // gets the antenna.
        val sourcePrefix = if (suggestion.source == "ai") "✨ " else "📡 "
        val title = "$sourcePrefix${suggestion.title}"
        Text(title, style = MaterialTheme.typography.titleSmall)
        val reason = suggestion.why.takeIf { !it.isNullOrBlank() }
        if (reason != null) {
            Text(
                reason,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A date for which parseLocalDate returns null is dropped, and the formatter slot is cast
        // only when a date parsed.
        val suggestedDate =
            suggestion.suggestedDate
                ?.let { parseLocalDate(it) }
                ?.let { "Suggested for ${formatDate(it, secondary as JourneyDateFormatter, true)}" }
        val effort = suggestion.effortHours?.let { "~${Formatting.hours(it.toDouble())} h" }
        // Joins whichever of date and effort exist with a middle dot. An effort of 2 becomes "~"
        // plus Formatting.hours(2.0) plus " h". With neither present, an empty line is still
        // drawn.
        Text(
            listOfNotNull(suggestedDate, effort).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val actions = tertiary as SuggestionActions
            // Both buttons are disabled while busyId holds any id, not only this suggestion's, so
            // one pending action blocks every card that shares this state.
            val busyId = (quaternary as SuggestionsState).busyId
            Button(onClick = { actions.accept(suggestion) }, enabled = busyId == null) {
                Text(if (flag) "Add to plan" else "Accept")
            }
            OutlinedButton(onClick = { actions.dismiss(suggestion) }, enabled = busyId == null) {
                Text("Dismiss")
            }
        }
    }

    @Composable
    private fun renderLifeItemCard() {
        // Slots: the life item, the open-files callback, the milestone kind style, and a label
        // string shown at the end of the top row; the flag appends an arrow to the title.
        val item = primary as LifeItem
        val onOpenFiles = secondary as () -> Unit
        val kindStyle = tertiary as MilestoneKind
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(kindStyle.emoji, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.width(10.dp))
            Text(
                kindStyle.label.uppercase(Locale.ROOT),
                Modifier.weight(1f),
                color = Color(kindStyle.color),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                quaternary as String,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Text(
            item.title + (if (flag) "  →" else ""),
            Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // A blank or null detail is skipped, and longer text is cut to three lines with an
        // ellipsis.
        val detail = item.detail.takeIf { !it.isNullOrBlank() }
        if (detail != null) {
            Text(
                detail,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Mood is only shown for the 1..5 scale.
        val mood = item.mood?.takeIf { it in 1..5 }?.let { Moods.emojis[it - 1] }
        // The amount gets grouping and no decimals in the default locale, so in an English locale
        // currency "EUR" with 12345.6 gives "EUR 12,346". With no currency the leading space is
        // trimmed, giving "12,346".
        val amount = item.amount?.let { "${item.currency ?: ""} ${String.format("%,.0f", it)}".trim() }
        // Mood, amount and the current marker appear in that order, separated by three spaces, and
        // the line is left out when none apply.
        val facts = listOfNotNull(mood, amount, if (item.current) "● Now" else null)
        if (facts.isNotEmpty()) {
            Text(
                facts.joinToString("   "),
                Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The attachment button appears only when the item has files, and it hands the click
        // straight to the callback.
        if (item.fileCount > 0) {
            TextButton(onClick = onOpenFiles, modifier = Modifier.padding(top = 2.dp)) {
                Text("📎 ${item.fileCount}")
            }
        }
    }
}
