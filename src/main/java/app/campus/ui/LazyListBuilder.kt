/*
 * Builds the items of a lazy list from one function object, or reacts to a captured image. Each of
 * the four constructors fixes the kind and stores its arguments into the same untyped slots p0 to
 * p7, plus flag and scope. invoke casts the slots back according to kind, so the casts in each
 * branch must match the assignments of the constructor that set that kind. List branches register
 * items in order through LazyListScope.item and items, wrapping each content object with
 * composableLambdaInstance under a fixed key.
 */
package app.campus.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions2.ActionHandler
import app.campaigns.ProfileSectionsKt
import app.capture.CapturedImage
import app.drafts.DraftComposables
import app.drafts.EmptyStateContent
import app.drafts.EntryDraft
import app.drafts.SectionPanelLambda
import alumni.IndexedAccessLambda
import app.history.EntryItemContent
import app.keys.EntryKeySelector
import app.listing.IterationItemContent
import app.lists.ErrorItemContent
import app.lists.ListItemKey
import app.lists.ListItemType
import app.me.AiChatModel
import app.me.JsonFields
import app.screens.ApplicationsDataSource
import app.screens.DashboardContent
import app.screens.ItemActions
import app.screens.ListItemCallback
import app.screens.MessageContent
import app.screens.PanelContent
import app.selectors.ItemKeySelector

/**
 * Shared body of several lambdas; [kind] selects which one runs.
 * Kinds 0, 1 and 3 fill a lazy column, kind 2 handles a captured image.
 */
class LazyListBuilder : (Any?) -> Any? {
    /**
     * Set only by the constructors and read once per invoke call to choose a branch.
     */
    val kind: Int
    /**
     * Meaning depends on kind: it is forwarded to the input rows in kind 0, shows the message
     * banner in kind 1, chooses between storing and uploading in kind 2, and gates the notice,
     * error and loading items in kind 3.
     */
    val flag: Boolean
    /**
     * Slots p0 to p7 hold a different role per constructor, so read them only through the cast
     * used in the branch for the current kind.
     */
    val p0: Any?
    val p6: Any?
    val p5: Any?
    val p1: Any?
    val scope: ea.c_2
    val p2: Any?
    val p4: Any?
    val p3: Any?
    val p7: Any?

    constructor(
        actionHandler: ActionHandler,
        hostState: H0.k6_2,
        errorState: MutableState<q8.l_2>,
        emptyState: MutableState<*>,
        entryState: MutableState<*>,
        holder: L0.f0_2,
        scope: ea.c_2,
        entries: List<*>?,
        draft: EntryDraft,
        flag: Boolean,
    ) {
        // Kind 3 keeps entries nullable, and invoke reads null as not yet loaded.
        kind = 3
        this.flag = flag
        p0 = entries
        p6 = errorState
        p5 = holder
        p1 = emptyState
        this.scope = scope
        p2 = draft
        p4 = actionHandler
        p3 = hostState
        p7 = entryState
    }

    constructor(
        model: AiChatModel,
        fieldsJson: kotlinx.serialization.json.c_2,
        sectionJson: kotlinx.serialization.json.c_2,
        flag: Boolean,
        scope: ea.c_2,
        hostState: H0.k6_2,
        sectionLambda: SectionLambda,
        holder: L0.f0_2,
        inputState: MutableState<*>,
        navigation: u6.c_2,
    ) {
        // Kind 0 keeps the chat model in p0 and the section JSON in p2.
        kind = 0
        p0 = model
        p1 = fieldsJson
        p2 = sectionJson
        this.flag = flag
        this.scope = scope
        p3 = hostState
        p4 = sectionLambda
        p5 = holder
        p6 = inputState
        p7 = navigation
    }

    constructor(
        flag: Boolean,
        loadingState: MutableState<Boolean>,
        photoState: MutableState<ByteArray?>,
        scope: ea.c_2,
        uploadState: MutableState<*>,
        panel: SectionPanelLambda,
        profileJson: kotlinx.serialization.json.c_2,
        actionHandler: ActionHandler,
        itemActions: ItemActions,
        hostState: H0.k6_2,
    ) {
        // Kind 2 keeps state holders for loading, photo bytes and upload.
        kind = 2
        this.flag = flag
        p6 = loadingState
        p0 = photoState
        this.scope = scope
        p2 = uploadState
        p4 = panel
        p1 = profileJson
        p5 = actionHandler
        p7 = itemActions
        p3 = hostState
    }

    constructor(
        flag: Boolean,
        iterations: ArrayList<*>,
        message: String,
        navigation: u6.c_2,
        title: String,
        scope: ea.c_2,
        context: Context,
        dataSource: ApplicationsDataSource,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
    ) {
        // Kind 1 keeps the iterations list and the banner text.
        kind = 1
        this.flag = flag
        p0 = iterations
        p1 = message
        p7 = navigation
        p2 = title
        this.scope = scope
        p3 = context
        p4 = dataSource
        p5 = firstAction
        p6 = secondAction
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The argument is a LazyListScope for kinds 0, 1 and 3 and a CapturedImage for kind 2, so
        // any other type fails at the first cast; every branch returns Unit.
        when (kind) {
            0 -> {
                val listScope = o as LazyListScope
                val model = p0 as AiChatModel
                if (model.hasHeader) {
                    val header = ItemContent(model, 0)
                    listScope.item(content = composableLambdaInstance(-121978481, true, header) as (@Composable LazyItemScope.() -> Unit))
                }
                val sectionJson = p2 as kotlinx.serialization.json.c_2
                // The same section JSON is rendered twice, as kind 1 and then kind 3 content, with
                // the separator item between them.
                val summary = JsonSectionContent(sectionJson, 1)
                listScope.item(content = composableLambdaInstance(-283313206, true, summary) as (@Composable LazyItemScope.() -> Unit))
                listScope.item(content = CampusItems.separatorItem)
                val details = JsonSectionContent(sectionJson, 3)
                listScope.item(content = composableLambdaInstance(732626322, true, details) as (@Composable LazyItemScope.() -> Unit))
                val sectionLambda = p4 as SectionLambda
                val holder = p5 as L0.f0_2
                val fieldsJson = p1 as kotlinx.serialization.json.c_2
                val z = flag
                val hostState = p3 as H0.k6_2
                val inputsSection = InputsSectionContent(fieldsJson, z, scope, hostState, sectionLambda, holder, 1)
                listScope.item(content = composableLambdaInstance(-385554191, true, inputsSection) as (@Composable LazyItemScope.() -> Unit))
                // The header for the input rows is added only when the "inputs" array is
                // non-empty.
                val inputs = JsonFields.getArray("inputs", fieldsJson)
                if (!inputs.isEmpty()) {
                    listScope.item(content = CampusItems.inputsHeaderItem)
                    // At most 50 inputs are shown
                    for (input in r8.m_2.j0(inputs, 50) as List<kotlinx.serialization.json.c_2>) {
                        val inputState = p6 as MutableState<*>
                        // Every row shares the same input state but gets its own DashboardContent.
                        val row = DashboardContent(input, z, scope, hostState, inputState, 2)
                        // No key is passed, so these rows are identified by position, and adding
                        // or removing inputs shifts the identity of later rows.
                        listScope.item(content = composableLambdaInstance(691537428, true, row) as (@Composable LazyItemScope.() -> Unit))
                    }
                }
                val navigation = p7 as u6.c_2
                // The panel footer is always the last item.
                val footer = PanelContent(navigation, 6)
                listScope.item(content = composableLambdaInstance(-1503734704, true, footer) as (@Composable LazyItemScope.() -> Unit))
                return Unit
            }
            1 -> {
                val listScope = o as LazyListScope
                if (flag) {
                    val message = p1 as String
                    val banner = MessageContent(message, 14)
                    listScope.item(content = composableLambdaInstance(613168320, true, banner) as (@Composable LazyItemScope.() -> Unit))
                }
                val navigation = p7 as u6.c_2
                val panel = PanelContent(navigation, 14)
                // The fixed key keeps this panel's item state when the banner above it appears or
                // disappears.
                listScope.item(key = "get-certified", content = composableLambdaInstance(-2089435739, true, panel) as (@Composable LazyItemScope.() -> Unit))
                val keySelector = ItemKeySelector(12)
                val iterations = p0 as ArrayList<*>
                val size = iterations.size
                // Keys and content types are computed per index from the same list that sets the
                // count, so the list must not change size between these calls.
                val key = IndexedAccessLambda(keySelector, 10, iterations)
                val contentType = ListItemCallback(iterations, 18)
                val firstAction = p5 as Function1<*, *>
                val secondAction = p6 as Function1<*, *>
                val title = p2 as String
                val context = p3 as Context
                val dataSource = p4 as ApplicationsDataSource
                val itemContent = IterationItemContent(iterations, title, navigation, scope, context, dataSource, firstAction, secondAction)
                // The content receives the row index, for example 0 to 2 for three iterations,
                // placed after the panel.
                listScope.items(size, key, contentType, composableLambdaInstance(-632812321, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit))
                return Unit
            }
            2 -> {
                val image = o as CapturedImage
                (p6 as MutableState<Boolean>).value = false
                val z = flag
                // When flag is true the bytes are only kept in state and nothing is uploaded.
                if (z) {
                    val bytes = image.bytes
                    (p0 as MutableState<ByteArray?>).value = bytes
                } else {
                    val panel = p4 as SectionPanelLambda
                    val itemActions = p7 as ItemActions
                    val hostState = p3 as H0.k6_2
                    // The flag passed here is always false, because this branch runs only when it
                    // is.
                    ProfileSectionsKt.uploadPhoto(scope, p2 as MutableState<*>, panel, p1 as kotlinx.serialization.json.c_2, p5 as ActionHandler, z, itemActions, hostState, image.bytes)
                }
                return Unit
            }
            else -> {
                val listScope = o as LazyListScope
                // The header is always first, and the notice follows only when flag is false.
                listScope.item(content = DraftComposables.headerItem)
                val z = flag
                if (!z) {
                    listScope.item(content = DraftComposables.noticeItem)
                }
                val entries = p0 as List<*>?
                val holder = p5 as L0.f0_2
                // Error, loading, list or empty state depending on what was loaded
                if (entries == null && z && ((p6 as MutableState<*>).value as q8.l_2).P != null) {
                    val errorState = p6 as MutableState<*>
                    val errorContent = ErrorItemContent(errorState, 27, holder)
                    listScope.item(content = composableLambdaInstance(725159897, true, errorContent) as (@Composable LazyItemScope.() -> Unit))
                } else if (entries == null && z) {
                    listScope.item(content = DraftComposables.loadingItem)
                } else {
                    // With flag false a null list becomes empty, so items(0) adds no rows and no
                    // empty state either; with flag true a non-empty list is shown.
                    if (!entries.isNullOrEmpty() || !z) {
                        val shownEntries = entries ?: emptyList<Any?>()
                        val keySelector = EntryKeySelector(17)
                        val size = shownEntries.size
                        val key = ListItemKey(keySelector, 27, shownEntries)
                        val contentType = ListItemType(shownEntries, 14)
                        val hostState = p3 as H0.k6_2
                        val entryState = p7 as MutableState<*>
                        val draft = p2 as EntryDraft
                        val actionHandler = p4 as ActionHandler
                        val itemContent = EntryItemContent(shownEntries, scope, draft, actionHandler, hostState, entryState, holder)
                        listScope.items(size, key, contentType, composableLambdaInstance(-632812321, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit))
                    } else {
                        // Reached only when flag is true and the loaded list is empty.
                        val emptyState = p1 as MutableState<*>
                        val emptyContent = EmptyStateContent(emptyState, 5)
                        listScope.item(content = composableLambdaInstance(-155498799, true, emptyContent) as (@Composable LazyItemScope.() -> Unit))
                    }
                }
                return Unit
            }
        }
    }
}
