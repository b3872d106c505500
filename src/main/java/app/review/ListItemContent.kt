/*
 * Renders one lazy-list row by index for three different lists, picked by kind: reviews,
 * assessments or job applications. The four constructor slots arg1 to arg4 are untyped, and each
 * branch casts them to different types. Callers must therefore fill them in the order that branch
 * expects, or composition throws a ClassCastException. The secondary constructor fixes that order
 * for reviews.
 */
package app.review

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import assessments.AssessmentCard
import callbacks.ReviewCallbacks
import components.ContentCard
import hiring.ApplicationRow
import app.hiring.AssessmentRef
import app.hiring.AssessmentReport
import app.hiring.CampaignViewModel
import hiring.JobApplication
import app.hiring.Pipeline
import app.hiring.PipelineStages
import app.hiring.PipelineState
import app.hiring.StageMoveViewModel
import navigation.AppNavigator
import app.actions2.ActionHandler
import review.ReviewRow
import shared.NavigationAction
import stages.StageAction

/**
 * Items is read at the index passed to invoke, so that index must lie within items or the lookup
 * throws.
 */
class ListItemContent(
    private val items: List<*>,
    private val arg1: Any?,
    private val arg2: Any?,
    private val shown: Boolean,
    private val arg3: Any?,
    private val arg4: Any?,
    private val kind: Int, // 0 = reviews, 1 = assessments, 2 = applications
) {
    /**
     * Puts handler in arg1, viewModel in arg2, callbacks in arg3 and snackbarHostState in arg4,
     * and sets kind 0, which matches the casts in the review branch.
     */
    constructor(
        items: List<*>,
        shown: Boolean,
        handler: ActionHandler,
        viewModel: ReviewsViewModel,
        callbacks: ReviewCallbacks,
        snackbarHostState: SnackbarHostState?,
    ) : this(items, handler, viewModel, shown, callbacks, snackbarHostState, 0)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val review = items[index] as Review
                val viewModel = arg2 as ReviewsViewModel
                val callbacks = arg3 as ReviewCallbacks
                // The nullable cast lets a review row be built without a snackbar host.
                val snackbarHostState = arg4 as SnackbarHostState?
                val handler = arg1 as ActionHandler
                ContentCard {
                    ReviewRow(review, shown, handler, viewModel, callbacks, snackbarHostState)
                }
            }
            1 -> {
                val assessment = items[index] as AssessmentRef
                // For assessments, arg1 is the navigator, arg2 the track id, arg3 the report and
                // arg4 the campaign view model.
                val navigator = arg1 as AppNavigator
                val trackId = arg2 as String
                // Keyed on navigator, track id and assessment, so the click action is rebuilt only
                // when one of these changes.
                val onClick = remember(navigator, trackId, assessment) {
                    NavigationAction(19, navigator, trackId, assessment)
                }
                val campaign = arg4 as CampaignViewModel
                val report = arg3 as AssessmentReport
                Surface(onClick = onClick, modifier = c_2.d(Modifier, 1.0f)) {
                    AssessmentCard(report, assessment, shown, campaign)
                }
            }
            else -> {
                val application = items[index] as JobApplication
                // For applications, arg1 is the pipeline state, arg2 the pipeline, arg3 the stage
                // view model and arg4 the navigator.
                val pipelineState = arg1 as PipelineState
                val trustChip = pipelineState.trustChips[application.id]
                val pipeline = arg2 as Pipeline
                val entries = pipeline.entries
                // A row counts as busy while its id is in busyIds.
                val isBusy = pipelineState.busyIds.contains(application.id)
                // A row is active only when shown is true and its stage is not terminal. With
                // shown false, every row is inactive whatever its stage.
                val isActive = if (shown) application.stage !in PipelineStages.terminalStages else false
                val stageViewModel = arg3 as StageMoveViewModel
                // Both callbacks are remembered per application, so each row keeps its own action
                // instances across recompositions.
                val onMark = remember(stageViewModel, application) { StageAction(stageViewModel, 9, application) }
                val navigator = arg4 as AppNavigator
                val onPick = remember(navigator, application, pipeline) {
                    NavigationAction(20, navigator, application, pipeline)
                }
                ApplicationRow(application, trustChip, entries, isBusy, isActive, onMark, onPick)
            }
        }
    }
}
