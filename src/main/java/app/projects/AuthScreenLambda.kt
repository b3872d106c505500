/*
 * Renders one of five Compose screen bodies, chosen by the case index that each public constructor
 * passes to the private one. Each constructor reorders its arguments into the captures array, and
 * Content casts each slot back to the type its case expects. So the argument order in a
 * constructor call and the slot indices read in Content must change together. Cases 0, 1 and 3
 * build lazy lists whose content builders are remembered against their inputs. Case 2 shows a
 * dismissible sheet. The last case is a code entry form driven by shared MutableState objects for
 * the code, the error, the status, the countdown and the in-flight flag.
 */
package app.projects

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions.NavigateAction
import app.reviews.NavigationActions
import app.format.DisplayFormatter
import app.input.CodeInputChange
import app.feature.Navigator
import app.portfolio.LoadingIndicator
import app.portfolio.ProjectsUiState
import app.portfolio.ProjectsViewModel
import app.profile.ProfileManager
import app.projectlist.ProjectsListContent
import app.settings.PreferencesStore
import app.shared.KeyComparator
import app.shared.LazyItemsContent
import app.shared.SheetContent
import app.shared.SubmitCodeAction
import app.theme.Dimens
import app.theme.ThemeState
import app.theme.combinePadding
import app.verify.CodeFieldLabel
import app.verify.CodeFieldSemantics
import app.verify.VerifyButtonLabel
import app.widgets.DismissibleSheet
import app.widgets.ErrorState
import app.widgets.StatusBanner
import com.fenlelix.onecareer.feature.events.EventActions
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import w0.e5_2

// Composable bodies picked by caseIndex; every constructor stores its values in the same nine capture slots.
class AuthScreenLambda private constructor(private val caseIndex: Int, vararg captures: Any?) {
    /**
     * Slot positions come from the order of arguments in each delegating constructor call, not
     * from the order of the public parameters. Reordering either side without the other makes the
     * casts in Content fail at runtime.
     */
    private val captures: Array<out Any?> = captures

    /**
     * The list screen case: padding, selection state and items state go to slots 0 to 2. The rest
     * follow in the order Content reads them.
     */
    constructor(
        contentPadding: PaddingValues,
        actions: NavigationActions,
        heading: String,
        selectionState: MutableState<*>,
        message: String,
        scope: CoroutineScope,
        context: Context,
        profileManager: ProfileManager,
        itemsState: MutableState<List<Any>?>,
    ) : this(0, contentPadding, selectionState, itemsState, actions, heading, message, scope, context, profileManager)

    /**
     * The events list case: the padding, events state and filter state lead, and the selected
     * state ends in slot 8.
     */
    constructor(
        contentPadding: PaddingValues,
        eventsState: MutableState<*>,
        formatter: DisplayFormatter,
        filterState: MutableState<*>,
        savedState: MutableState<*>,
        now: Instant,
        actions: NavigationActions,
        eventActions: EventActions,
        selectedState: MutableState<*>,
    ) : this(1, contentPadding, eventsState, filterState, actions, formatter, savedState, now, eventActions, selectedState)

    /**
     * The sheet case: the navigator goes first and the host state last, so slot 0 holds a
     * Navigator rather than padding.
     */
    constructor(
        actions: NavigationActions,
        navigator: Navigator,
        context: Context,
        scope: CoroutineScope,
        preferences: PreferencesStore,
        themeState: ThemeState,
        hostState: e5_2,
        expandedState: MutableState<*>,
        selectedState: MutableState<*>,
    ) : this(2, navigator, expandedState, selectedState, actions, preferences, themeState, scope, context, hostState)

    /**
     * The projects case: the view model is moved to slot 0 and the formatter to slot 8.
     */
    constructor(
        uiState: MutableState<ProjectsUiState>,
        expandedState: MutableState<*>,
        formatter: DisplayFormatter,
        actions: NavigationActions,
        onProjectClick: (String) -> Unit,
        searchQuery: String,
        filters: List<*>,
        categories: List<*>,
        viewModel: ProjectsViewModel,
    ) : this(3, viewModel, uiState, expandedState, actions, searchQuery, onProjectClick, filters, categories, formatter)

    /**
     * The code entry case: the nullable onSubmit callback lands in slot 0, and the email and
     * notice strings sit in slots 4 and 5.
     */
    constructor(
        email: String?,
        notice: String?,
        onSubmit: ((String) -> Unit)?,
        scope: CoroutineScope,
        code: MutableState<String>,
        error: MutableState<String?>,
        status: MutableState<String>,
        countdown: MutableState<Int>,
        verifying: MutableState<Boolean>,
    ) : this(4, onSubmit, code, error, status, email, notice, scope, countdown, verifying)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Only the public constructors set caseIndex, to 0 through 4, so the else branch below
        // serves case 4.
        when (caseIndex) {
            0 -> {
                val contentPadding = captures[0] as PaddingValues
                val selectionState = captures[1] as MutableState<*>
                val itemsState = captures[2] as MutableState<List<Any>?>
                val actions = captures[3] as NavigationActions
                val heading = captures[4] as String
                val message = captures[5] as String
                val scope = captures[6] as CoroutineScope
                val context = captures[7] as Context
                val profileManager = captures[8] as ProfileManager
                // Reading itemsState.value here subscribes this composition, so a new list
                // triggers a re-sort. sortedWith returns a new list and leaves the stored one
                // untouched, and a null value passes through as null.
                val items = itemsState.value?.sortedWith(KeyComparator(2, SortKey()))
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = combinePadding(contentPadding, Dimens.ScreenPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.ListSpacing),
                    content = remember(actions, heading, selectionState, items, message, scope, context, profileManager) {
                        LazyItemsContent(items, actions, heading, selectionState, message, scope, context, profileManager)
                    },
                )
            }
            1 -> {
                val contentPadding = captures[0] as PaddingValues
                val eventsState = captures[1] as MutableState<*>
                val filterState = captures[2] as MutableState<*>
                val actions = captures[3] as NavigationActions
                val formatter = captures[4] as DisplayFormatter
                val savedState = captures[5] as MutableState<*>
                val now = captures[6] as Instant
                val eventActions = captures[7] as EventActions
                val selectedState = captures[8] as MutableState<*>
                LazyColumn(
                    contentPadding = combinePadding(contentPadding, Dimens.ScreenPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.EventSpacing),
                    content = remember(eventsState, formatter, filterState, savedState, now, actions, eventActions, selectedState) {
                        LazyItemsContent(eventsState, filterState, savedState, selectedState, formatter, actions, eventActions, now)
                    },
                )
            }
            2 -> {
                val navigator = captures[0] as Navigator
                val expandedState = captures[1] as MutableState<*>
                val selectedState = captures[2] as MutableState<*>
                val actions = captures[3] as NavigationActions
                val preferences = captures[4] as PreferencesStore
                val themeState = captures[5] as ThemeState
                val scope = captures[6] as CoroutineScope
                val context = captures[7] as Context
                val hostState = captures[8] as e5_2
                DismissibleSheet(
                    onDismiss = remember(actions, navigator) { NavigateAction(actions, 1, navigator) },
                ) {
                    SheetContent(navigator, context, scope, preferences, themeState, hostState, expandedState, selectedState)
                }
            }
            3 -> {
                val viewModel = captures[0] as ProjectsViewModel
                val uiState = captures[1] as MutableState<ProjectsUiState>
                val expandedState = captures[2] as MutableState<*>
                val actions = captures[3] as NavigationActions
                val searchQuery = captures[4] as String
                val onProjectClick = captures[5] as (String) -> Unit
                val filters = captures[6] as List<*>
                val categories = captures[7] as List<*>
                val formatter = captures[8] as DisplayFormatter
                // The loading state wins over both the error and any content, even when stale
                // projects are present.
                if (uiState.value.isLoading) {
                    LoadingIndicator()
                } else {
                    val error = uiState.value.error
                    // The full-screen error only replaces the list when there is nothing to show.
                    if (error != null && uiState.value.projects.items.isEmpty() && uiState.value.highlights.isEmpty()) {
                        ErrorState(
                            error = uiState.value.error!!,
                            modifier = Modifier.fillMaxSize(),
                            onRetry = remember(viewModel) { viewModel::refresh },
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 112.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            content = remember(uiState, searchQuery, actions, viewModel, onProjectClick, filters, categories, formatter, expandedState) {
                                ProjectsListContent(uiState, expandedState, formatter, actions, onProjectClick, searchQuery, filters, categories, viewModel)
                            },
                        )
                    }
                }
            }
            else -> {
                val onSubmit = captures[0] as ((String) -> Unit)?
                val code = captures[1] as MutableState<String>
                val error = captures[2] as MutableState<String?>
                val status = captures[3] as MutableState<String>
                val email = captures[4] as String?
                val notice = captures[5] as String?
                val scope = captures[6] as CoroutineScope
                val countdown = captures[7] as MutableState<Int>
                val verifying = captures[8] as MutableState<Boolean>
                Column {
                    Text(
                        if (email != null) "We sent a 6-digit code to $email. It expires in 10 minutes."
                        else "Enter the 6-digit code we sent you."
                    )
                    // The notice and the 6 dp spacer before it appear only together, so a null
                    // notice leaves no gap.
                    if (notice != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = notice,
                            style = MaterialTheme.typography.l,
                            color = MaterialTheme.colorScheme.s,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    OutlinedTextField(
                        value = code.value,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        modifier = Modifier.fillMaxWidth().semantics(properties = remember { CodeFieldSemantics(12) }),
                        onValueChange = remember { CodeInputChange(code, 20) },
                        label = { CodeFieldLabel() },
                        singleLine = true,
                    )
                    // Reading the error into a local lets the null check smart-cast it to String
                    // for the Text below.
                    val errorMessage = error.value
                    if (errorMessage != null) {
                        Text(
                            text = errorMessage,
                            style = MaterialTheme.typography.l,
                            color = MaterialTheme.colorScheme.a,
                        )
                    }
                    StatusBanner(status.value)
                    // Without onSubmit the form shows the field, error and status but no button,
                    // so it cannot submit.
                    if (onSubmit != null) {
                        // Submitting waits for the countdown to end and for no request to be running.
                        val enabled = countdown.value == 0 && !verifying.value
                        // Only scope and onSubmit are keys. The state holders passed in are stable
                        // objects whose values the action reads when clicked.
                        val onClick = remember(scope, onSubmit) {
                            SubmitCodeAction(scope, verifying, status, onSubmit, countdown, code, error, 19)
                        }
                        Button(onClick = onClick, enabled = enabled) {
                            // The label receives the countdown state itself, so it can show the
                            // remaining count while the button is disabled.
                            VerifyButtonLabel(countdown)
                        }
                    }
                }
            }
        }
    }
}
