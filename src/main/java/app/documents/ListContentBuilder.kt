/*
 * Builds the item lists for several LazyColumn screens: selectable entries, application detail,
 * feed, cover letter editor, notifications and resume review. Each public function captures its
 * arguments and returns a LazyListScope lambda; the lambda reads the MutableState values and emits
 * items in a fixed top-to-bottom order. The MutableState holders are passed on to the row
 * composables, so the parent and its items share that state. The private dayLabel helper is used
 * only by notificationsContent, which groups rows into day sections.
 */
package app.documents

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.applications.detail.ApplicationDetail
import app.applications.detail.ApplicationDetailViewModel
import app.async.UiScope
import app.common.SheetController
import app.feed.FeedState
import app.feed.FeedViewModel
import app.filters.FeedFilter
import app.letters.LetterEditorState
import app.navigation.Navigator
import app.notifications.NotificationsState
import app.notifications.NotificationsViewModel
import app.review.ResumeReview
import app.review.ReviewController
import app.rounds.RoundEditor
import app.shared.DocumentActions
import app.ui.DialogHost
import app.ui.MessageHost
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.garvenex.LetterEditor
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.resumes.ResumeEditor
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/** LazyColumn content of the selectable entry list. A null [entries] means nothing has loaded yet. */
internal fun selectionListContent(
    entries: List<ListEntry>?,
    query: MutableState<String>,
    filterCounts: Map<String, Int>,
    activeFilter: MutableState<String?>,
    recentEntries: List<ListEntry>,
    selectedIds: Set<String>,
    showRecent: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    onRetry: () -> Unit,
    context: Context,
    navigator: Navigator,
): LazyListScope.() -> Unit = {
    item { SearchHeader(query) }
    item { FilterChips(filterCounts, activeFilter) }
    item { RecentEntries(recentEntries, selectedIds, showRecent) }
    if (isLoading.value) {
        // The loading row is added alongside the list below rather than replacing it, so a reload
        // shows the spinner above entries that are already present.
        item { LoadingRow() }
    }
    if (entries == null) {
        // Null and empty are kept apart: null shows placeholder rows, while an empty list means
        // loading finished with no match and shows the empty state with retry, query and filter.
        item { PlaceholderRows() }
    } else if (entries.isEmpty()) {
        item { EmptyListState(onRetry, query, activeFilter) }
    } else {
        // Rows are keyed by entry id so each row keeps its state when the list reorders; ids must
        // be unique, because duplicate keys in a lazy list throw at runtime.
        items(entries, key = { it.id }) { entry ->
            EntryRow(entry, selectedIds, context, navigator)
        }
    }
}

/** LazyColumn content of an application's detail screen. */
internal fun applicationDetailContent(
    viewModel: ApplicationDetailViewModel,
    detail: ApplicationDetail,
    app: AppRow,
    applicationId: String,
    navigator: Navigator,
    roundEditor: RoundEditor,
    expandedRoundId: MutableState<String?>,
    currentUserId: String,
    editingRoundId: MutableState<String?>,
    sheetController: SheetController,
    showAddRound: MutableState<Boolean>,
): LazyListScope.() -> Unit = {
    if (viewModel.loading.value) {
        // The loading bar goes above the header and hides nothing, so the stale detail stays
        // visible while loading.
        item { DetailLoadingBar() }
    }
    item { ApplicationHeader(app, applicationId, navigator) }
    item { StageProgress(detail, roundEditor) }
    item { ApplicationStatusCard(app, viewModel) }
    item { RoundsHeader(expandedRoundId) }
    if (detail.rounds.isEmpty()) {
        // With no rounds the loop below emits nothing, so this placeholder stands in; the
        // add-round button still follows.
        item { NoRoundsYet() }
    }
    for (round in detail.rounds) {
        // Each round is keyed by its id, so expanded or editing state stays with the right card
        // when rounds change.
        item(key = round.id) {
            RoundCard(round, detail, currentUserId, roundEditor, navigator, viewModel, editingRoundId, expandedRoundId)
        }
    }
    item { AddRoundButton(app, sheetController, detail, viewModel, editingRoundId, showAddRound) }
    item { ContactsCard(detail, navigator) }
    item { AttachedDocumentsCard(applicationId, navigator, app, detail) }
    item { InterviewPrepCard(applicationId, navigator) }
    item { NotesCard(applicationId, navigator) }
    item { RemindersCard(applicationId, navigator) }
    item { JobPostingCard(navigator, app, applicationId) }
    item { DangerZoneCard(applicationId, viewModel, navigator) }
}

/** LazyColumn content of the feed list, driven by [feedState]. */
internal fun feedListContent(
    feedState: MutableState<FeedState>,
    sheetController: SheetController,
    viewModel: FeedViewModel,
    filter: FeedFilter,
    query: String,
    showCreateSheet: MutableState<Boolean>,
    scope: UiScope,
    dialogHost: DialogHost,
    onCreate: () -> Unit,
    navigator: Navigator,
    messageHost: MessageHost,
): LazyListScope.() -> Unit = {
    val empty = feedState.value.items.isEmpty()
    if (empty && !feedState.value.loading) {
        // The empty state needs both an empty list and no load in progress: empty and loading
        // shows only the loading row, empty and idle shows only this card.
        item { FeedEmptyState(sheetController, viewModel, filter, query, showCreateSheet) }
    }
    if (feedState.value.loading) {
        item { FeedLoadingRow() }
    }
    val feedItems = feedState.value.items
    items(feedItems, key = { it.id }) { feedItem ->
        FeedItemRow(
            feedItem, viewModel, filter, query, showCreateSheet, scope, dialogHost, onCreate, navigator,
            feedState, messageHost,
        )
    }
    if (feedState.value.loadingMore) {
        // Pagination indicator placed after all current items.
        item { LoadingMoreRow() }
    }
    val error = feedState.value.error
    if (error != null) {
        // The error card is appended whether or not items exist, so an idle empty feed with an
        // error shows both the empty state and this card.
        item { FeedErrorCard(error, viewModel, filter, query, scope, dialogHost, onCreate, navigator) }
    }
}

/** LazyColumn content of the cover letter editor. */
internal fun coverLetterContent(
    letter: LetterRow,
    editorState: LetterEditorState,
    menuExpanded: MutableState<Boolean>,
    scope: UiScope,
    letterEditor: LetterEditor,
    documentActions: DocumentActions,
    editingSectionId: MutableState<String?>,
    showPicker: MutableState<Boolean>,
    messageHost: MessageHost,
    letterId: String,
    navigator: Navigator,
): LazyListScope.() -> Unit = {
    item { LetterHeader(menuExpanded, letter, scope, letterEditor, documentActions) }
    // Reasons stored under theme.ai.why; the card is only shown when at least one is non-blank.
    val reasons = (((letter.theme as? JsonObject)?.get("ai") as? JsonObject)?.get("why") as? JsonArray)
        ?.mapNotNull { (it as? JsonPrimitive)?.content }
        ?.filter { it.isNotBlank() }
        ?.takeIf { it.isNotEmpty() }
    if (reasons != null) {
        // Example: a why array of a blank string and one reason yields one entry; a non-object
        // theme or ai value, or a non-array why, gives null and no card.
        item { WhyThisLetter(reasons) }
    }
    item { SectionToolbar(editingSectionId, showPicker, editorState) }
    val sections = editorState.sections
    items(sections, key = { it.id }) { section ->
        LetterSectionEditor(section, editorState, letter, editingSectionId, documentActions, scope, messageHost, showPicker)
    }
    if (sections.size < 10) {
        // The add button shows only below ten sections: nine shows it, ten hides it, while the
        // picker and footer are always emitted.
        item { AddSectionButton(editingSectionId, editorState, showPicker) }
    }
    item { SectionPicker(editingSectionId, showPicker, editorState) }
    item { LetterFooter(letterId, navigator) }
}

/** LazyColumn content of the notifications screen, grouped by day. */
internal fun notificationsContent(
    notifications: List<AppNotification>,
    visibleNotifications: ArrayList<AppNotification>,
    selectedFilter: MutableState<String>,
    categories: ArrayList<String>,
    uiState: MutableState<NotificationsState>,
    viewModel: NotificationsViewModel,
    zone: ZoneId,
    now: Instant,
    scope: UiScope,
    navigator: Navigator,
    messageHost: MessageHost,
): LazyListScope.() -> Unit = {
    item(key = "banner") { NotificationsBanner() }
    item(key = "filters") { NotificationFilters(selectedFilter, categories, notifications) }
    val error = uiState.value.error
    if (error != null && notifications.isEmpty()) {
        // The error state appears only when nothing has loaded; if notifications exist, an error
        // falls through to the filtered list.
        item(key = "err") { NotificationsError(viewModel, uiState) }
    } else if (visibleNotifications.isEmpty()) {
        // This checks the filtered list, so a filter with no matches shows the empty state even
        // when other notifications are loaded.
        item(key = "empty") { NotificationsEmpty(selectedFilter) }
    } else {
        // groupBy keeps labels in the order they first appear, and rows with the same label merge
        // into one group, so each header key is unique.
        val groups = visibleNotifications.groupBy { dayLabel(it.createdAt, zone) }
        for ((label, group) in groups) {
            item(key = "h-$label") { DayHeader(label) }
            // Notification ids must differ from each other and from the fixed banner, filters,
            // more and h- keys, since all keys share one lazy list.
            items(group, key = { it.id }) { notification ->
                NotificationRow(notification, now, viewModel, scope, navigator, messageHost)
            }
        }
        item(key = "more") { LoadMoreFooter(viewModel, notifications, uiState, selectedFilter, false) }
    }
}

/** Day group for a timestamp (ISO instant or offset date-time); unparseable or missing ones are "Earlier". */
private fun dayLabel(createdAt: String?, zone: ZoneId): String {
    // Today is taken in the same zone as the parsed timestamps, so the day comparisons below stay
    // consistent.
    val today = LocalDate.now(zone)
    if (createdAt == null) return "Earlier"
    // Tries Instant.parse first, then OffsetDateTime.parse; each failure becomes null instead of
    // throwing.
    val instant = runCatching { Instant.parse(createdAt) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(createdAt).toInstant() }.getOrNull()
    // A timestamp that fails both parsers falls back to Earlier, the same as a missing one.
    val date = instant?.atZone(zone)?.toLocalDate() ?: return "Earlier"
    // This week is a rolling window, not a calendar week: six days back gives This week and seven
    // gives Earlier. A future date fails the first two checks and passes the third, so it also
    // gets This week.
    return when {
        date == today -> "Today"
        date == today.minusDays(1L) -> "Yesterday"
        !date.isBefore(today.minusDays(6L)) -> "This week"
        else -> "Earlier"
    }
}

/** LazyColumn content of the resume review screen; the review sections appear once [review] is available. */
internal fun resumeReviewContent(
    documentActions: DocumentActions,
    messageHost: MessageHost,
    jobDescription: MutableState<String>,
    showTailorSheet: MutableState<Boolean>,
    showExportSheet: MutableState<Boolean>,
    resumeEditor: ResumeEditor,
    resume: ResumeRow,
    scope: UiScope,
    resumeId: String,
    review: ResumeReview?,
    reviewController: ReviewController,
): LazyListScope.() -> Unit = {
    item { JobDescriptionInput(resumeId, jobDescription) }
    if (review != null) {
        // Without a review only the job description input is shown; the score, actions row and
        // tailor card always appear with a review.
        item { ReviewScore(review) }
        // Each list section is skipped when its list is empty, so a review with no gaps has no
        // gaps heading.
        if (review.strengths.isNotEmpty()) {
            item { StrengthsSection(review) }
        }
        if (review.gaps.isNotEmpty()) {
            item { GapsSection(review) }
        }
        if (review.suggestions.isNotEmpty()) {
            item { SuggestionsSection(review) }
        }
        item { ReviewActionsRow(scope, resumeEditor, resume, resumeId, review, documentActions, messageHost) }
        item {
            TailorCard(
                documentActions, messageHost, showTailorSheet, showExportSheet, resumeEditor, scope, resumeId,
                reviewController,
            )
        }
    }
}
