/*
 * Packs the captured values of several screen callbacks into six untyped slots plus a kind number,
 * and runs the callback that the kind selects. Each public constructor either fixes the kind or
 * takes it as its last argument, and reorders its parameters into the slot layout that the
 * matching branch of the composable invoke casts back. That branch renders a button, a scrolling
 * form column or a lazy list. It builds click handlers and list content inside remember, so the
 * same instances are reused across recompositions until a key changes. The two-argument invoke
 * reads the slots in the layout of the chat constructor: it either hides a sheet and navigates, or
 * launches the action in the view model's scope. A slot's meaning depends only on the kind, so a
 * constructor and its branch must agree on the order, or the casts fail at run time.
 */
package app.storage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.certify.ui.ItemContentLambda
import app.chat.ui.ApplyChatActionContinuation
import app.chat.ui.ChatScreens
import app.chat.ui.ChatViewModel
import app.chat.ui.SnackbarActions
import app.clicks.ClickActions
import app.documents.DocumentCatalog
import app.documents.DocumentType
import app.format.DateFormatter
import app.forms.ChoiceChips
import app.forms.DateField
import app.forms.InfoNote
import app.grow.GrowDimens
import app.grow.combinedPadding
import app.hiring.DocumentRequestSingletons
import app.hiring.HiringActions
import app.hiring.HiringListState
import app.hiring.HiringViewModel
import app.hiring.SelectionToggle
import app.hiring.ShareFormState
import app.hiring.ShareSingletons
import app.hiring.ShareViewModel
import app.hiring.SlotPickerSingletons
import app.hiring.SlotPickerViewModel
import app.hiring.StateUpdater
import app.lists.GrowListContent
import app.lists.HiringListCallbacks
import app.lists.HiringListContent
import app.navigation.AppNavigator
import app.offers.OfferActions
import app.offers.OfferSingletons
import app.offers.OfferViewModel
import app.questions.QuestionFormSingletons
import app.questions.QuestionOptions
import app.state.StateSetter
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the captured values of several screen callbacks; [kind] selects which one runs.
 * Kind 2 handles chat actions, every other kind renders composable content.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class ScreenContentLambda2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) {

    /**
     * Kind 0 layout: the view model goes to the first slot, the selection to the second, the scope
     * to the third, the snackbar host to the fourth, the navigator to the fifth and the state to
     * the sixth. The parameter order differs from the slot order.
     */
    constructor(
        selection: CleanupSelection,
        viewModel: CleanupViewModel,
        snackbarHostState: SnackbarHostState,
        state: MutableState<*>,
        scope: CoroutineScope,
        navigator: AppNavigator
    ) : this(0, viewModel, selection, scope, snackbarHostState, navigator, state)

    /**
     * Caller picks the kind. Parameters keep their slot positions, except that the second
     * parameter is stored in the sixth slot. This overload and the next one have the same arity
     * and differ only in which positions require a MutableState.
     */
    constructor(
        first: Any?,
        state: MutableState<*>,
        second: Any?,
        third: Any?,
        fourth: MutableState<*>,
        fifth: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, state)

    /**
     * Caller picks the kind. The fifth parameter is stored in the sixth slot and the sixth
     * parameter in the fifth slot, so both of the last two slots hold MutableState values.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        state: MutableState<*>,
        fifth: MutableState<*>,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, state)

    /**
     * Kind 7 layout: the pending string goes to the first slot, the form to the second, the view
     * model to the third, and the three states to slots four, five and six. The state named state
     * goes to the sixth slot.
     */
    constructor(
        pending: String?,
        form: ShareFormState,
        viewModel: ShareViewModel,
        state: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>
    ) : this(7, pending, form, viewModel, fourth, fifth, state)

    /**
     * Kind 6 layout: the selected-set state moves to the sixth slot, and text, note and due date
     * shift to slots three, four and five.
     */
    constructor(
        documents: List<*>,
        formatter: DateFormatter,
        selected: MutableState<*>,
        text: MutableState<*>,
        note: MutableState<*>,
        dueDate: MutableState<*>
    ) : this(6, documents, formatter, text, note, dueDate, selected)

    /**
     * Kind 5 layout: the view model goes to the third slot, the callbacks to the fourth, the
     * navigator to the fifth and the state to the sixth.
     */
    constructor(
        listState: HiringListState,
        items: List<*>,
        state: MutableState<*>,
        viewModel: HiringViewModel,
        navigator: AppNavigator,
        callbacks: HiringListCallbacks
    ) : this(5, listState, items, viewModel, callbacks, navigator, state)

    /**
     * Kind 2 layout, which only the two-argument invoke reads: the view model, sheet state, scope,
     * snackbar host, navigator and dismiss callback go to slots one through six.
     */
    constructor(
        navigator: AppNavigator,
        viewModel: ChatViewModel,
        scope: CoroutineScope,
        sheetState: SheetState,
        onDismiss: () -> Unit,
        snackbarHostState: SnackbarHostState
    ) : this(2, viewModel, sheetState, scope, snackbarHostState, navigator, onDismiss)

    @Composable
    operator fun invoke() {
        // Each branch casts the slots back in the layout its constructor wrote. Any kind other
        // than the listed numbers falls to the date-and-time confirm button.
        when (kind) {
            0 -> {
                val viewModel = first as CleanupViewModel
                val selection = second as CleanupSelection
                val scope = third as CoroutineScope
                val snackbarHostState = fourth as SnackbarHostState
                val navigator = fifth as AppNavigator
                // The sixth-slot state is not a remember key, so the handler keeps whichever state
                // instance it captured on first composition.
                val onClick = remember(viewModel, selection, scope, snackbarHostState, navigator) {
                    ClickActions(selection, viewModel, snackbarHostState, sixth as MutableState<*>, scope, navigator)
                }
                // The fixed 48 dp height keeps the button the same size whatever content the
                // selection produces.
                Button(
                    onClick = onClick,
                    modifier = Modifier.height(48.dp),
                    content = ItemContentLambda(3, selection)
                )
            }
            1 -> {
                Column(
                    Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    val stage = sixth as MutableState<String>
                    // The chips show the stage options, with the sixth-slot state as the current
                    // choice and the setter writing taps back to it.
                    ChoiceChips(QuestionOptions.stages.toList(), stage.value, remember { StateSetter(stage, 19) }, null)
                    val difficulty = second as MutableState<Float>
                    // The label truncates the float. The slider below snaps to whole numbers, so
                    // truncation shows the exact value: at 3.0 the label reads "Difficulty: 3/5".
                    Text("Difficulty: ${difficulty.value.toInt()}/5", style = MaterialTheme.typography.labelLarge)
                    // A range of 1 to 5 with 3 steps gives five stops: 1, 2, 3, 4 and 5.
                    Slider(
                        value = difficulty.value,
                        onValueChange = remember { StateSetter(difficulty, 20) },
                        valueRange = 1f..5f,
                        steps = 3
                    )
                    val feelings = listOf("😣", "😕", "😐", "🙂", "🤩")
                    val feeling = third as MutableState<Float>
                    Text(
                        "How you felt: " + feelings[feeling.value.toInt() - 1],
                        style = MaterialTheme.typography.labelLarge
                    )
                    // This slider uses the same five stops as the difficulty slider, which keeps
                    // the index above within the five-entry list.
                    Slider(
                        value = feeling.value,
                        onValueChange = remember { StateSetter(feeling, 21) },
                        valueRange = 1f..5f,
                        steps = 3
                    )
                    val questions = fourth as MutableState<String>
                    OutlinedTextField(
                        questions.value,
                        remember { StateSetter(questions, 22) },
                        Modifier.fillMaxWidth(),
                        label = QuestionFormSingletons.questionsLabel,
                        minLines = 3
                    )
                    // The first slot is a plain string placed into the note's sentence.
                    InfoNote("Questions are checked by AI and added to the " + (first as String) + " bank without your name.")
                    val details = fifth as MutableState<String>
                    OutlinedTextField(
                        details.value,
                        remember { StateSetter(details, 23) },
                        Modifier.fillMaxWidth(),
                        label = QuestionFormSingletons.detailsLabel
                    )
                }
            }
            3 -> {
                // The incoming scaffold padding is merged with the list's own padding before it is
                // applied as content padding.
                val padding = combinedPadding(first as PaddingValues, GrowDimens.listPadding)
                val state = sixth as MutableState<*>
                val formatter = second as DateFormatter
                val viewModel = third as GrowViewModel
                val selected = fourth as MutableState<*>
                val navigator = fifth as AppNavigator
                // The content lambda is rebuilt only when one of the five captured values changes
                // identity, so item definitions are reused otherwise.
                val content = remember(state, formatter, viewModel, selected, navigator) {
                    GrowListContent(state, selected, viewModel, formatter, navigator)
                }
                LazyColumn(
                    contentPadding = padding,
                    verticalArrangement = Arrangement.spacedBy(GrowDimens.itemSpacing),
                    content = content
                )
            }
            4 -> {
                val viewModel = first as OfferViewModel
                val offer = second as OfferDto
                val onOffer = third as Function1<*, *>
                val actions = fourth as OfferActions
                // The fifth and sixth slot states are captured without being keys, so a new state
                // instance passed later would not reach the handler.
                val onClick = remember(viewModel, offer, onOffer, actions) {
                    ClickActions(viewModel, offer, onOffer, actions, sixth as MutableState<*>, fifth as MutableState<*>, 13)
                }
                Button(onClick = onClick, content = OfferSingletons.buttonContent)
            }
            5 -> {
                val listState = first as HiringListState
                val items = second as List<*>
                val state = sixth as MutableState<*>
                val viewModel = third as HiringViewModel
                val navigator = fifth as AppNavigator
                val callbacks = fourth as HiringListCallbacks
                // All six inputs are keys, so replacing the item list rebuilds the list content.
                val content = remember(listState, items, state, viewModel, navigator, callbacks) {
                    HiringListContent(listState, items, state, viewModel, navigator, callbacks)
                }
                // The 24 dp bottom padding leaves space under the last item.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    content = content
                )
            }
            6 -> {
                // The height is capped at 520 dp and the column scrolls, so a long checklist does
                // not push the fields below out of reach.
                Column(Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState())) {
                    Text(
                        "The candidate adds them from their One-Career Vault and shares them with you.",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Grouping keeps each category's documents in their original list order.
                    val grouped = (first as List<DocumentType>).groupBy { it.category }
                    // Known categories come first in catalog order, the rest follow as found.
                    val categories = DocumentCatalog.categoryOrder +
                        grouped.keys.filter { it !in DocumentCatalog.categoryOrder }
                    val selected = sixth as State<Set<*>>
                    for (category in categories) {
                        // Categories from the catalog order that have no documents are skipped.
                        // For example, if the order is a, b and the documents use c and a, then a
                        // and c get sections and b is omitted.
                        val documents = grouped[category] ?: emptyList()
                        if (documents.isNotEmpty()) {
                            // When a category has no catalog title, its key is shown with the
                            // first letter capitalized, so "identity" becomes "Identity".
                            val title = DocumentCatalog.categoryTitles[category]
                                ?: category.replaceFirstChar { it.uppercase() }
                            Text(
                                title,
                                Modifier.padding(top = 10.dp),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelLarge
                            )
                            for (document in documents) {
                                // Inside the loop, each document gets its own remembered toggle
                                // keyed by that document.
                                val onToggle = remember(document) { SelectionToggle(document, 1, selected) }
                                // The whole row is the click target and is announced as a
                                // checkbox, so tapping the label also toggles the document.
                                Row(
                                    Modifier.fillMaxWidth().clickable(role = Role.Checkbox, onClick = onToggle),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The checked state is derived from whether the selected set
                                    // contains the document's id. A null change handler leaves the
                                    // row's click as the only toggle path.
                                    Checkbox(checked = selected.value.contains(document.id), onCheckedChange = null)
                                    Spacer(Modifier.width(6.dp))
                                    Text(document.label, style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                        }
                    }
                    val text = third as MutableState<String>
                    // Single-line field. Each edit goes through the remembered updater into the
                    // third-slot state.
                    OutlinedTextField(
                        text.value,
                        remember { StateUpdater(text, 9) },
                        Modifier.fillMaxWidth().padding(top = 10.dp),
                        label = DocumentRequestSingletons.textLabel,
                        singleLine = true
                    )
                    val note = fourth as MutableState<String>
                    OutlinedTextField(
                        note.value,
                        remember { StateUpdater(note, 10) },
                        Modifier.fillMaxWidth().padding(top = 6.dp),
                        label = DocumentRequestSingletons.noteLabel,
                        minLines = 2
                    )
                    // A null value means no due date is set. The updater writes the picked date,
                    // or null, back to this state.
                    val dueDate = fifth as MutableState<LocalDate?>
                    DateField(
                        "Due date (optional)",
                        dueDate.value,
                        second as DateFormatter,
                        remember { StateUpdater(dueDate, 11) },
                        Modifier.padding(top = 6.dp)
                    )
                }
            }
            7 -> {
                // The send button is enabled only when nothing is pending in the first slot and
                // the form has at least one item. A non-null pending string, or an empty item
                // list, disables it.
                val enabled = (first as String?) == null && !(second as ShareFormState).items.isEmpty()
                val viewModel = third as ShareViewModel
                // The handler is keyed only on the view model. The three states are captured on
                // first composition.
                val onClick = remember(viewModel) {
                    HiringActions(viewModel, sixth as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>, 6)
                }
                Button(onClick = onClick, enabled = enabled, content = ShareSingletons.sendButtonContent)
            }
            else -> {
                // The date, time picker state and zone are read here and passed to the confirm
                // handler. The fifth-slot state is captured but is not a remember key.
                val date = first as LocalDate
                val timePickerState = second as TimePickerState
                val zone = third as ZoneId
                val viewModel = fourth as SlotPickerViewModel
                val state = sixth as MutableState<*>
                val onClick = remember(date, timePickerState, zone, viewModel, state) {
                    ClickActions(date, timePickerState, zone, viewModel, state, fifth as MutableState<*>, 21)
                }
                Button(onClick = onClick, content = SlotPickerSingletons.confirmButtonContent)
            }
        }
    }

    /**
     * Chat action callback for kind 2. The key is passed through unchanged to the continuation in
     * the non-open branch.
     */
    operator fun invoke(key: String, action: ChatAction) {
        val scope = third as CoroutineScope
        // For an "open" action, the sheet is hidden and the dismiss callback is passed along
        // first, then the navigator goes to the action's link.
        if (action.type == "open") {
            ChatScreens.hideSheet(scope, second as SheetState, sixth as () -> Unit)
            (fifth as AppNavigator).navigate(action.href)
        } else {
            // For any other type, a snackbar helper bound to the scope and host is built so the
            // launched work can report messages.
            val showMessage = SnackbarActions(scope, fourth as SnackbarHostState, 0)
            val viewModel = first as ChatViewModel
            // The work runs in the view model's scope, so it is cancelled when the view model is
            // cleared rather than when this screen leaves composition.
            viewModel.viewModelScope.launch(block = ApplyChatActionContinuation(viewModel, action, showMessage, key, null))
        }
    }
}
