/*
 * Supplies the per-row composable for three different lazy lists as one four-argument function
 * object, called with the item scope, the row index, the Composer and change flags. Each
 * constructor fixes kind and fills the shared fields with values of different types, and invoke
 * casts them back according to kind, so the constructor used must match the branch that reads the
 * fields. Every branch first decides from the change flags whether the row can be skipped. If it
 * cannot, the branch reads items[index], remembers its click callbacks keyed on the values they
 * capture, and emits the row inside balanced replaceable groups.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.feature.Navigator
import app.host.ScreenHost
import app.talent.Talent
import app.talent.TalentViewModel
import app.ui3.AppCard
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/** Item content shared by three lazy lists; [kind] selects the list. */
class LazyItemContent6 : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 0 selects entry rows, 1 listing rows and 2 talent cards. The value is set once by whichever
     * constructor is called.
     */
    @JvmField
    val kind: Int

    /**
     * Rows are looked up by the index the lazy list passes, so this list must hold at least as
     * many items as the list was told to show.
     */
    @JvmField
    val items: List<*>

    /**
     * Holds the route String for kind 0, the ListingState for kind 1 and the TalentViewModel for
     * kind 2. The holder, actions and host fields likewise change type with kind.
     */
    @JvmField
    val source: Any?

    @JvmField
    val holder: Any?

    @JvmField
    val enabled: Boolean

    @JvmField
    val actions: Any?

    @JvmField
    val host: Any?

    constructor(
        items: List<*>,
        state: ListingState,
        board: ListingBoard,
        enabled: Boolean,
        listingActions: ListingActions,
        navigator: Navigator,
    ) : super(4) {
        this.kind = 1
        this.items = items
        this.source = state
        this.holder = board
        this.enabled = enabled
        this.actions = listingActions
        this.host = navigator
    }

    constructor(
        items: List<*>,
        navigator: Navigator,
        route: String,
        enabled: Boolean,
        listState: EntryListState,
        entryActions: EntryActions,
    ) : super(4) {
        this.kind = 0
        this.items = items
        this.host = navigator
        this.source = route
        this.enabled = enabled
        this.holder = listState
        this.actions = entryActions
    }

    constructor(
        items: List<*>,
        enabled: Boolean,
        screenHost: ScreenHost,
        viewModel: TalentViewModel,
        coroutineScope: CoroutineScope,
        hostState: w0.e5_2,
    ) : super(4) {
        this.kind = 2
        this.items = items
        this.enabled = enabled
        this.host = screenHost
        this.source = viewModel
        this.holder = coroutineScope
        this.actions = hostState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // The bits under mask 6 describe the scope, and those under 0x30 the index. When
                // the caller left them unset, the composer is asked: 2 or 16 mean unchanged, 4 or
                // 32 mean changed.
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // The row is skipped only when the masked value is exactly 146 (2 + 16 + 128),
                // that is, scope and index unchanged, bit 128 set by the caller and bit 1 clear,
                // and the composer is also skipping. No group is opened on that path.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[index] as Entry
                    composer.startReplaceableGroup(-1641443449)
                    composer.startReplaceableGroup(778332570)
                    val navigator = host as Navigator
                    val route = source as String
                    // The non-short-circuit or makes all three changed checks run, so each one
                    // records its value. The callback is rebuilt only when one of them changed or
                    // nothing has been remembered yet (Composer.Empty); otherwise the same
                    // instance is reused.
                    val invalid = composer.changedInstance(navigator) or composer.changed(route) or
                        composer.changedInstance(entry)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ItemClick(navigator, route, entry, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // This closes only the inner group. The outer group opened above is closed
                    // after the card, which keeps the start and end calls balanced.
                    composer.endReplaceableGroup()
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val entryActions = actions as EntryActions
                    val listState = holder as EntryListState
                    w0.t5_2.c(
                        onClick as () -> Unit, modifier, false, null, 0L, 0L, 0.0f, 0.0f, null, null,
                        I0.e_2.c(-1702709593, EntryCardContent(enabled, listState, entry, entryActions, 1), composer),
                        composer, 48, 1020
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listing = items[index] as Listing
                    composer.startReplaceableGroup(-635956043)
                    val state = source as ListingState
                    // The detail is null when the state holds nothing under this listing's id.
                    val detail = state.details[listing.id] as ListingDetail?
                    val board = holder as ListingBoard
                    val entries = board.entries
                    val id = listing.id
                    val saved = state.savedIds.contains(id)
                    // Actions are allowed only when enabled is true and the listing's category is
                    // not in the restricted set; a disabled list always yields false.
                    val allowed = if (enabled) {
                        !ListingRules.restricted.contains(listing.category)
                    } else {
                        false
                    }
                    composer.startReplaceableGroup(1226416118)
                    val listingActions = actions as ListingActions
                    val toggleInvalid = composer.changedInstance(listingActions) or composer.changed(listing)
                    var onToggle = composer.rememberedValue()
                    // The toggle callback is keyed on the actions object and the listing, so a
                    // different listing at the same index gets a fresh callback instead of one
                    // capturing the old listing.
                    if (toggleInvalid || onToggle === empty) {
                        onToggle = PortalAction(listingActions, 5, listing)
                        composer.updateRememberedValue(onToggle)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1226417105)
                    val navigator = host as Navigator
                    val openInvalid = composer.changedInstance(navigator) or composer.changed(listing) or
                        composer.changedInstance(board)
                    var onOpen = composer.rememberedValue()
                    // The open callback is also rebuilt when the board instance changes, because
                    // it captures the board together with the listing.
                    if (openInvalid || onOpen === empty) {
                        onOpen = ItemClick(navigator, listing, board, 2)
                        composer.updateRememberedValue(onOpen)
                    }
                    composer.endReplaceableGroup()
                    ListingRow(listing, detail, entries, saved, allowed, onToggle as () -> Unit, onOpen as () -> Unit, composer, 0)
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Talent rows remember no callbacks here. The view model, scope, host and host
                    // state are passed straight into the row content, which is wrapped under a
                    // fixed key and placed in an AppCard.
                    val talent = items[index] as Talent
                    composer.startReplaceableGroup(-1915884794)
                    val viewModel = source as TalentViewModel
                    val coroutineScope = holder as CoroutineScope
                    val hostState = actions as w0.e5_2
                    val screenHost = host as ScreenHost
                    val content = I0.e_2.c(
                        -2131397426,
                        RowContent(talent, enabled, screenHost, viewModel, coroutineScope, hostState, 7),
                        composer
                    )
                    AppCard(null, null, 0L, 0.0f, content, composer, 24576, 15)
                    composer.endReplaceableGroup()
                }
                return Unit
            }
        }
    }
}
