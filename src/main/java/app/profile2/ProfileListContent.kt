/*
 * Implements a plain `(Any) -> Unit` that does one of two jobs, fixed by which secondary
 * constructor built it. Mode 0 takes a patch value and launches a coroutine that passes it,
 * together with the stored helpers, to LinkStore.applyPatch. Mode 1 takes a LazyListScope and
 * appends the sections of a review list: a header, optional progress, explore and stale items,
 * then exactly one of loading, error, empty or the rows, plus a trailing item when there are rows.
 * Fields a mode does not use are null, and invoke force-unwraps only the ones its mode reads, so
 * the input must match the constructor used.
 */
package app.profile2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.reviews.DirectoryViewModel
import app.reviews.ExploreLazyItems
import app.reviews.PartyType
import app.reviews.RouteFactory2
import app.reviews.TextStyles
import app.reviews.UiState
import app.ui.LazyItemContent
import app.ui3.SectionHeader
import com.fenlelix.onecareer.feature.jobs.common.JobsContentLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.c_2
import w0.e5_2

/**
 * Private: only the two constructors below create instances, and each one sets the index and
 * passes null for the fields its mode never reads.
 */
class ProfileListContent private constructor(
    private val index: Int,

    private val scope: CoroutineScope?,
    private val linkStore: LinkStore?,
    private val json: c_2?,
    private val hapticHelper: HapticHelper?,
    private val readOnly: Boolean,
    private val stateHolder: MutableState<*>?,
    private val snackbarHost: e5_2?,

    private val items: List<*>?,
    private val provider: PartyType?,
    private val callback: DirectoryViewModel?,
    private val navigator: Navigator?,
    private val title: String?
) : (Any) -> Unit
{
    // Mode 0 (link patch): items, provider, callback, navigator and title stay null.
    constructor(
        scope: CoroutineScope?,
        linkStore: LinkStore?,
        json: c_2?,
        hapticHelper: HapticHelper?,
        readOnly: Boolean,
        stateHolder: MutableState<*>?,
        snackbarHost: e5_2?
    ) : this(
        0, scope, linkStore, json, hapticHelper, readOnly, stateHolder, snackbarHost,
        null, null, null, null, null)

    // Mode 1 (review list): the coroutine scope, link store, json, haptic helper and snackbar-host
    // arguments stay null.
    constructor(
        stateHolder: MutableState<*>?,
        navigator: Navigator?,
        title: String?,
        items: List<*>?,
        callback: DirectoryViewModel?,
        provider: PartyType?,
        readOnly: Boolean
    ) : this(
        1, null, null, null, null, readOnly, stateHolder, null,
        items, provider, callback, navigator, title)

    override fun invoke(input: Any) {
        when (index) {
            0 -> {
                // Any other input type throws ClassCastException here. The patch is applied
                // asynchronously, so invoke returns before applyPatch finishes, and the same scope
                // is also passed to applyPatch.
                val patch = input as c_2
                scope!!.launch {
                    linkStore!!.applyPatch(json!!, patch, hapticHelper!!, readOnly, stateHolder!!, scope, snackbarHost!!)
                }
            }
            else -> {
                val lazyColumn = input as LazyListScope
                val state = stateHolder!!
                lazyColumn.item { SectionHeader(title!!) }
                // The progress item needs at least two items; with zero or one it is skipped.
                if (items!!.size > 1) {
                    lazyColumn.item {
                        ProgressIndicator(items, callback!!, state)
                    }
                }
                if (provider!!.isEnabled()) {
                    lazyColumn.item(content = ExploreLazyItems(callback!!, state, 0))
                }
                // The stale notice appears only when the list is not read-only.
                if ((state.value as UiState).stale && !readOnly) {
                    lazyColumn.item(content = JobsContentLambda(state, 11))
                }
                // Rows are computed once per invoke, and exactly one state branch below runs.
                // Loading takes priority over error, and error over empty: if rows are empty,
                // loading is true and an error is set, only the loading caption is shown.
                val rows = (state.value as UiState).distinctReviews()
                if (rows.isEmpty() && (state.value as UiState).loading) {
                    lazyColumn.item(content = TextStyles.caption)
                } else if (rows.isEmpty() && (state.value as UiState).error != null) {
                    lazyColumn.item(content = ExploreLazyItems(callback!!, state, 1))
                } else if (rows.isEmpty()) {
                    lazyColumn.item(content = JobsContentLambda(state, 12))
                } else {
                    // Rows are keyed through RouteFactory2(7). LazyColumn uses these keys to keep
                    // each item's state when the list changes.
                    lazyColumn.items(rows, key = RouteFactory2(7)) { review ->
                        LazyItemContent(review, navigator!!)
                    }
                }
                // The trailing item is added only when rows exist, so it never appears next to the
                // loading, error or empty item.
                if (!rows.isEmpty()) {
                    lazyColumn.item(content = ExploreLazyItems(callback!!, state, 2))
                }
            }
        }
    }
}
