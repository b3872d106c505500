/*
 * Packs three unrelated callbacks behind one (Any?) -> Unit, chosen by the private kind code that
 * each public constructor fixes to 0, 1 or 2. Kind 0 takes a picked String, stores it and forwards
 * it along with a second state's value. Kinds 1 and 2 take an f0.g_2 receiver and make a sequence
 * of calls on it, driven by the current NegotiateUiState or UiState2. The fields are untyped, so
 * each branch casts them back to what its constructor accepted, and those casts hold only because
 * of that pairing.
 */
package app.feedback

import alumni.ui.IndexedGetLambda
import androidx.compose.runtime.MutableState
import app.debrief.DebriefContent
import app.ui.ListItemRenderer2
import app.ui.RankedItemsContent
import app.nav.ScreenActions
import app.reviews.GradesViewModel
import app.reviews.KeyedItems
import app.reviews.ReviewKeys
import app.reviews.ReviewSection
import app.reviews.ReviewsComposables
import app.reviews.UiState2
import coach.NegotiateUiState
import coach.NegotiationViewModel
import coach.PracticeSection
import coach.RecruiterComposables2
import com.fenlelix.onecareer.feature.jobs.common.StateContent

/**
 * The roles of source and extra swap between kinds. Kind 1 keeps ScreenActions in source and
 * NegotiationViewModel in extra, while kind 2 keeps GradesViewModel in source and ScreenActions in
 * extra.
 */
class DisputeListBuilder private constructor(
    private val kind: Int,
    private val editable: Boolean,
    private val source: Any?,
    private val state: MutableState<*>,
    private val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 0: source is the callback that receives the picked value and extra's current value.
     */
    constructor(
        state: MutableState<String>,
        extra: MutableState<String>,
        source: (String, String) -> Unit,
        editable: Boolean,
    ) : this(0, editable, source, state, extra)

    constructor(
        editable: Boolean,
        actions: ScreenActions,
        viewModel: NegotiationViewModel,
        state: MutableState<NegotiateUiState>,
    ) : this(1, editable, actions, state, viewModel)

    constructor(
        state: MutableState<UiState2>,
        actions: ScreenActions,
        viewModel: GradesViewModel,
        editable: Boolean,
    ) : this(2, editable, viewModel, state, actions)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        if (kind == 0) {
            // The cast runs before the editable check, so a non-String argument throws even when
            // editing is off. When not editable, nothing is stored and the callback is skipped.
            val memo = arg as String
            if (editable) {
                val ref = state as MutableState<String>
                // state is written before the callback runs. Example: with arg "band" and extra
                // holding "x", state becomes "band" and then callback("band", "x") is called.
                ref.value = memo
                val savedChat = extra as MutableState<*>
                val value = savedChat.value as String
                val callback = source as (String, String) -> Unit
                callback.invoke(memo, value)
            }
            return
        }
        if (kind == 1) {
            val receiver = arg as f0.g_2
            val viewModel = extra as NegotiationViewModel
            // The practice section and the tags notice are passed only when not editable, and the
            // notice also needs a non-empty tags list.
            if (!editable) {
                val section = PracticeSection(source as ScreenActions, viewModel, state, 1)
                f0.g_2.n(receiver, null, I0.d_2(section, true, -136374264), 3)
            }
            if (!editable && !(state.value as NegotiateUiState).tags.isEmpty()) {
                val notice = StateContent(state, 2)
                f0.g_2.n(receiver, null, I0.d_2(notice, true, -752021775), 3)
            }
            // size and both item lambdas are built from this one list reference, so they describe
            // the same items.
            val items = (state.value as NegotiateUiState).items
            val size = items.size
            val contentType = IndexedGetLambda(6, items)
            val itemContent = ListItemRenderer2(7, items)
            receiver.o(size, null, contentType, I0.d_2(itemContent, true, -632812321))
            // The loading entry needs editable to be true, the opposite of the two sections above,
            // and it comes after the items.
            if ((state.value as NegotiateUiState).loading && editable) {
                f0.g_2.n(receiver, null, RecruiterComposables2.loadingItem, 3)
            }
            val banner = (state.value as NegotiateUiState).banner
            // A null banner passes nothing; otherwise the debrief content is the last call in this
            // branch.
            if (banner != null) {
                val debrief = DebriefContent(banner, 18, viewModel)
                f0.g_2.n(receiver, null, I0.d_2(debrief, true, -1548737073), 3)
            }
            return
        }
        // Any kind other than 0 or 1 reaches this point, and only the third constructor produces
        // kind 2.
        val receiver = arg as f0.g_2
        // The header call always comes first in this branch, whatever the state holds.
        f0.g_2.n(receiver, null, ReviewsComposables.header, 3)
        val empty = (state.value as UiState2).highlights.isEmpty()
        val viewModel = source as GradesViewModel
        if (!empty) {
            val section = ReviewSection(viewModel, state, 0)
            f0.g_2.n(receiver, null, I0.d_2(section, true, -1610661601), 3)
        }
        if ((state.value as UiState2).showNotice && !editable) {
            val notice = StateContent(state, 13)
            f0.g_2.n(receiver, null, I0.d_2(notice, true, -1532916344), 3)
        }
        // Exactly one case runs, checked in this order: empty and loading gives the loading item
        // even if an error is set; empty with an error gives ReviewSection mode 1; otherwise empty
        // gives the empty item; non-empty gives the keyed list. Example: empty items, loading
        // false, error set → mode 1.
        if ((state.value as UiState2).items.isEmpty() && (state.value as UiState2).loading) {
            f0.g_2.n(receiver, null, ReviewsComposables.loadingItem, 3)
        } else if ((state.value as UiState2).items.isEmpty() && (state.value as UiState2).error != null) {
            val section = ReviewSection(viewModel, state, 1)
            f0.g_2.n(receiver, null, I0.d_2(section, true, -895302695), 3)
        } else if ((state.value as UiState2).items.isEmpty()) {
            f0.g_2.n(receiver, null, ReviewsComposables.emptyItem, 3)
        } else {
            val items = (state.value as UiState2).items
            val keyOf = ReviewKeys(8)
            val size = items.size
            val key = KeyedItems(keyOf, 2, items)
            val contentType = IndexedGetLambda(15, items)
            // Only this branch reads extra, cast to ScreenActions.
            val itemContent = RankedItemsContent(items, state, extra as ScreenActions)
            receiver.o(size, key, contentType, I0.d_2(itemContent, true, -632812321))
        }
        // This condition is the same one that picks the keyed-list branch above, so ReviewSection
        // mode 2 always follows the list.
        if (!(state.value as UiState2).items.isEmpty()) {
            val section = ReviewSection(viewModel, state, 2)
            f0.g_2.n(receiver, null, I0.d_2(section, true, -1875800153), 3)
        }
    }
}
