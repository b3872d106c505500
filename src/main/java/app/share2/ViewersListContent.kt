/*
 * Fills the viewers list on each call: invoke casts its argument to q0.f_2 and passes it a fixed
 * sequence of entries, from the hidden banner and saving row down to the preview section. Most
 * constructor fields are not read here. They are forwarded unchanged into VisibilityCard,
 * ViewerRowItem, ViewerEventItem and the other per-entry lambdas, so the order of entries is
 * decided only by this method. Section contents come from the "pending_unlocks", "contacts",
 * "events", "access" and "blocked" lists of data, each read through JsonLists.items.
 */
package app.share2

import app.banners.BannerLambda
import app.items.StateItemLambda
import app.lambdas.EventTypeLambda
import app.lambdas.ItemKeyLambda
import app.lambdas.ItemTypeLambda
import app.lambdas.TextItemLambda
import app.profile.JsonLists
import app.profile.ViewersState
import app.routing.Router
import app.selectors.SelectorLambda
import kotlinx.serialization.json.JsonNull

/** Builds the items of the viewers LazyColumn. */
class ViewersListContent(
    val state: ViewersState,
    val data: kotlinx.serialization.json.c_2,
    val savingId: L0.b0_2,
    val visibility: String,
    val settings: kotlinx.serialization.json.c_2,
    val actionsEnabled: Boolean,
    val isLoading: Boolean,
    val coroutineScope: ea.c_2,
    val snackbarHostState: H0.k6_2,
    val router: Router,
    val viewModel: ViewersViewModel,
    val expandedItem: L0.f0_2,
    val visibilityDialog: L0.b0_2,
    val visibleEventCount: L0.f0_2,
    val selectedEvent: L0.b0_2,
    val previewOrg: L0.b0_2,
    val preview: kotlinx.serialization.json.c_2,
) : (Any?) -> Any? {

    /**
     * Returns Unit. The argument must be a q0.f_2, or the cast on the next line throws
     * ClassCastException. Each conditional entry depends only on fields read here, so the same
     * field values always give the same sequence.
     */
    override fun invoke(scopeArg: Any?): Any? {
        val listScope = scopeArg as q0.f_2
        // The banner comes before everything else and is left out when hiddenUntilYou is false.
        if (state.hiddenUntilYou) {
            val banner = BannerLambda(state, 2)
            q0.f_2.n(listScope, null, T0.a_2(banner, true, -2074162746), 3)
        }
        // Any non-null value, even an empty string, adds the saving entry. The value must be a
        // String or null, or the cast throws.
        if ((savingId.value as String?) != null) {
            q0.f_2.n(listScope, null, ViewersSingletons.savingItem, 3)
        }
        // The card and the dialog entry after it are added unconditionally, so they appear even
        // when every list in data is empty.
        val card = VisibilityCard(visibility, settings, actionsEnabled, isLoading, coroutineScope, snackbarHostState, router,
                viewModel, savingId, expandedItem)
        q0.f_2.n(listScope, null, T0.a_2(card, true, 452101633), 3)
        val dialogItem = StateItemLambda(visibilityDialog, 13)
        q0.f_2.n(listScope, null, T0.a_2(dialogItem, true, -759270806), 3)
        val pendingUnlocks = JsonLists.items("pending_unlocks", data)
        val contacts = JsonLists.items("contacts", data)
        // Rebuilt from contacts on every call. Only entries whose status equals "pending" exactly
        // are kept: {"status":"pending"} is kept, while {"status":"Pending"},
        // {"status":"accepted"} or an entry without a status is dropped.
        val pendingContacts = ArrayList<Any?>()
        for (contact in contacts) {
            // Each entry must be null or a c_2 object, or this cast throws. A null entry ends with
            // a null status and is skipped.
            val contactObject = contact as kotlinx.serialization.json.c_2?
            val statusElement: kotlinx.serialization.json.b_2?
            if (contactObject != null) {
                statusElement = contactObject.get("status") as kotlinx.serialization.json.b_2?
            } else {
                statusElement = null
            }
            var statusPrimitive: kotlinx.serialization.json.d_2?
            if (statusElement is kotlinx.serialization.json.d_2) {
                statusPrimitive = statusElement
            } else {
                statusPrimitive = null
            }
            // A missing, empty or "null" status counts as no status
            var status: String?
            if (statusPrimitive != null) {
                if (statusPrimitive is JsonNull) {
                    statusPrimitive = null
                }
                if (statusPrimitive != null) {
                    statusPrimitive.m()
                    status = statusPrimitive.h()
                    if (status == null || status.length <= 0 || status == "null") {
                        status = null
                    }
                } else {
                    status = null
                }
            } else {
                status = null
            }
            if (status == "pending") {
                pendingContacts.add(contact)
            }
        }
        // One header covers both lists, and both lists are then passed even if one is empty. For
        // example, with 0 pending unlocks and 2 pending contacts, the unlock list goes in with
        // count 0 and the contact list with count 2.
        if (!pendingUnlocks.isEmpty() || !pendingContacts.isEmpty()) {
            q0.f_2.n(listScope, null, ViewersSingletons.waitingHeader, 3)
            val unlockKey = SelectorLambda(17)
            val unlockCount = pendingUnlocks.size
            val unlockKeys = ItemKeyLambda(unlockKey, 24, pendingUnlocks)
            val unlockTypes = ItemTypeLambda(pendingUnlocks, 10)
            val unlockRow = ViewerRowItem(pendingUnlocks, actionsEnabled, isLoading, coroutineScope, snackbarHostState, router,
                    viewModel, savingId, expandedItem, 2)
            // The count, key lambda and type lambda all come from the same list instance, so they
            // stay in step. The selector and row numbers (17, 24, 10, 2 here; 18, 25, 11, 3 for
            // contacts) differ per section and must not be swapped.
            listScope.o(unlockCount, unlockKeys, unlockTypes, T0.a_2(unlockRow, true, -632812321))
            val contactKey = SelectorLambda(18)
            val contactCount = pendingContacts.size
            val contactKeys = ItemKeyLambda(contactKey, 25, pendingContacts)
            val contactTypes = ItemTypeLambda(pendingContacts, 11)
            val contactRow = ViewerRowItem(pendingContacts, actionsEnabled, isLoading, coroutineScope, snackbarHostState,
                    router, viewModel, savingId, expandedItem, 3)
            listScope.o(contactCount, contactKeys, contactTypes, T0.a_2(contactRow, true, -632812321))
        }
        // The viewed header is added even when there are no events. In that case the text entry
        // built from visibility takes the place of rows.
        q0.f_2.n(listScope, null, ViewersSingletons.viewedHeader, 3)
        val events = JsonLists.items("events", data)
        if (events.isEmpty()) {
            val emptyItem = TextItemLambda(visibility, 11)
            q0.f_2.n(listScope, null, T0.a_2(emptyItem, true, 834167725), 3)
        } else {
            // Derived from events and the current visibleEventCount value. Rows, keys and types
            // below are built from this list, not from events.
            val shownEvents: List<*> = r8.m_2.o0(r8.m_2.u0(r8.m_2.j0(events, visibleEventCount.e()) as Iterable<*>))
            val eventKey = SelectorLambda(19)
            val eventCount = shownEvents.size
            val eventKeys = ItemKeyLambda(eventKey, 21, shownEvents)
            val eventTypes = EventTypeLambda(shownEvents, 10)
            val eventRow = ViewerEventItem(shownEvents, actionsEnabled, coroutineScope, snackbarHostState, router, viewModel,
                    savingId, expandedItem, selectedEvent)
            listScope.o(eventCount, eventKeys, eventTypes, T0.a_2(eventRow, true, -632812321))
            // Compares the full event count with visibleEventCount. For example, 25 events with a
            // count of 10 add the show-more entry, while 10 events with a count of 10 do not.
            if (events.size > visibleEventCount.e()) {
                val showMore = ShowMoreContent(visibleEventCount, events)
                q0.f_2.n(listScope, null, T0.a_2(showMore, true, 1758196361), 3)
            }
        }
        val access = JsonLists.items("access", data)
        // The access and blocked sections, headers included, are left out when their lists are
        // empty.
        if (!access.isEmpty()) {
            q0.f_2.n(listScope, null, ViewersSingletons.accessHeader, 3)
            val accessKey = SelectorLambda(20)
            val accessCount = access.size
            val accessKeys = ItemKeyLambda(accessKey, 22, access)
            val accessTypes = ItemTypeLambda(access, 8)
            val accessRow = ViewerRowItem(access, actionsEnabled, isLoading, coroutineScope, snackbarHostState, router,
                    viewModel, savingId, expandedItem, 0)
            listScope.o(accessCount, accessKeys, accessTypes, T0.a_2(accessRow, true, -632812321))
        }
        val blocked = JsonLists.items("blocked", data)
        if (!blocked.isEmpty()) {
            q0.f_2.n(listScope, null, ViewersSingletons.blockedHeader, 3)
            val blockedKey = SelectorLambda(21)
            val blockedCount = blocked.size
            val blockedKeys = ItemKeyLambda(blockedKey, 23, blocked)
            val blockedTypes = ItemTypeLambda(blocked, 9)
            val blockedRow = ViewerRowItem(blocked, actionsEnabled, isLoading, coroutineScope, snackbarHostState, router,
                    viewModel, savingId, expandedItem, 1)
            listScope.o(blockedCount, blockedKeys, blockedTypes, T0.a_2(blockedRow, true, -632812321))
        }
        // The preview header, picker and section always close the list, after any blocked entries.
        q0.f_2.n(listScope, null, ViewersSingletons.previewHeader, 3)
        val previewPicker = StateItemLambda(previewOrg, 11)
        q0.f_2.n(listScope, null, T0.a_2(previewPicker, true, -1038761337), 3)
        val previewSection = PreviewSection(preview, actionsEnabled, previewOrg, 0)
        q0.f_2.n(listScope, null, T0.a_2(previewSection, true, 299730918), 3)
        return Unit
    }
}
