/*
 * Implements ten unrelated callbacks in one Function1, chosen by switchIndex. Each callback
 * reinterprets its argument and the three captured slots with unchecked casts. Seven branches add
 * keyed items to a LazyListScope, fill in semantics, or launch or run work, and then return Unit.
 * The camera and focus branches register listeners and return a disposer object for the enclosing
 * effect. The type each captured slot must hold depends only on the branch, so a mismatch surfaces
 * as a ClassCastException when invoke runs, not at construction.
 */
package app.hiring

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.LifecycleOwner
import app.applications.SelectableRowContent
import app.camera.CameraBindTask
import app.camera.CameraProviderFutures
import app.camera.PreviewTarget
import app.compat.ContextExecutors
import app.context.ActivityLookup
import app.effects.EffectDisposer
import app.focus.FocusTracker
import app.lists.ListContentTypeAdapter
import app.lists.ListKeyAdapter
import app.media.SelectedImage
import app.observers.FocusLifecycleObserver
import app.portfolio.PortfolioRepository
import app.portfolio.UpdateProfileSuspend
import app.profile.PhotoLoader
import app.resume.editor.TemplateCatalog
import app.resume.ui.NavigationMapper
import app.rows.RefreshableItemContent
import app.templates.TemplateChipContent
import app.templates.TemplateSelection
import app.window.FocusEffectDisposer
import app.window.WindowFocusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each captured slot has no fixed meaning. For example, captured1 is a snapshot in branch 0, a
 * controller in branch 1, a String in branch 2 and a CoroutineScope in branches 3 and 4.
 */
class ScheduleContentLambda(
    val switchIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : Function1<Any?, Any?> {

    // Variant whose state holder comes first; it ends up in captured3.
    constructor(switchIndex: Int, state: MutableState<*>, captured1: Any?, captured2: Any?) :
        this(switchIndex, captured1, captured2, state)

    /**
     * The argument p1 is the list scope, a toggle flag, a semantics receiver, a picked image or an
     * effect scope, depending on the branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchIndex) {
            0 -> {
                val LazyColumn = p1 as LazyListScope
                val snapshotPendingFile = captured2 as MessageViewModel
                val showPortfolio = captured3 as MutableState<Boolean>
                // The header item keyed "q" renders MentorProfileContent. It is given the
                // showPortfolio state so the header can read and flip that flag.
                LazyColumn.item(
                    key = "q",
                    content = composableLambdaInstance(
                        -1842576582, true,
                        MentorProfileContent(snapshotPendingFile, 16, showPortfolio),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                // The "scope" and "sort" panels are always added, but "comp" is added only when
                // there are comparisons. All of these panels share the same RefreshPanelContent
                // type and are told apart by its last argument.
                val state = captured1 as ApplicationSnapshot
                LazyColumn.item(
                    key = "scope",
                    content = composableLambdaInstance(
                        -1750718351, true,
                        RefreshPanelContent(state, snapshotPendingFile, 0),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                LazyColumn.item(
                    key = "sort",
                    content = composableLambdaInstance(
                        -260149646, true,
                        RefreshPanelContent(state, snapshotPendingFile, 1),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                if (state.comparisons.isNotEmpty()) {
                    LazyColumn.item(
                        key = "comp",
                        content = composableLambdaInstance(
                            113584789, true,
                            RefreshPanelContent(state, snapshotPendingFile, 2),
                        ) as @Composable LazyItemScope.() -> Unit,
                    )
                }
                // The stale banner is independent of the placeholders below, so a stale snapshot
                // can show the banner and a placeholder together.
                if (state.stale) LazyColumn.item(key = "stale", content = ListComposables.staleBanner)
                val rows = state.items
                // When rows is empty, at most one placeholder is added: loading wins over error,
                // and error wins over empty. For example, loading true with a non-null error adds
                // only "ld". When rows is non-empty, none of the three is added.
                if (rows.isEmpty() && state.loading) LazyColumn.item(key = "ld", content = ListComposables.loadingIndicator)
                else if (rows.isEmpty() && state.error != null) LazyColumn.item(
                    key = "err",
                    content = composableLambdaInstance(
                        949786779, true,
                        RefreshPanelContent(state, snapshotPendingFile, 3),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                else if (rows.isEmpty()) LazyColumn.item(key = "empty", content = ListComposables.emptyMessage)
                // One item is added per row, with its key and content type derived from rows.
                // Those keys must not repeat each other or any fixed key in this list, such as
                // "more", because LazyColumn requires unique keys.
                LazyColumn.items(
                    rows.size,
                    ListKeyLambda(RowKeySelector(14), 9, rows),
                    ListContentTypeLambda(rows, 7),
                    composableLambdaInstance(
                        -632812321, true,
                        RefreshableItemContent(rows, 11),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // The "more" footer follows the rows only when at least one row exists.
                if (rows.isNotEmpty()) LazyColumn.item(
                    key = "more",
                    content = composableLambdaInstance(
                        -1584747763, true,
                        RefreshPanelContent(state, snapshotPendingFile, 4),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                Unit
            }

            // The toggle picks its message from the new value. It hands both the message and an
            // ActionTarget carrying the target, the referral and that value to the controller,
            // which decides when the action runs.
            1 -> {
                val on = p1 as Boolean
                val message = if (on) "Sharing turned on" else "Sharing turned off"
                val action = ActionTarget(
                    captured2 as SharingTarget,
                    captured3 as Referral,
                    on,
                    null,
                )
                (captured1 as SharingController).runWithMessage(message, action)
                Unit
            }

            2 -> {
                // The description combines the captured name with the card's organization.
                val card = p1 as SemanticsPropertyReceiver
                val member = (captured2 as StaffCard).organization
                card.contentDescription = "Staff ID card for ${captured1 as String} at $member"
                // The state description is read from the flip state when semantics are computed:
                // true reports the back with the QR code, false reports the front.
                val back = (captured3 as MutableState<Boolean>).value
                card.stateDescription = if (back) "Back, QR code" else "Front"
                Unit
            }

            3 -> {
                // This starts UpdateProfileSuspend on the captured scope and returns at once,
                // without waiting for the update to finish.
                val pending = p1 as Boolean
                val snapshot = captured2 as PortfolioRepository
                val job = UpdateProfileSuspend(
                    snapshot,
                    captured3 as kotlinx.serialization.json.c_2,
                    pending,
                    null,
                )
                (captured1 as CoroutineScope).launch(block = job)
                Unit
            }

            4 -> {
                // A null image does nothing. For a picked image, note that captured3 is passed to
                // PhotoLoader before captured2.
                val uri = p1 as SelectedImage?
                if (uri != null) {
                    val loader = PhotoLoader(
                        uri,
                        captured3 as MutableState<*>,
                        captured2 as MutableState<*>,
                        null,
                    )
                    (captured1 as CoroutineScope).launch(block = loader)
                }
                Unit
            }

            // The bind task runs on the main executor once the provider future completes. The task
            // and the returned disposer both receive the two holders, in swapped order, so they
            // share whatever those holders contain.
            5 -> {
                val lifecycle = p1 as DisposableEffectScope
                val context = captured1 as Context
                val providerFuture = CameraProviderFutures.forContext(context)
                val firstHolder = kotlin.jvm.internal.x_2()
                val secondHolder = kotlin.jvm.internal.x_2()
                providerFuture.addListener(
                    CameraBindTask(
                        lifecycle, providerFuture, firstHolder, secondHolder,
                        captured2 as LifecycleOwner, captured3 as PreviewTarget,
                    ),
                    ContextExecutors.mainExecutor(context),
                )
                EffectDisposer(lifecycle, secondHolder, firstHolder, 14)
            }

            // One tracker and one focus flag are shared by a lifecycle observer and a window-focus
            // listener, and both write to the captured state.
            6 -> {
                val tracker = FocusTracker(7, 0.toByte())
                val focused = kotlin.jvm.internal.t_2()
                val state = captured3 as MutableState<*>
                val observer = FocusLifecycleObserver(1, focused, tracker, state)
                val owner = captured1 as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // If no activity is found, decorView is null, so the window listener is never
                // attached. The disposer then receives the null decorView along with the observer
                // it must remove.
                val activity = ActivityLookup.find(captured2 as Context)
                val decorView = activity?.window?.decorView
                val listener = WindowFocusListener(tracker, focused, state)
                decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(listener)
                FocusEffectDisposer(owner, observer, decorView, listener, 1)
            }

            // Each template in the catalog becomes a chip. The chips share the captured selection,
            // the String and the mutable state.
            7 -> {
                val LazyColumn = p1 as LazyListScope
                val templates = TemplateCatalog.templates
                LazyColumn.items(
                    templates.size,
                    ListKeyAdapter(NavigationMapper(9), 19, templates),
                    ListContentTypeLambda(templates, 20),
                    composableLambdaInstance(
                        -632812321, true,
                        TemplateChipContent(
                            templates, captured1 as String,
                            captured3 as MutableState<*>, captured2 as TemplateSelection,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }

            // Builds a selectable list from captured1 any List, with captured2 as a String and
            // captured3 as the callback passed to each row.
            8 -> {
                val LazyColumn = p1 as LazyListScope
                val list = captured1 as List<*>
                LazyColumn.items(
                    list.size,
                    ListKeyAdapter(NavigationMapper(19), 21, list),
                    ListContentTypeLambda(list, 21),
                    composableLambdaInstance(
                        -632812321, true,
                        SelectableRowContent(19, list, captured2 as String, captured3 as Function1<*, *>),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }

            else -> {
                val LazyColumn = p1 as LazyListScope
                val list = captured1 as ArrayList<*>
                LazyColumn.items(
                    list.size,
                    ListKeyAdapter(NavigationMapper(20), 22, list),
                    ListContentTypeAdapter(list, 3),
                    composableLambdaInstance(
                        -632812321, true,
                        SelectableRowContent(20, list, captured2 as String, captured3 as Function1<*, *>),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
        }
    }
}
