/*
 * Builds the dashboard planner's lazy-list content as a function that a LazyColumn calls on its
 * LazyListScope. A banners item always comes first. The loop then adds header and body items for
 * each entry of sections, in that order, and skips any section whose data is missing or empty. The
 * MutableState holders go straight to the child composables; the tasks branch also reads
 * tasksState's queue while building, so its items follow that value at the moment invoke runs.
 */
package app.dashboard2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.action.GrowListItemRenderer
import app.dashboard.DashboardContent
import app.feature.Navigator
import app.interview.ReviewPanels
import app.profile2.SignatureListItemContent
import app.reviews.ListContentLambda
import app.ui.JobListEmptyItems
import app.ui.ScreenSectionLambda
import java.time.ZoneId

/** LazyColumn content: banners, then each planner section in the given order. */
internal class PlannerListContent(
    private val headerState: MutableState<Boolean>,
    private val tasksState: MutableState<TodayUiState>,
    private val interviewState: MutableState<Boolean>,
    private val showAddTask: MutableState<Boolean>,
    private val navigator: Navigator,
    private val onQuickAdd: () -> Unit,
    private val onQuickSkip: () -> Unit,
    private val context: Context,
    private val zone: ZoneId,
    private val sections: ArrayList<PlannerSection>,
    private val offers: List<OfferItem>,
    private val tasks: List<TaskItem>,
    private val pulses: List<PulseLine>,
    private val scope: p9.c_2,
    private val interview: DatedItem?,
    private val quickActions: QuickActions,
    private val actions: DashboardViewModel,
    private val hostState: w0.e5_2,
) : (LazyListScope) -> Unit {
    /**
     * Every item gets a fixed string key or a task id, and LazyColumn needs keys to be unique. A
     * section listed twice in sections, or a task id equal to one of these literals, would give a
     * duplicate key.
     */
    override fun invoke(block: LazyListScope) {
        block.item(key = "banners") {
            PlannerBanners(headerState, actions, tasksState)
        }

        with(block) {
            // Sections render in list order, so an empty sections list leaves only the banners.
            for (section in sections) {
                when (section) {
                    PlannerSection.Pulse -> item(key = "pulse") {
                        PlannerSections(navigator, tasks, pulses, headerState, variant = 0)
                    }
                    // When there is no upcoming interview, this section adds nothing, not even a
                    // header.
                    PlannerSection.Interview -> interview?.let { next ->
                        item(key = "interview") {
                            NextInterviewPanel(next, zone, navigator, tasksState, interviewState)
                        }
                    }
                    PlannerSection.Offers -> if (offers.isNotEmpty()) {
                        item(key = "offers-h") { DashboardContent(navigator, SectionKind.Offers) }
                        item(key = "offers") { ListContentLambda(offers, navigator) }
                    }
                    PlannerSection.Tasks -> {
                        // The done count feeds both the header and the progress panel; for
                        // example, 3 finished out of 5 tasks gives done = 3.
                        val done = tasks.count { it.done }
                        item(key = "tasks-h") {
                            TasksHeader(tasks, done, showAddTask)
                        }
                        if (tasks.isNotEmpty()) {
                            item(key = "tasks-p") { ReviewPanels(done, tasks) }
                        }
                        // The empty-plan panel appears only when there are no tasks and no queued
                        // upcoming items. It receives showAddTask, so its first button opens task
                        // entry.
                        if (tasks.isEmpty() && tasksState.value.queue.isEmpty()) {
                            item(key = "tasks-empty") {
                                PlannerSections(navigator, tasks, pulses, showAddTask, variant = 2)
                            }
                        }
                        // At most 8 tasks are listed here, and at most 4 queued items appear below
                        // them.
                        val visible = tasks.take(8)
                        items(visible, key = { it.id }) { task ->
                            SignatureListItemContent(task, navigator, actions, scope, context, hostState)
                        }
                        if (tasksState.value.queue.isNotEmpty()) {
                            item(key = "up-h") { DashboardContent(navigator, SectionKind.Upcoming) }
                            val upvisible = tasksState.value.queue.take(4)
                            items(upvisible, key = { it.id }) { GrowListItemRenderer(it, navigator) }
                        }
                    }
                    // The jobs header and list appear only when tasksState holds matches.
                    PlannerSection.Jobs -> if (tasksState.value.matches.isNotEmpty()) {
                        item(key = "jobs-h") { DashboardContent(navigator, SectionKind.JobResults) }
                        item(key = "jobs") { JobListEmptyItems(tasksState, navigator) }
                    }
                    PlannerSection.QuickActions -> {
                        item(key = "quick-h") { PlannerTextHeader() }
                        item(key = "quick") {
                            ScreenSectionLambda(quickActions, onQuickAdd, onQuickSkip, navigator, context, showAddTask)
                        }
                    }
                    PlannerSection.Hubs -> {
                        item(key = "hubs-h") { PlannerTextHeader() }
                        item(key = "hubs") { DashboardContent(navigator, SectionKind.Hubs) }
                    }
                }
            }
        }
    }
}
