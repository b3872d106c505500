/*
 * Holds one of two callbacks built from the same class, with the tag set by whichever constructor
 * ran. Tag 0 fills a lazy list with the review screen's sections, choosing loading, error, empty
 * or review rows from the current ExploreUiState. Tag 1 takes a JSON patch and launches a profile
 * save in the given coroutine scope. Fields the other constructor needs are set to null, so the
 * non-null assertions in invoke hold only when the tag matches the constructor that built the
 * instance.
 */
package app.review

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.certify.ui2.ScreenContent
import app.garvenex.JourneyScreenContent
import app.dashboard.screens.LazyItemContent
import app.menu.NavController
import app.profile.ProfileRepository
import app.profile.SaveProfileJob
import app.ui.lists.ComposableLambda
import app.ui.lists.ItemKeyHolder
import app.ui.lists.LazyListScope
import app.ui.lists.SnackbarHostState
import app.review.LazyItemLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class TermContentLambda : (Any?) -> Unit {

    /**
     * 0 for the list-building constructor, 1 for the save constructor; any value other than 0
     * takes the save branch.
     */
    private val tag: Int

    /**
     * Used by both branches: read as UI state in tag 0 and handed to the save job in tag 1.
     */
    private val state: MutableState<*>
    private val flag: Boolean

    private val items: List<*>?
    private val kind: JourneyState?
    private val viewModel: ReviewViewModel?
    private val label: String?
    private val navController: NavController?

    private val scope: CoroutineScope?
    private val repository: ProfileRepository?
    private val json: JsonObject?
    private val callback: ActionHandler?
    private val snackbarHost: SnackbarHostState?

    constructor(
        state: MutableState<*>,
        viewModel: ReviewViewModel,
        kind: JourneyState,
        label: String?,
        items: List<*>,
        navController: NavController,
        flag: Boolean
    ) {
        tag = 0
        this.items = items
        this.kind = kind
        this.flag = flag
        this.viewModel = viewModel
        this.state = state
        this.label = label
        this.navController = navController
        scope = null
        repository = null
        json = null
        callback = null
        snackbarHost = null
    }

    constructor(
        scope: CoroutineScope,
        repository: ProfileRepository,
        json: JsonObject,
        callback: ActionHandler?,
        flag: Boolean,
        state: MutableState<*>,
        snackbarHost: SnackbarHostState
    ) {
        tag = 1
        this.scope = scope
        this.repository = repository
        this.json = json
        this.callback = callback
        this.flag = flag
        this.state = state
        this.snackbarHost = snackbarHost
        items = null
        kind = null
        viewModel = null
        label = null
        navController = null
    }

    /**
     * The argument type depends on the tag: a LazyListScope for tag 0 and a JsonObject for tag 1;
     * a mismatch fails at the cast.
     */
    override fun invoke(p: Any?) {
        when (tag) {
            0 -> {
                val list = p as LazyListScope
                val viewModel = viewModel!!
                list.item(content = ComposableLambda(ScreenContent(0xB, viewModel, state, label), true, -467413711))
                val items = items!!
                // The second item appears only when more than one entry was given; zero or one
                // entry skips it.
                if (items.size > 0x1) {
                    list.item(content = ComposableLambda(ScreenContent(0xC, items, viewModel, state), true, -154197044))
                }
                if (kind!!.hasHeader()) {
                    list.item(content = ComposableLambda(TermSectionLambda(viewModel, state, 0x0), true, 2036602499))
                }
                // state.value is read again at each check, so every condition sees the value
                // current when this lambda runs.
                if ((state.value as ExploreUiState).showBanner && !flag) {
                    list.item(content = ComposableLambda(JourneyScreenContent(state, 0x6), true, 289584708))
                }
                val reviews = (state.value as ExploreUiState).visibleReviews()
                // On an empty list the checks run in order: loading wins over error, and error
                // over the empty state; for example, no reviews with loading false and an error
                // set shows the error section.
                if (reviews.isEmpty() && (state.value as ExploreUiState).loading) {
                    list.item(content = ReviewComposables.loadingItem)
                } else if (reviews.isEmpty() && (state.value as ExploreUiState).error != null) {
                    list.item(content = ComposableLambda(TermSectionLambda(viewModel, state, 0x1), true, -312595374))
                } else if (reviews.isEmpty()) {
                    val composableLambda = JourneyScreenContent(state, 0x7)
                    list.item(content = ComposableLambda(composableLambda, true, 740441393))
                } else {
                    val key = ReviewKey(0x4)
                    val size = reviews.size
                    // Non-empty reviews become one lazy item per review rather than a single
                    // combined item.
                    list.items(size, ItemKeyHolder(key, 0x3, reviews), LazyItemContent(reviews, 0x1B), ComposableLambda(LazyItemLambda(reviews, navController, 0x1), true, -632812321))
                }
                // The trailing section follows only when review rows were shown.
                if (!reviews.isEmpty()) {
                    list.item(content = ComposableLambda(TermSectionLambda(viewModel, state, 0x2), true, -1457433083))
                }
            }
            else -> {
                val patch = p as JsonObject
                // The save runs asynchronously in scope; invoke returns as soon as the job is
                // launched.
                scope!!.launch(
                    block = SaveProfileJob(
                        repository!!, json!!, patch, callback, flag, state,
                        scope, snackbarHost!!, null
                    )
                )
            }
        }
    }
}
