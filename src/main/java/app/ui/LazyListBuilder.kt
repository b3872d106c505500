/*
 * Builds the content of a lazy list for one of three screens: a listing, a talent search or public
 * course reviews. The integer kind is set by whichever secondary constructor is called. Each
 * constructor packs its screen's state holders, view model and helpers into the same seven untyped
 * slots, and invoke casts them back by kind before it emits items. Each branch starts with fixed
 * leading items, then adds at most one placeholder for an empty list, chosen from its loading and
 * error flags, then keyed rows, then trailing items. Because the class is a (LazyListScope) ->
 * Unit, it can be passed where lazy list content is expected.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.reviews.ExploreViewModel
import app.reviews.ReviewUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Slot names do not describe what each slot holds, since the contents change with kind. For
 * reviews, navigator holds a CoroutineScope and sourceListState holds the haptics helper. The
 * casts in invoke rely on the layout set by the matching secondary constructor, which is why the
 * primary constructor is private.
 */
class LazyListBuilder private constructor(
    val kind: Int,
    val compact: Boolean,
    val callbacks: Any,
    val stateHolder: MutableState<*>,
    val sourceListState: Any,
    val navigator: Any,
    val extra: Any,
) : (LazyListScope) -> Unit {

    /**
     * Kind 0 puts the listing in callbacks, showNotes in stateHolder, the view model in
     * sourceListState and portal in extra.
     */
    constructor(
        showNotes: MutableState<Boolean>,
        listing: ListingUi,
        viewModel: ListingViewModel,
        navigator: Navigator,
        portal: String,
        compact: Boolean,
    ) : this(0, compact, listing, showNotes, viewModel, navigator, portal)

    /**
     * Kind 1 puts the view model in callbacks, query in stateHolder, the talent state in
     * sourceListState and the expanded state in extra.
     */
    constructor(
        query: MutableState<String>,
        talent: MutableState<TalentUi>,
        expanded: MutableState<String?>,
        viewModel: TalentViewModel,
        navigator: Navigator,
        compact: Boolean,
    ) : this(1, compact, viewModel, query, talent, navigator, expanded)

    /**
     * Kind 2 puts the view model in callbacks, the reviews state in stateHolder, haptics in
     * sourceListState, the scope in navigator and the snackbar host in extra.
     */
    constructor(
        compact: Boolean,
        reviews: MutableState<ReviewUiState>,
        viewModel: ExploreViewModel,
        haptics: HapticHelper,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
    ) : this(2, compact, viewModel, reviews, haptics, scope, snackbarHostState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        // Any kind other than 0 or 1 takes the reviews path.
        return when (kind) {
            0 -> {
                val viewModel = sourceListState as ListingViewModel
                val listing = callbacks as ListingUi
                val compactMode = compact
                val showNotes = stateHolder as MutableState<Boolean>
                p1.item { ListingHeader(listing, compactMode, viewModel, showNotes) }
                // The notes item sits right below the header and appears only while showNotes is
                // true.
                if (showNotes.value) {
                    p1.item { ListingNotes(listing, viewModel, showNotes) }
                }
                val error = listing.error
                val entries = listing.entries
                // Here an error outranks loading, so no entries with an error set and loading true
                // shows the error item. Once entries exist, both flags are ignored and the rows
                // render.
                if (error != null && entries.isEmpty()) {
                    p1.item { ListingError(listing, viewModel) }
                } else if (listing.loading && entries.isEmpty()) {
                    p1.item { LoadingIndicator() }
                } else if (entries.isEmpty()) {
                    p1.item { EmptyListing() }
                } else {
                    val nav = navigator as Navigator
                    val portal = extra as String
                    // Rows are keyed by entry id, so item state follows each entry across reloads.
                    // Ids must be unique, because a lazy list rejects a repeated key.
                    p1.items(entries, key = { it.id }) { entry ->
                        ListingRow(entry, nav, portal, compactMode, listing, viewModel)
                    }
                }
                // The footer is added in every state, including error and empty.
                p1.item { ListingFooter(listing, viewModel) }
            }
            1 -> {
                val provider = callbacks as TalentViewModel
                val query = stateHolder as MutableState<String>
                val compactMode = compact
                // Fixed items carry string keys that share one key space with card ids. A card id
                // equal to "q", "stage" or another fixed key would collide.
                p1.item(key = "q") { SearchField(provider, query, compactMode) }
                val talent = sourceListState as MutableState<TalentUi>
                // Compact mode drops the stage chips, the positions header and the remaining-today
                // label. The search field, any placeholder, the cards and load-more still appear.
                if (!compactMode) {
                    p1.item(key = "stage") { FunnelStageChips(provider, talent) }
                    p1.item(key = "open") { OpenPositionsHeader(provider, talent) }
                    // Daily remaining count, shown only when the state reports one.
                    val remaining: Int? = talent.value.remainingToday
                    if (remaining != null) {
                        p1.item(key = "rem") { RemainingTodayLabel(remaining) }
                    }
                }
                val talentState = talent.value
                // Unlike the listing branch, loading is checked before error, so empty cards with
                // loading true and an error set show LoadingCard. At most one placeholder is
                // added, and none when cards exist.
                when {
                    talentState.cards.isEmpty() && talentState.loading -> {
                        p1.item(key = "ld") { LoadingCard() }
                    }
                    talentState.cards.isEmpty() && talentState.error != null -> {
                        p1.item(key = "err") { TalentStateCard(provider, talent) }
                    }
                    talentState.cards.isEmpty() -> p1.item(key = "e") { EmptyCard() }
                }
                val cards = talent.value.cards
                val openAction = navigator as Navigator
                val expanded = extra as MutableState<String?>
                // This runs in every case, and with no cards it adds nothing, leaving the
                // placeholder above on its own.
                p1.items(cards, key = { card -> card.id }) { card ->
                    ExpandableOpportunityCard(card, openAction, expanded)
                }
                val recommendationsState = talent.value
                // Load-more follows the cards only when there are some, so an empty, loading or
                // failed list offers none.
                if (recommendationsState.cards.isNotEmpty()) {
                    p1.item(key = "more") { LoadMoreButton(provider, talent) }
                }
            }
            else -> {
                val compactMode = compact
                // The section title is shown only outside compact mode.
                if (!compactMode) {
                    p1.item {
                        Text(
                            text = "PUBLIC COURSE INTELLIGENCE",
                            color = AlumniTheme.typography.micro.color,
                            style = AlumniTheme.typography.micro.copy(fontWeight = FontWeight.Bold),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                }
                val provider = stateHolder as MutableState<ReviewUiState>
                val result = provider.value.result
                if (result != null) {
                    // The summary card appears only once the state holds a result.
                    p1.item { RatingSummaryCard(result, onRefresh = { }) }
                }
                val exploreViewModel = callbacks as ExploreViewModel
                val haptics = sourceListState as HapticHelper
                // The filter card is always shown, whatever the load state.
                p1.item { ReviewFilterCard(exploreViewModel, provider, haptics) }
                val exploreState = provider.value
                // The order matches the talent branch: loading, then error, then empty, each only
                // while there are no items.
                if (exploreState.items.isEmpty() && exploreState.loading) {
                    p1.item {
                        Text(
                            "Loading community reviews…",
                            color = AlumniTheme.colors.textMuted,
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                } else if (exploreState.items.isEmpty() && exploreState.error != null) {
                    p1.item { ReviewsErrorState(exploreViewModel, provider) }
                } else if (exploreState.items.isEmpty()) {
                    p1.item { EmptyState(provider, exploreViewModel) }
                } else {
                    val scope = navigator as CoroutineScope
                    val snackbarHostState = extra as SnackbarHostState
                    p1.items(exploreState.items, key = { it.id }) { item ->
                        ReviewCard(
                            review = item,
                            content = ReviewCardContent(
                                compact = compactMode,
                                onRemove = {
                                    scope.launch {
                                        // runCatching turns a failed hide into a Result, so the
                                        // snackbar can report either outcome.
                                        val removal = runCatching { exploreViewModel.repository.hideReview(item.id) }
                                        // showSnackbar suspends until the snackbar is dismissed,
                                        // so the reload below starts only after the message goes
                                        // away.
                                        snackbarHostState.showSnackbar(removal.fold({ "Review removed" }, { failure ->
                                            failure.errorMessage("Couldn't remove that review.")
                                        }))
                                        // The list reloads only after a successful hide, and a
                                        // failure leaves the current items in place.
                                        if (removal.isSuccess) {
                                            exploreViewModel.load()
                                        }
                                    }
                                },
                                onShare = haptics,
                            ),
                        )
                    }
                }
                // The pager follows the reviews only when there are items.
                if (provider.value.items.isNotEmpty()) {
                    p1.item { CoursePager(exploreViewModel, provider) }
                }
            }
        }
    }
}
