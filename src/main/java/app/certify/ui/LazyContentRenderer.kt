/*
 * Draws one of many small Compose fragments (chips, text fields, empty states, progress text and
 * loading buttons), chosen by the integer kind. Each fragment reads the single shared MutableState
 * and, if it is interactive, writes a new value back from its callback. invoke dispatches on kind;
 * kinds 26 to 28 go to private helpers, kinds 5 and 9 wrap another renderer on the same state in a
 * card or panel, and kind 14 hands the state to a CardContentRenderer. Every branch casts
 * state.value to the type it expects, such as String, Boolean, UiState or Format, so each kind
 * must be paired with state of that type or the cast throws. Any kind outside 0 to 28 falls to the
 * else branch.
 */
package app.certify.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.assess.AssessMessages
import app.assessment.UiState
import app.assessment.readingMessages
import app.assessment.stepMessages
import app.calendar.CalRowCard
import app.calendar.CalendarActions
import app.campus.ui.ShareOptions
import app.certify.widgets.CardContentRenderer
import app.coach.NegotiateUi
import app.garvenex.CoverLetterSlots
import app.interviews.InterviewSlots
import app.joining.JoiningSlots
import app.journey.LifeStageOptions
import app.messages.Message
import app.search.SearchSlots
import app.ui.components.ChoiceChips
import app.ui.components.EmptyState
import app.ui.components.InlineSpinner
import app.ui.components.LastUpdatedText
import app.jobs.ui.LoadingButton
import app.ui.components.OcCard
import app.ui.components.OcPanel
import app.ui.components.Section
import app.ui.components.SectionHeader
import app.ui.components.callsIcon
import app.ui.components.missedCallsIcon
import app.ui.glyphs.proofBadgeIcon
import app.ui.icons.AppIcons
import app.ui.text.CardBody
import app.ui.text.CardTitle
import app.ui.tone.Tone

/** Item, chip and button contents that read or update one piece of screen state; [kind] picks which. */
class LazyContentRenderer(
    val state: MutableState<Any?>,
    val kind: Int,
) {

    /**
     * Single-line text field bound to the shared state: each edit replaces state.value with the
     * whole new text.
     */
    @Composable
    private fun nameFieldItem(item: Any?) {
        // A non-String value, null included, makes this cast throw.
        val value = state.value as String
        val modifier = Modifier.fillMaxWidth()
        // Remembered without keys, so the same setter lambda is reused on every recomposition of
        // this call site.
        val onValueChange = remember { { v: String -> state.value = v } }
        OutlinedTextField(
            value,
            onValueChange,
            modifier,
            label = CoverLetterSlots.nameLabel,
            singleLine = true,
        )
    }

    /**
     * Empty state whose action stores the marker "new"; the callback is keyed on state, so a
     * different state object gets a fresh lambda.
     */
    @Composable
    private fun emptyLetterItem(item: Any?) {
        val onClick = remember(state) { { state.value = "new" } }
        EmptyState(
            AppIcons.edit,
            "Write your first cover letter",
            "Tell us the job and AI drafts a letter from your real experience. Or start from a simple outline.",
            "New letter",
            onAction = onClick,
        )
    }

    /**
     * Filter chips whose codes are "all" followed by every LifeStageOptions entry in declaration
     * order; with two entries, for example, three chips are shown.
     */
    @Composable
    private fun categoryFilterItem(item: Any?) {
        val all = listOf("all" to "All")
        val options = LifeStageOptions.entries
        // Sized up front to the entry count, so adding the pairs never grows the list.
        val list = ArrayList<Pair<String, String>>(options.size)
        for (option in options) {
            list.add(Pair(option.code, option.label))
        }
        // Prepending keeps "All" as the first chip, whatever the entries are.
        val merged = all + list
        val value = state.value as String
        // Selecting a chip stores its code, not its label, in the state.
        val onSelect = remember(state) { { v: String -> state.value = v } }
        ChoiceChips(merged, value, onSelect)
    }

    /**
     * Each branch draws its fragment and returns at once, so exactly one kind's content is emitted
     * per call.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // One chip per Format entry; a chip is selected only when the state equals that
                // entry, so a null state selects none.
                for (option in Format.entries) {
                    val selected = (state.value as Format?) == option
                    // Keyed on option as well as state, so each chip keeps its own callback that
                    // stores its own entry.
                    val onClick = remember(state, option) { { state.value = option } }
                    FilterChip(selected, onClick, label = { Text(option.label) })
                }
                return Unit
            }
            1 -> {
                // Surrounding whitespace is trimmed, so "  Kotlin " shows as Add “Kotlin”.
                Text(
                    "Add “" + (state.value as String).trim() + "”",
                )
                return Unit
            }
            2 -> {
                val onClick = remember { { state.value = "skills" } }
                EmptyState(
                    AppIcons.skill,
                    "Add your skills",
                    "Add what you can do and how well. Weekly 5-minute challenges then prove it — recruiters trust proven levels.",
                    "Add a skill",
                    onAction = onClick,
                )
                return Unit
            }
            3 -> {
                LastUpdatedText((state.value as Message).text)
                return Unit
            }
            4 -> {
                // The weighted column takes whatever width the row has left.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        CardTitle("Joining pack")
                        CardBody(
                            "Everything your new employer asks for, in one ZIP with a cover index. ID and bank/PF stay off unless you tick them.",
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                // The button stores the marker "join" in the state.
                val onJoin = remember(state) { { state.value = "join" } }
                Button(onJoin, content = JoiningSlots.buildPackLabel)
                return Unit
            }
            5 -> {
                // Kind 5 is kind 4 inside an OcCard; the nested renderer shares this state, so its
                // button writes the same value.
                OcCard { LazyContentRenderer(state, 4).invoke(this) }
                return Unit
            }
            6 -> {
                // Each pair's first value is stored and compared, and its second value is the
                // visible chip text.
                for (link in ShareOptions.leaveReasons) {
                    val label = link.first
                    val tag = link.second
                    val selected = (state.value as String?) == label
                    // Keyed only on label, so if the state object changes, the remembered lambda
                    // still writes to the one captured first.
                    val onSelect = remember(label) { { state.value = label } }
                    FilterChip(selected, onSelect, label = { Text(tag) })
                }
                return Unit
            }
            7 -> {
                val value = state.value as String
                val onChange = remember { { v: String -> state.value = v } }
                // ImeAction.Search makes the keyboard show a search action key on this field.
                OutlinedTextField(
                    value,
                    onChange,
                    Modifier.fillMaxWidth(),
                    placeholder = SearchSlots.placeholder,
                    leadingIcon = SearchSlots.leadingIcon,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                )
                return Unit
            }
            8 -> {
                val phase = (state.value as UiState).phase
                // The phase ordinal picks the message: ordinal 1 reads from readingMessages,
                // ordinal 4 is always "Saving…", and every other ordinal reads from stepMessages.
                // Both lists are indexed by the same step, so phase 1 at step 2 shows
                // readingMessages[2].
                val text = when (phase.ordinal) {
                    1 -> readingMessages[(state.value as UiState).step]
                    4 -> "Saving…"
                    else -> stepMessages[(state.value as UiState).step]
                }
                Text(text, style = MaterialTheme.typography.titleMedium)
                // No progress value is given, so the bar runs as indeterminate.
                LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 10.dp))
                return Unit
            }
            9 -> {
                // Kind 9 is kind 8 inside an OcPanel, on the same state.
                OcPanel { LazyContentRenderer(state, 8).invoke(this) }
                return Unit
            }
            10 -> {
                // The header title depends only on the ticked flag.
                val label = if ((state.value as UiState).ticked) "Found in your account" else "Here's what AI understood"
                SectionHeader(
                    label,
                    body = "Ticked items are ready to save. Tap an item to fix it. Low-confidence items stay unticked.",
                    icon = AppIcons.insight,
                    tone = Tone.Info,
                )
                return Unit
            }
            11 -> {
                val list = listOf("company" to "Company", "institute" to "Institute", "agency" to "Agency")
                val value = state.value as String
                // Tapping a chip stores its code, for example "institute" for Institute.
                val onSelect = remember { { v: String -> state.value = v } }
                ChoiceChips(list, value, onSelect)
                return Unit
            }
            12 -> {
                // The button shows loading only when the state is exactly "You're hidden now";
                // null or any other string gives false.
                LoadingButton("Hide me now", state.value as String? == "You're hidden now", "Hiding…")
                return Unit
            }
            13 -> {
                // The button stores the marker "dismiss".
                val onClick = remember { { state.value = "dismiss" } }
                OutlinedButton(onClick, content = InterviewSlots.addRoundLabel)
                return Unit
            }
            14 -> {
                // The section body is a CardContentRenderer of kind 13 on this same state.
                Section("Interview rounds") { CardContentRenderer(state, 13).invoke(this) }
                return Unit
            }
            15 -> {
                val icon = AppIcons.track
                val onClick = remember { { state.value = "track" } }
                EmptyState(
                    icon,
                    "Track your first job",
                    "Add a job you're going for. You'll get reminders for each round and AI help to prepare.",
                    "Add a job",
                    onAction = onClick,
                )
                return Unit
            }
            16 -> {
                // One 48 dp chip per code and label pair; a chip is selected when the state equals
                // its code.
                for (entry in AssessMessages.messagesByCode) {
                    val code = entry.first
                    val label = entry.second
                    val selected = (state.value as String?) == code
                    val onSelect = remember(state, code) { { state.value = code } }
                    val content: @Composable () -> Unit = { Text(label) }
                    // Sets the accessibility selected flag by comparing the state with the code
                    // when semantics are read, keeping it in step with the visual selection.
                    val onToggle = remember<SemanticsPropertyReceiver.() -> Unit>(state, code) {
                        { this.selected = state.value == code }
                    }
                    FilterChip(selected, onSelect, content, Modifier.height(48.dp).semantics(false, onToggle))
                }
                return Unit
            }
            17 -> {
                // A null time gives null text to LastUpdatedText; any other value is formatted.
                val time = (state.value as CalendarActions).time
                val text = if (time != null) {
                    // Treated as epoch milliseconds and formatted as day, short month and 24-hour
                    // time in the default locale; toLong drops any fractional part.
                    java.text.SimpleDateFormat("d MMM, HH:mm", java.util.Locale.getDefault()).format(java.util.Date(time.toLong()))
                } else {
                    null
                }
                LastUpdatedText(text, Modifier.padding(16.dp, 4.dp))
                return Unit
            }
            18 -> {
                CalRowCard((state.value as CalendarActions).body)
                return Unit
            }
            19 -> {
                // Only the exact string "missed" shows the missed-calls message; any other value,
                // null included, shows the general empty state.
                if (state.value as String? == "missed") {
                    EmptyState(missedCallsIcon, "No missed calls", "You're all caught up.")
                } else {
                    EmptyState(
                        callsIcon,
                        "No calls yet",
                        "Calls with organisations show here. If you miss one, we add a reminder to call back.",
                    )
                }
                return Unit
            }
            20 -> {
                val list = listOf("drives" to "Drives", "internships" to "Internships")
                val value = state.value as String
                val onSelect = remember(state) { { v: String -> state.value = v } }
                ChoiceChips(list, value, onSelect)
                return Unit
            }
            21 -> {
                // The state must be a non-null Boolean; true adds a spinner and changes the text,
                // and both texts use the error colour.
                if (state.value as Boolean) {
                    InlineSpinner("Turning off", Modifier.padding(end = 8.dp))
                }
                Text(
                    if (state.value as Boolean) "Turning off…" else "Turn off",
                    color = MaterialTheme.colorScheme.error,
                )
                return Unit
            }
            22 -> {
                // While true, the spinner takes the badge icon's place; the label stays "Prove it"
                // either way.
                if (state.value as Boolean) {
                    InlineSpinner("Preparing your proof card")
                } else {
                    Icon(proofBadgeIcon, null)
                }
                Spacer(Modifier.width(6.dp))
                Text("Prove it")
                return Unit
            }
            23 -> {
                // The label is the Triple's third component; a null Triple or a null third falls
                // back to the prompt, and a non-String third makes the cast throw.
                val value = state.value as Triple<*, *, *>?
                val s = value?.third as String? ?: "Choose the new certificate"
                Text(s)
                return Unit
            }
            24 -> {
                // Past entries are joined with " · " by toString, so [7, 8] gives "Recent scores:
                // 7 · 8" and an empty list gives just "Recent scores: ".
                val scores = (state.value as NegotiateUi).past
                val onSummarize = remember { { item: Any? -> item.toString() } }
                val s = "Recent scores: " + scores.joinToString(" · ", transform = onSummarize)
                val style = MaterialTheme.typography.bodySmall
                Text(s, color = MaterialTheme.colorScheme.onSurfaceVariant, style = style)
                return Unit
            }
            25 -> {
                // The button shows loading while the Boolean state is true.
                LoadingButton("Copy references into contacts", state.value as Boolean, "Copying…")
                return Unit
            }
            // Kinds 26 to 28 are drawn by the private helpers above, each receiving the scope.
            26 -> return nameFieldItem(scope)
            27 -> return emptyLetterItem(scope)
            28 -> return categoryFilterItem(scope)
            else -> {
                // Every kind not matched above, negative numbers included, shows this
                // offline-letter button, loading while the state is true.
                LoadingButton("Write it myself (works offline)", state.value as Boolean, "Creating your letter…")
                return Unit
            }
        }
    }
}
