/*
 * Builds the alumni campus screen as one lazy list: a header and tabs first, then content chosen
 * by whether alumni data exists and which tab is selected. The screen reads the passed
 * MutableState holders and sends user intents back through the view model (refresh, directory
 * paging) or through the action states handed to cards. The tab value "directory" shows eligible
 * cards and the paged roster, "requests" shows pending requests, and any other value falls through
 * to announcements.
 */
package alumni

import actions.ActionHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.MyAlumni
import com.fenlelix.onecareer.feature.campus.RosterEntry
import components.ErrorView
import components.LoadMoreButton
import components.LoadingIndicator
import errors.GenericError
import header.CampusHeader
import navigation.Navigator
import app.career.CacheUiState

@Composable
internal fun AlumniListContent(
    pendingCount: Int,
    statusState: MutableState<CacheUiState<*>>,
    tabState: MutableState<String>,
    eligibleAction: MutableState<CampusAction?>,
    directoryState: MutableState<DirectoryUiState>,
    rowAction: MutableState<CampusAction?>,
    requestsState: MutableState<CacheUiState<List<RosterEntry>>>,
    requestAction: MutableState<CampusAction?>,
    handlers: AlumniCampusViewModel,
    alumni: MyAlumni?,
    ownerName: String,
    entries: List<RosterEntry>,
    navigator: Navigator,
    actionHandler: ActionHandler,
) = LazyColumn {
    // The header and tabs are the first two items in every state, including loading and error, so
    // navigation and tab switching stay available.
    item { CampusHeader(statusState.value.title, statusState.value.subtitle, navigator, null) }
    item { CampusTabs(pendingCount, tabState) }
    when {
        alumni == null -> {
            item {
                // While alumni is null, loading takes precedence: the error view appears only once
                // statusState stops loading.
                if (statusState.value.isLoading) {
                    LoadingIndicator()
                } else {
                    // Without a reported error, show a generic one so the retry stays reachable.
                    val error = statusState.value.error ?: GenericError()
                    ErrorView(error = error, onRetry = { handlers.refresh() })
                }
            }
        }
        else -> {
            // The minor notice sits above every tab, and in the directory tab a minor account also
            // gets no eligible cards.
            if (alumni.isMinor) {
                item { MinorAccountNotice() }
            }
            when (tabState.value) {
                "directory" -> {
                    if (!alumni.isMinor) {
                        // Lazy list keys must be unique, so each id may appear at most once per
                        // list.
                        items(alumni.eligible, key = { it.id }) { eligible ->
                            EligibleCard(eligible, eligibleAction)
                        }
                    }
                    when {
                        // With no roster entries, only the notice is shown and directoryState is
                        // ignored entirely, even if it holds rows.
                        entries.isEmpty() -> item {
                            EmptyRosterNotice(actionHandler)
                        }
                        else -> {
                            item { DirectoryHeader(entries, handlers, directoryState) }
                            val error = directoryState.value.error
                            if (error != null) {
                                item { DirectoryError(error, handlers) }
                            }
                            // The user's own row is never listed in the directory.
                            val others = directoryState.value.directory?.rows.orEmpty().filter { row -> !row.isMe }
                            // A loaded page whose only rows are the user's own still counts as
                            // empty. For example, rows=[me] leaves others empty and shows
                            // NoAlumniFound.
                            if (directoryState.value.directory != null && others.isEmpty()) {
                                item { NoAlumniFound() }
                            }
                            // The spinner appears only before the first page arrives; later loads
                            // are signalled through the load-more button's loading flag instead.
                            if (directoryState.value.directory == null && directoryState.value.isLoading) {
                                item { LoadingIndicator() }
                            }
                            items(others, key = { it.id }) { row ->
                                AlumniRowCard(row, alumni, directoryState, rowAction)
                            }
                            if (directoryState.value.directory != null) {
                                item {
                                    val loading = directoryState.value.isLoading
                                    // The count includes the user's own row because the total is
                                    // compared against everything fetched. For example, 20 of 45
                                    // gives hasMore=true, 45 of 45 gives false, and a null total
                                    // becomes 0, which gives false.
                                    val loaded = directoryState.value.directory?.rows?.size ?: 0
                                    // More pages exist while fewer rows are loaded than the reported total.
                                    val hasMore = loaded < (directoryState.value.directory?.total ?: 0)
                                    LoadMoreButton(loading, hasMore) { handlers.loadMoreDirectory() }
                                }
                            }
                        }
                    }
                }
                "requests" -> {
                    // Null request data is shown as empty, so loading or failed requests also
                    // display NoRequests.
                    val requests = requestsState.value.data ?: emptyList()
                    if (requests.isEmpty()) {
                        item { NoRequests() }
                    }
                    items(requests, key = { it.id }) { request ->
                        RequestCard(request, handlers, ownerName, actionHandler, requestAction)
                    }
                }
                else -> {
                    if (alumni.announcements.isEmpty()) {
                        item { NoAnnouncements() }
                    }
                    items(alumni.announcements, key = { it.id }) { announcement ->
                        AnnouncementCard(announcement, navigator)
                    }
                }
            }
        }
    }
}
