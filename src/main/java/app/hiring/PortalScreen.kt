/*
 * Acts as a two-purpose callback chosen by `kind`, casting its untyped constructor fields to
 * whatever each path needs. Kind 0 treats its arguments as a LazyListScope and SeatStats and
 * builds the seats screen: a summary, an optional domains block, interview result rows when the
 * flag is on, member rows that receive the search query, and an optional in-progress section. Any
 * other kind treats its arguments as picked bytes and a MIME string and launches an upload
 * coroutine. The same fields hold different types per kind; for example, `flagState` holds a
 * Boolean for the list and a selected String for the upload. A caller must therefore supply state
 * that matches the kind.
 */
package app.hiring

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.journey.ui2.IndexedListAccessor
import app.actions2.ActionHandler
import app.checklist.ui.ListItemContent
import app.content.InProgressContent
import app.di.AppContainer
import app.career.ListItemsLambda
import app.lists.ItemBuilder
import app.calendar.ResultPanelContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PortalScreen(private val kind: Int, private val listState: MutableState<*>, private val flagState: MutableState<*>, private val busyState: MutableState<*>, private val scope: Any, private val jobs: Any, private val context: Any, private val session: Any, private val query: Any) : (Any, Any) -> Unit {

    override fun invoke(data: Any, mentorshipData: Any) {
        when (kind) {
            0 -> {
                seatsBody(data as LazyListScope, mentorshipData as SeatStats)
            }
            else -> {
                launchUpload(data as ByteArray, mentorshipData as String)
            }
        }
    }

    // Seats summary, domains, result rows, members and in-progress items.
    private fun seatsBody(lazyScope: LazyListScope, stats: SeatStats) {
        var d1 = GuideNote(stats, 0)
        lazyScope.item("seats", content = T0.a_2(d1, true, 1723300998))
        if (stats.domainItems.isNotEmpty()) {
            var wrap = GuideNote(stats, 1)
            lazyScope.item("dom", content = T0.a_2(wrap, true, 561832203))
        }
        // A null `rows` value in UiState is treated as an empty list, so no result section
        // appears.
        var rows = ((listState.value as UiState).rows ?: emptyList<InterviewRow>())
        // The results header and result rows are added together, only when the flag is true and at
        // least one row exists.
        if ((flagState.value as Boolean) && rows.isNotEmpty()) {
            var builder = ResultPanelContent(rows, 6)
            lazyScope.item("rh", content = T0.a_2(builder, true, 1719050228))
            var u1 = ItemFormatter(1)
            var functor = ItemBuilder(u1, 8, rows)
            var strategy = IndexedListAccessor(rows, 15)
            var j4 = jobs as ActionTarget
            var c5 = context as ActionTarget
            var state = busyState
            var snapshot = session as ApplicationSnapshot
            var rowContent = ListItemContent(rows, j4, snapshot, c5, state, 12)
            lazyScope.items(rows.size, functor, strategy, T0.a_2(rowContent, true, -632812321))
        }
        var s6 = stats.members
        var inProgress = stats.inProgress
        // The member header and member rows are always added, even when `members` is empty.
        lazyScope.item("mh", content = CachedLambdas.cachedLambda3)
        var formatter = ItemFormatter(2)
        var memberKeys = ItemBuilder(formatter, 9, s6)
        var s1 = ListItemsLambda(s6, 10)
        var search = query as String
        // On this path `scope` is cast to a MutableState, whereas the upload path casts the same
        // field to a CoroutineScope.
        var t = app.actions2.ListItemContent(s6, search, flagState, scope as MutableState<Any>, 10)
        lazyScope.items(s6.size, memberKeys, s1, T0.a_2(t, true, -632812321))
        // The in-progress header and rows are skipped entirely when there are no in-progress
        // items.
        if (inProgress.isNotEmpty()) {
            lazyScope.item("ih", content = CachedLambdas.cachedLambda4)
            var f3 = ItemFormatter(3)
            var s8 = ItemBuilder(f3, 7, inProgress)
            var d9 = ListItemsLambda(inProgress, 9)
            var wrap = InProgressContent(inProgress, 2)
            var complete1 = T0.a_2(wrap, true, -632812321)
            lazyScope.items(inProgress.size, s8, d9, complete1)
        }
    }

    // Starts the upload of the picked bytes once both the route and the selected value are set.
    private fun launchUpload(bytes: ByteArray, mime: String) {
        // A null navigator, a null route or no selected value skips the upload without any
        // feedback.
        var branch = (listState.value as Navigator?)?.route
        var selected = flagState.value as String?
        if (branch != null && selected != null) {
            var k6 = query as H0.k6_2
            var b0 = busyState
            var c = jobs as AppContainer
            var androidContext = context as Context
            var owner = session as ActionHandler
            // JobsUiState is the coroutine block. It receives the container, the Android context,
            // the bytes, the MIME type, the route, the selection, the handler and the busy state.
            var retryFetch = JobsUiState(c, androidContext, bytes, mime, branch, selected, owner, k6, b0)
            (scope as CoroutineScope).launch(block = retryFetch)
        }
    }
}
