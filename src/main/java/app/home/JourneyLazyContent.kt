/*
 * Builds the home screen's lazy list: a banners item first, the next-step card when a journey
 * exists, then one block of items per entry in modes, in that order. Each block picks its items
 * from a when over ProcessMode and skips parts whose data is empty or null. The keys are fixed
 * strings, so modes must not list the same mode twice, because a lazy list needs a unique key for
 * each item. uiState is read for upcoming items and jobs, and tasks feed both the counts and the
 * rows.
 */
package app.home

import H0.k6_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.journey.JourneyNextCard
import app.navigation.AppNavigator
import com.fenlelix.onecareer.feature.journey.JourneyNext
import ea.c_2
import java.time.Instant
import java.time.ZoneId

/** Home list content: banners, the next journey step, then one block per section in [modes] order. */
fun LazyListScope.JourneyLazyContent(
    journey: JourneyNext?,
    modes: List<ProcessMode>,
    pulseState: MutableState<*>,
    uiState: MutableState<ModeItems>,
    dash: DashboardViewModel,
    nav: AppNavigator,
    learn: DatedItem?,
    offers: List<*>,
    tasks: List<TaskItem>,
    pulseItems: List<PulseLine>,
    zone: ZoneId,
    now: MutableState<Instant>,
    actionState: MutableState<*>,
    runner: c_2,
    context: Context,
    hostState: k6_2,
    session: SessionUser?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The banners item is always emitted, whatever modes holds.
    item(key = "banners") { HomeBanners(pulseState, uiState, dash) }

    // Next journey step, shown right after the banners
    if (journey != null) {
        item(key = "journey-next") {
            JourneyNextCard(journey, nav)
        }
    }

    // Only modes present in the list produce items. Leaving a mode out removes its whole section.
    modes.forEach { mode ->
        when (mode) {
            ProcessMode.PULSE -> item(key = "pulse") { PulseCard(pulseItems, nav, tasks, pulseState) }
            // The interview card appears only when learn is non-null. Otherwise this branch adds
            // nothing.
            ProcessMode.INTERVIEW -> learn?.let {
                item(key = "interview") { InterviewCard(it, zone, nav, uiState, now) }
            }
            // The header and the list are added together, so a header never shows without offers
            // beneath it.
            ProcessMode.OFFERS -> if (offers.isNotEmpty()) {
                item(key = "offers-h") { OffersHeader(nav) }
                item(key = "offers") { OffersList(offers, nav) }
            }
            ProcessMode.PLAN -> {
                // done counts all tasks, not only the eight rows shown. For example, 12 tasks with
                // 5 done give done = 5 even though only 8 rows are listed.
                val done = tasks.count { it.done }
                // The tasks header is always added, even when there are no tasks.
                item(key = "tasks-h") { TasksHeader(tasks, done, actionState) }
                if (tasks.isNotEmpty()) {
                    item(key = "tasks-p") { TasksProgress(done, tasks) }
                }
                // The empty-state plan content appears only when there are no tasks and also no
                // upcoming items.
                if (tasks.isEmpty() && uiState.value.upcoming().isEmpty()) {
                    item(key = "tasks-empty") {
                        PlanListContent(nav, pulseItems, tasks, actionState)
                    }
                }
                // Only the first 8 tasks become rows. Later tasks are dropped from the list but
                // still counted in done.
                val taskHead = tasks.take(8)
                // Rows are keyed by position and title, so repeated titles stay distinct.
                itemsIndexed(
                    items = taskHead,
                    key = { i, t -> "task-$i-${t.title}" },
                ) { _, task -> TaskRow(task, nav, dash, runner, context, hostState) }
                // upcoming() is called again here and below, so each call must return the same
                // items for the header and rows to match.
                if (uiState.value.upcoming().isNotEmpty()) {
                    item(key = "up-h") { UpcomingHeader(nav) }
                    // At most 4 upcoming rows, also keyed by position and title.
                    itemsIndexed(
                        items = uiState.value.upcoming().take(4),
                        key = { i, u -> "up-$i-${u.title}" },
                    ) { _, upcoming -> UpcomingRow(upcoming, nav) }
                }
            }
            ProcessMode.PIPELINE -> {
                // Both jobs items depend on the jobs list being non-empty at the time this list is
                // built.
                if (uiState.value.jobs.isNotEmpty()) {
                    item(key = "jobs-h") { JobsHeader(nav) }
                    item(key = "jobs") { JobsList(uiState, nav) }
                }
            }
            // Quick actions are always emitted when this mode is listed, whatever the session
            // holds.
            ProcessMode.QUICK_ACTIONS -> {
                item(key = "quick-h") { QuickActionsHeader() }
                item(key = "quick") {
                    QuickActions(session, onConfirm, onDismiss, nav, context, actionState)
                }
            }
            ProcessMode.CAREER_TOOLS -> {
                item(key = "hubs-h") { CareerHubsHeader() }
                item(key = "hubs") { CareerHubs(nav) }
            }
        }
    }
}
