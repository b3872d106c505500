/*
 * Renders either an anonymous review form or the journey screen body from a single class. A kind
 * tag, fixed by whichever public constructor built the instance, decides which one. The review
 * constructor sets kind 0 and fills only the form fields, and the journey constructor sets kind 1
 * and fills only the journey fields, leaving the rest null. Calling the instance as a composable
 * dispatches on that tag and casts the receiver to the type that branch needs. The form reads and
 * writes state holders owned by the caller, so typed text and ratings live outside this object,
 * and the submit button hands all of them to submitReview.
 */
package app.review

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Review
import app.jobs.ui.ActionButton
import app.jobs.ui.TextArea
import app.journey.JourneyActions
import app.journey.JourneyContent
import app.journey.JourneyLauncher
import app.journey.JourneyUiState
import app.journey.JourneyViewModel
import app.session.UserSession
import app.ui.common.RefreshBox
import app.ui.common.ReviewSource
import app.ui.rating.StarRating
import com.fenlelix.onecareer.feature.journey.JourneyNext
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope

/**
 * Content for two screens, chosen by [kind]: 0 renders the review form inside a sheet, any other
 * value renders the journey scaffold body wrapped in a refresh box.
 */
class ReviewFormContent private constructor(
    private val kind: Int,
    private val items: List<Pair<String, String>>? = null,
    private val target: ReviewTarget? = null,
    private val existingReview: Review? = null,
    private val reviewSource: ReviewSource? = null,
    private val scope: CoroutineScope? = null,
    private val repository: ReviewRepository? = null,
    private val onSave: ((Review) -> Unit)? = null,
    private val choices: List<String>? = null,
    private val relationshipState: MutableState<String?>? = null,
    private val overallRating: MutableIntState? = null,
    private val ratingsByKey: SnapshotStateMap<String, Int>? = null,
    private val roleState: MutableState<String>? = null,
    private val titleState: MutableState<String>? = null,
    private val prosState: MutableState<String>? = null,
    private val improvementState: MutableState<String>? = null,
    private val adviceState: MutableState<String>? = null,
    private val recommendState: MutableState<Boolean?>? = null,
    private val errorState: MutableState<String?>? = null,
    private val submitEnabled: MutableState<Boolean>? = null,
    private val onNavigateBack: (() -> Unit)? = null,
    private val onNavigateHome: (() -> Unit)? = null,
    private val snackbarHostState: SnackbarHostState? = null,
    private val journeyState: State<JourneyUiState>? = null,
    private val selectedState: State<*>? = null,
    private val expandedState: State<*>? = null,
    private val dialogState: State<*>? = null,
    private val context: Context? = null,
    private val next: JourneyNext? = null,
    private val actions: JourneyActions? = null,
    private val launcher: JourneyLauncher? = null,
    private val viewModel: JourneyViewModel? = null,
    private val zoneId: ZoneId? = null,
    private val entries: ArrayList<*>? = null,
    private val steps: List<*>? = null,
    private val goals: List<*>? = null,
    private val events: List<*>? = null,
    private val session: UserSession? = null,
) {
    // Builds the form variant with kind 0. existingReview and reviewSource may be null, but every
    // other argument is required because renderOverallSheet dereferences it with !!. A non-null
    // existingReview changes the button label to "Save changes".
    constructor(
        items: List<Pair<String, String>>,
        target: ReviewTarget,
        existingReview: Review?,
        reviewSource: ReviewSource?,
        scope: CoroutineScope,
        repository: ReviewRepository,
        onSave: (Review) -> Unit,
        choices: List<String>,
        relationshipState: MutableState<String?>,
        overallRating: MutableIntState,
        ratingsByKey: SnapshotStateMap<String, Int>,
        roleState: MutableState<String>,
        titleState: MutableState<String>,
        prosState: MutableState<String>,
        improvementState: MutableState<String>,
        adviceState: MutableState<String>,
        recommendState: MutableState<Boolean?>,
        errorState: MutableState<String?>,
        submitEnabled: MutableState<Boolean>,
    ) : this(
        kind = 0,
        items = items,
        target = target,
        existingReview = existingReview,
        reviewSource = reviewSource,
        scope = scope,
        repository = repository,
        onSave = onSave,
        choices = choices,
        relationshipState = relationshipState,
        overallRating = overallRating,
        ratingsByKey = ratingsByKey,
        roleState = roleState,
        titleState = titleState,
        prosState = prosState,
        improvementState = improvementState,
        adviceState = adviceState,
        recommendState = recommendState,
        errorState = errorState,
        submitEnabled = submitEnabled,
    )

    // Builds the journey variant with kind 1. Every argument is required because renderScaffold
    // dereferences each one with !!. The scope argument fills the same field the form variant uses
    // for submitting.
    constructor(
        onNavigateBack: () -> Unit,
        onNavigateHome: () -> Unit,
        snackbarHostState: SnackbarHostState,
        journeyState: State<JourneyUiState>,
        selectedState: State<*>,
        expandedState: State<*>,
        dialogState: State<*>,
        context: Context,
        next: JourneyNext,
        actions: JourneyActions,
        launcher: JourneyLauncher,
        viewModel: JourneyViewModel,
        scope: CoroutineScope,
        zoneId: ZoneId,
        entries: ArrayList<*>,
        steps: List<*>,
        goals: List<*>,
        events: List<*>,
        session: UserSession,
    ) : this(
        kind = 1,
        onNavigateBack = onNavigateBack,
        onNavigateHome = onNavigateHome,
        snackbarHostState = snackbarHostState,
        journeyState = journeyState,
        selectedState = selectedState,
        expandedState = expandedState,
        dialogState = dialogState,
        context = context,
        next = next,
        actions = actions,
        launcher = launcher,
        viewModel = viewModel,
        scope = scope,
        zoneId = zoneId,
        entries = entries,
        steps = steps,
        goals = goals,
        events = events,
        session = session,
    )

    // Lays out the form top to bottom in a scrolling column with 10 dp gaps, in this order:
    // relationship chips, overall stars, one star row per item, the role or company field, title,
    // three text areas, the recommend choice, any error, and the submit button. Each control
    // writes straight into its caller-owned state. The button is enabled only while submitEnabled
    // holds true.
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    private fun renderOverallSheet(scope: ColumnScope) {
        // These local non-null copies hold only for an instance built by the form constructor, and
        // invoke calls this method only when kind is 0.
        val target = target!!
        val choices = choices!!
        val relationshipState = relationshipState!!
        val overallRating = overallRating!!
        val ratingsByKey = ratingsByKey!!
        val roleState = roleState!!
        val titleState = titleState!!
        val prosState = prosState!!
        val improvementState = improvementState!!
        val adviceState = adviceState!!
        val recommendState = recommendState!!
        val errorState = errorState!!
        val submitEnabled = submitEnabled!!
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(text = "Anonymous \u2014 your name is never shown.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Text(text = "How do you know it?", style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping a chip stores its text, so only the chip whose text equals
                // relationshipState shows as selected. While the state is still null, none is
                // selected.
                choices.forEach { choice ->
                    FilterChip(
                        selected = relationshipState.value == choice,
                        onClick = { relationshipState.value = choice },
                        label = { Text(choice) },
                    )
                }
            }
            Text(text = "Overall", style = MaterialTheme.typography.labelLarge)
            // The overall score is a plain Int in a MutableIntState, read and written through
            // intValue.
            StarRating(overallRating.intValue, { overallRating.intValue = it }, "Overall rating")
            // Each pair is a rating key and its visible label. The key indexes ratingsByKey, and
            // the label is shown beside the stars and passed to StarRating.
            items!!.forEach { (key, label) ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    // A key that has not been rated yet reads as 0 stars. The first tap adds the
                    // key to the map, so tapping 4 on an unrated key stores key → 4.
                    val value = ratingsByKey[key] ?: 0
                    StarRating(value, { ratingsByKey[key] = it }, label)
                }
            }
            // The role field is labelled by the kind of place being reviewed.
            if (target.kind == ReviewTargetKind.COMPANY) {
                OutlinedTextField(
                    value = roleState.value,
                    onValueChange = { roleState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Your role") },
                    singleLine = true,
                )
            } else {
                // For any target kind other than COMPANY, the same roleState holds what the user
                // types as a company instead of a role. Whatever later reads roleState therefore
                // gets different content depending on target.kind.
                OutlinedTextField(
                    value = roleState.value,
                    onValueChange = { roleState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Company") },
                    singleLine = true,
                )
            }
            OutlinedTextField(
                value = titleState.value,
                onValueChange = { titleState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Review title") },
                singleLine = true,
            )
            // The maxLength values passed are 1500, 1500 and 800 characters. Only the advice field
            // is labelled optional.
            TextArea(prosState.value, { prosState.value = it }, "What's good", minLines = 3, maxLength = 1500, targetName = target.name)
            TextArea(improvementState.value, { improvementState.value = it }, "What could be better", minLines = 3, maxLength = 1500, targetName = target.name)
            TextArea(adviceState.value, { adviceState.value = it }, "Advice to management (optional)", minLines = 2, maxLength = 800, targetName = target.name)
            Text(text = "Would you recommend it to a friend?", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // If recommendState is still null, neither Yes nor No shows as selected. Once
                // tapped, it is true or false, and these chips cannot set it back to null.
                FilterChip(
                    selected = recommendState.value == true,
                    onClick = { recommendState.value = true },
                    label = { Text("Yes") },
                    modifier = Modifier.height(48.dp),
                )
                FilterChip(
                    selected = recommendState.value == false,
                    onClick = { recommendState.value = false },
                    label = { Text("No") },
                    modifier = Modifier.height(48.dp),
                )
            }
            // The error line appears only while errorState is non-null.
            errorState.value?.let { msg ->
                Text(text = msg, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The label depends only on whether an existing review was passed to the constructor.
            val label = if ((existingReview != null)) "Save changes" else "Post review"
            ActionButton(
                text = label,
                onClick = {
                    submitReview(
                        target, ratingsByKey, reviewSource, this@ReviewFormContent.scope!!, relationshipState, roleState,
                        overallRating, prosState, improvementState, adviceState, recommendState, titleState,
                        errorState, submitEnabled, repository!!, existingReview, onSave!!,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = submitEnabled.value,
            )
        }
    }

    // Wraps the journey body in a pull-to-refresh box. A refresh gesture calls
    // viewModel.refresh(), and the indicator follows isRefreshing from journeyState for as long as
    // the view model reports a refresh.
    @Composable
    private fun renderScaffold(innerPadding: PaddingValues) {
        val viewModel = viewModel!!
        // isRefreshing is read from journeyState.value during composition, so a change to it
        // recomposes this box.
        RefreshBox(
            refreshing = journeyState!!.value.isRefreshing,
            onRefresh = { viewModel.refresh() },
        ) {
            // Passes every journey field through unchanged, together with the padding from the
            // surrounding scaffold.
            JourneyContent(
                innerPadding, selectedState!!, journeyState, viewModel, next!!, session!!, entries!!, steps!!,
                goals!!, actions!!, zoneId!!, events!!, scope!!, context!!, launcher!!, onNavigateBack!!,
                onNavigateHome!!, expandedState!!, dialogState!!, snackbarHostState!!,
            )
        }
    }

    // Callers invoke the instance as a composable. The receiver must be a ColumnScope for the form
    // or PaddingValues for the journey, otherwise the cast throws ClassCastException. Any kind
    // other than 0 takes the journey branch.
    @Composable
    operator fun invoke(receiver: Any) = when (kind) {
        0 -> renderOverallSheet(receiver as ColumnScope)
        else -> renderScaffold(receiver as PaddingValues)
    }
}
