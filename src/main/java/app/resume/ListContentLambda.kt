/*
 * Builds the rows of a lazy list for one of five screens: resume review, career items, application
 * detail, job search and notifications. Each public constructor takes one screen's arguments and
 * passes them, with a fixed section number from 0 to 4, into the shared positional slots: first to
 * ninth plus firstState and secondState. When the list asks for its content, invoke branches on
 * section, casts the slots back to the types that constructor stored, and emits items top to
 * bottom. Slot order differs from parameter order in every constructor, so a constructor and its
 * branch in invoke must always be edited together.
 */
package app.resume

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.applications.ApplicationDetail
import app.applications.ApplicationDetailViewModel
import app.careers.CareerItem
import app.data.ApplicationRepository
import app.jobs.JobsUiState
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import app.feature.Navigator
import app.notifications.NotificationsUiState
import app.notifications.NotificationsViewModel
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import app.saved.SavedJobsStore
import app.session.UserSession
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import p9.c_2
import w0.C4_2
import w0.e5_2

/** LazyColumn content shared by several list screens; [section] selects which screen's content is emitted. */
class ListContentLambda private constructor(
    val section: Int,
    val first: Any?,
    val second: Any?,
    val firstState: MutableState<*>,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val secondState: MutableState<*>,
    val ninth: Any?,
) : (LazyListScope) -> Unit {

    /**
     * Section 0 packs its arguments as follows: review to first, title to second, titleState to
     * firstState, coroutineScope to third, viewModel to fourth, row to fifth, repository to sixth,
     * snackbar to seventh, editor to eighth, editState to secondState and deleteState to ninth.
     */
    constructor(
        titleState: MutableState<*>,
        editState: MutableState<*>,
        deleteState: MutableState<*>,
        review: ResumeReview?,
        editor: ResumeEditor,
        repository: ResumeRepository,
        viewModel: ResumesViewModel,
        row: ResumeRow,
        title: String,
        coroutineScope: c_2,
        snackbar: e5_2,
    ) : this(0, review, title, titleState, coroutineScope, viewModel, row, repository, snackbar, editor, editState, deleteState)

    /**
     * Section 1 packs its arguments as follows: items to first, groups to second, headerState to
     * firstState, chips to third, selected to fourth, refreshingState to fifth, onRetry to sixth,
     * context to seventh, navigator to eighth, groupState to secondState and chipState to ninth.
     */
    constructor(
        items: List<CareerItem>?,
        headerState: MutableState<*>,
        groups: Map<*, *>,
        groupState: MutableState<*>,
        chips: List<*>,
        selected: Set<*>,
        chipState: MutableState<*>,
        refreshingState: MutableState<*>,
        onRetry: () -> Unit,
        context: Context,
        navigator: Navigator,
    ) : this(1, items, groups, headerState, chips, selected, refreshingState, onRetry, context, navigator, groupState, chipState)

    /**
     * Section 2 packs its arguments as follows: viewModel to first, title to second, roundsState
     * to firstState, detail to third, row to fourth, repository to fifth, navigator to sixth,
     * session to seventh, applicationId to eighth, roundState to secondState and notesState to
     * ninth.
     */
    constructor(
        viewModel: ApplicationDetailViewModel,
        detail: ApplicationDetail,
        row: AppRow,
        repository: ApplicationRepository,
        roundsState: MutableState<*>,
        title: String,
        navigator: Navigator,
        roundState: MutableState<*>,
        session: UserSession,
        notesState: MutableState<*>,
        applicationId: String,
    ) : this(2, viewModel, title, roundsState, detail, row, repository, navigator, session, applicationId, roundState, notesState)

    /**
     * Section 3 packs its arguments as follows: session to first, query to second, jobsState to
     * firstState, coroutineScope to third, savedJobs to fourth, sheetState to fifth, onRefresh to
     * sixth, snackbar to seventh, navigator to eighth, queryState to secondState and viewModel to
     * ninth.
     */
    constructor(
        jobsState: MutableState<*>,
        session: UserSession,
        viewModel: JobsViewModel,
        savedJobs: SavedJobsStore,
        query: String,
        queryState: MutableState<*>,
        coroutineScope: c_2,
        sheetState: C4_2,
        onRefresh: () -> Unit,
        navigator: Navigator,
        snackbar: e5_2,
    ) : this(3, session, query, jobsState, coroutineScope, savedJobs, sheetState, onRefresh, snackbar, navigator, queryState, viewModel)

    /**
     * Section 4 packs its arguments as follows: notifications to first, visible to second,
     * filterState to firstState, coroutineScope to third, viewModel to fourth, zone to fifth, now
     * to sixth, snackbar to seventh, navigator to eighth, uiState to secondState and filters to
     * ninth.
     */
    constructor(
        notifications: List<AppNotification>,
        visible: ArrayList<AppNotification>,
        filterState: MutableState<*>,
        filters: ArrayList<*>,
        uiState: MutableState<*>,
        viewModel: NotificationsViewModel,
        zone: ZoneId,
        now: Instant,
        coroutineScope: c_2,
        navigator: Navigator,
        snackbar: e5_2,
    ) : this(4, notifications, visible, filterState, coroutineScope, viewModel, zone, now, snackbar, navigator, uiState, filters)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        when (section) {
            0 -> {
                val title = second as String
                // The title bar is emitted in every case. When review is null, it is the only row
                // this section produces.
                listScope.item { ResumeTitleBar(title, firstState) }
                val review = first as ResumeReview?
                if (review != null) {
                    listScope.item { ResumeScoreCard(review) }
                    // The highlights, issues and suggestions cards each appear only when their
                    // list is non-empty, so a review with none of them shows just the score card,
                    // the actions and the versions.
                    if (review.highlights.isNotEmpty()) {
                        listScope.item { ResumeHighlights(review) }
                    }
                    if (review.issues.isNotEmpty()) {
                        listScope.item { ResumeIssues(review) }
                    }
                    if (review.suggestions.isNotEmpty()) {
                        listScope.item { ResumeSuggestions(review) }
                    }
                    val coroutineScope = third as c_2
                    val viewModel = fourth as ResumesViewModel
                    val row = fifth as ResumeRow
                    val repository = sixth as ResumeRepository
                    val snackbar = seventh as e5_2
                    listScope.item { ResumeActions(coroutineScope, viewModel, row, title, review, repository, snackbar) }
                    val deleteState = ninth as MutableState<*>
                    val editor = eighth as ResumeEditor
                    listScope.item {
                        ResumeVersions(coroutineScope, viewModel, editor, title, repository, snackbar, secondState, deleteState)
                    }
                }
            }
            1 -> {
                // Header, group filters and chips always come first, so they stay visible while
                // items load, are empty or are shown.
                listScope.item { ListHeader(firstState) }
                val groups = second as Map<*, *>
                listScope.item { GroupFilters(groups, secondState) }
                val selected = fourth as Set<*>
                val chipState = ninth as MutableState<*>
                val chips = third as List<*>
                listScope.item { FilterChips(chips, selected, chipState) }
                // The refreshing state must hold a Boolean. This indicator is added on top of
                // whichever item state follows, not instead of it.
                if ((fifth as MutableState<*>).value as Boolean) {
                    listScope.item { RefreshingIndicator() }
                }
                val items = first as List<CareerItem>?
                if (items == null) {
                    listScope.item { ListLoading() }
                } else if (items.isEmpty()) {
                    val onRetry = sixth as () -> Unit
                    listScope.item { ListEmptyState(onRetry, firstState, secondState) }
                } else {
                    val context = seventh as Context
                    val navigator = eighth as Navigator
                    // Item ids serve as lazy-list keys, so they must be unique within items; a
                    // repeated key is rejected by the lazy list.
                    listScope.items(items, key = { it.id }) { item ->
                        CareerItemRow(item, selected, context, navigator)
                    }
                }
            }
            2 -> {
                val viewModel = first as ApplicationDetailViewModel
                // The loading row is added ahead of the detail, not in place of it, so the header,
                // status and rounds still render while the view model reports loading.
                if (viewModel.isLoading.value) {
                    listScope.item { ApplicationLoading() }
                }
                val row = fourth as AppRow
                listScope.item { ApplicationHeader(row) }
                val repository = fifth as ApplicationRepository
                val detail = third as ApplicationDetail
                listScope.item { ApplicationStatus(detail, repository) }
                listScope.item { ApplicationInfo(row, viewModel) }
                val roundsState = firstState
                listScope.item { RoundsHeader(roundsState) }
                // With no rounds, this placeholder follows the rounds header and the loop below
                // emits nothing.
                if (detail.rounds.isEmpty()) {
                    listScope.item { NoRounds() }
                }
                val navigator = sixth as Navigator
                for (round in detail.rounds) {
                    val title = second as String
                    val roundState = secondState
                    // Each round card is keyed by its round id, so ids must be distinct within
                    // detail.rounds.
                    listScope.item(key = round.id) {
                        RoundCard(round, detail, title, repository, navigator, viewModel, roundState, roundsState)
                    }
                }
                val session = seventh as UserSession
                val notesState = ninth as MutableState<*>
                listScope.item { ApplicationNotes(row, session, detail, viewModel, notesState) }
                listScope.item { ApplicationDocuments(detail, navigator) }
                val applicationId = eighth as String
                listScope.item { ApplicationContacts(applicationId, navigator, row, detail) }
                listScope.item { ApplicationReminders(applicationId, navigator) }
                listScope.item { ApplicationLinks(navigator, row, applicationId) }
                listScope.item { ApplicationDangerZone(applicationId, viewModel, navigator) }
            }
            3 -> {
                val jobsState = firstState
                // Empty jobs alone do not mean an empty result. The empty state also requires that
                // loading has stopped, so a first load shows only the loading row.
                val empty = (jobsState.value as JobsUiState).jobs.isEmpty()
                val viewModel = ninth as JobsViewModel
                val savedJobs = fourth as SavedJobsStore
                val query = second as String
                val queryState = secondState
                if (empty && !(jobsState.value as JobsUiState).isLoading) {
                    val session = first as UserSession
                    listScope.item { JobsEmptyState(session, viewModel, savedJobs, query, queryState) }
                }
                if ((jobsState.value as JobsUiState).isLoading) {
                    listScope.item { JobsLoading() }
                }
                val jobs = (jobsState.value as JobsUiState).jobs
                val coroutineScope = third as c_2
                val snackbar = seventh as e5_2
                val sheetState = fifth as C4_2
                val onRefresh = sixth as () -> Unit
                val navigator = eighth as Navigator
                // Job cards are keyed by id and rendered even while isLoading is true, so a
                // refresh keeps existing cards below the loading row.
                listScope.items(jobs, key = { it.id }) { job ->
                    JobCard(job, viewModel, savedJobs, query, queryState, coroutineScope, sheetState, onRefresh, navigator, jobsState, snackbar)
                }
                // The load-more row follows the cards, so it appears at the end of the list.
                if ((jobsState.value as JobsUiState).isLoadingMore) {
                    listScope.item { JobsLoadingMore() }
                }
                val error = (jobsState.value as JobsUiState).error
                // A non-null error adds a trailing error row after any loaded jobs, rather than
                // replacing them.
                if (error != null) {
                    listScope.item {
                        JobsError(error, viewModel, savedJobs, query, coroutineScope, sheetState, onRefresh, navigator)
                    }
                }
            }
            else -> {
                // Banner and filters use fixed keys and are always the first two rows.
                listScope.item(key = "banner") { NotificationsBanner() }
                val filters = ninth as ArrayList<*>
                val notifications = first as List<AppNotification>
                val filterState = firstState
                listScope.item(key = "filters") { NotificationFilters(filterState, filters, notifications) }
                val uiState = secondState
                val error = (uiState.value as NotificationsUiState).error
                val viewModel = fourth as NotificationsViewModel
                // The full-screen error shows only when there is an error and nothing has loaded.
                // With notifications present, the error is ignored here and the list renders
                // normally.
                if (error != null && notifications.isEmpty()) {
                    listScope.item(key = "err") { NotificationsError(viewModel, uiState) }
                } else {
                    val visible = second as ArrayList<AppNotification>
                    // An empty visible list, with notifications loaded, is the filter's empty
                    // result, so the empty row receives filterState.
                    if (visible.isEmpty()) {
                        listScope.item(key = "empty") { NotificationsEmpty(filterState) }
                    } else {
                        // Group by creation date relative to today: Today, Yesterday, This week or Earlier.
                        val groups = LinkedHashMap<String, MutableList<AppNotification>>()
                        // LinkedHashMap keeps labels in order of first appearance, so group order
                        // follows the order of visible. If visible is newest first, groups run
                        // Today, Yesterday, This week, Earlier.
                        for (notification in visible) {
                            val createdAt = notification.createdAt
                            val zone = fifth as ZoneId
                            // Today is the current date in the given zone, taken from the system
                            // clock rather than from the now slot.
                            val today = LocalDate.now(zone)
                            var label = "Earlier"
                            if (createdAt != null) {
                                // A timestamp ending in Z is read by Instant.parse. One with an
                                // offset such as +02:00 falls back to OffsetDateTime. A value
                                // neither accepts, or a null createdAt, leaves the label as
                                // Earlier.
                                val instant = runCatching { Instant.parse(createdAt) }.getOrNull()
                                    ?: runCatching { OffsetDateTime.parse(createdAt).toInstant() }.getOrNull()
                                if (instant != null) {
                                    val date = instant.atZone(zone)?.toLocalDate()
                                    if (date != null) {
                                        if (date == today) {
                                            label = "Today"
                                        } else if (date == today.minusDays(1L)) {
                                            label = "Yesterday"
                                        } else if (!date.isBefore(today.minusDays(6L))) {
                                            label = "This week"
                                        }
                                    }
                                }
                            }
                            // Each notification joins the list for its label, creating that list
                            // on its first use.
                            groups.getOrPut(label) { ArrayList() }.add(notification)
                        }
                        for ((label, group) in groups) {
                            // Labels are map keys, so each header key h-label occurs at most once.
                            listScope.item(key = "h-$label") { NotificationGroupHeader(label) }
                            val coroutineScope = third as c_2
                            val navigator = eighth as Navigator
                            val snackbar = seventh as e5_2
                            // The now slot goes only to each row and plays no part in the grouping
                            // above.
                            val now = sixth as Instant
                            listScope.items(group, key = { it.id }) { notification ->
                                NotificationRow(notification, now, viewModel, coroutineScope, navigator, snackbar)
                            }
                        }
                        // The load-more row is emitted only when visible notifications were
                        // listed, never with the error or empty rows.
                        listScope.item(key = "more") { NotificationsLoadMore(viewModel, notifications, uiState, filterState) }
                    }
                }
            }
        }
    }
}
