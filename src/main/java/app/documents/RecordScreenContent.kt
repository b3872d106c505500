/*
 * Renders record content inside a scaffold's padding from a single class, serving two screens
 * chosen by the variant that each constructor fixes. Fields are stored loosely typed and cast back
 * inside invoke, so a field's meaning depends on the variant. In the tabbed variant, loadedState
 * holds the selected tab key, unlockedState the refreshing flag, host a refresh counter and source
 * a string. invoke receives the padding, the composer and an Int of change flags, then either
 * skips or emits the whole tree. Nested content blocks and click handlers receive the same
 * MutableState objects, so they share state with this screen.
 */
package app.documents

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.records.RecordsRoute
import app.actions2.ActionHandler
import common.Dimens
import common.PullToRefresh
import common.RecordChipsContent
import common.TabItem
import components.Controls
import components.ListRows
import components.RecordLists
import components.Sections
import components.StateViews
import core.AppState
import format.RecordFormat
import icons.AppIcons
import kotlinx.serialization.json.JsonObject
import navigation.Navigator
import recordlist.RecordTabs
import recordlist.RecordsListContent
import recordlist.RecordsViewModel
import recordlist.SelectTabAction
import shared.CallbackAction
import shared.OpenFileAction
import shared.RecordActionsContent
import shared.TextContent
import state.StateToggle
import tasks.LaunchAction
import tasks.RefreshAction
import util.FileSizes

/**
 * Содержимое экранов по отступам Scaffold: variant 0 — карточка файла записи,
 * variant 1 — вкладки со списками записей.
 */
class RecordScreenContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed by whichever constructor ran; invoke treats every value other than 0 like the tabbed
     * variant.
     */
    val variant: Int
    /**
     * A nullable DialogState in the card variant, a RecordsViewModel in the tabbed one; once
     * loading is done, a null record shows the not-found message.
     */
    val model: Any?
    val host: Any
    /**
     * Card variant: a null value means still loading and shows the loading view. Tabbed variant:
     * holds the selected tab key as a String, which SelectTabAction also receives.
     */
    val loadedState: MutableState<*>
    /**
     * Card variant: Boolean gate for the sensitive-document lock, handed to the unlock callback.
     * Tabbed variant: read as the pull-to-refresh flag.
     */
    val unlockedState: MutableState<*>
    /**
     * Captured by the open, process and confirm handlers and by the chip and record-action
     * content, in the card variant and the list content alike.
     */
    val scope: ea.c_2
    /**
     * Handed to OpenFileAction and RecordActionsContent, and forwarded unchanged to the list
     * content.
     */
    val fileState: MutableState<*>
    /**
     * May be null; every handler that reports outcomes receives it as is.
     */
    val snackbarHost: SnackbarHostState?
    val editable: Boolean
    /**
     * A DocumentRepository in the card variant, a nullable String in the tabbed variant; invoke
     * casts it to the type its variant expects.
     */
    val source: Any?
    val navigator: Navigator
    /**
     * The card variant casts this to JsonObject and looks up the entry keyed by the record id to
     * list attachments; the tabbed variant forwards it unchanged.
     */
    val links: Map<*, *>?
    val previewState: MutableState<*>
    val appState: AppState
    /**
     * Forwarded to the chip content and the list content.
     */
    val label: String?
    val openingState: MutableState<*>
    /**
     * An ActionHandler in the card variant and a RecordsRoute in the tabbed one; each branch casts
     * it accordingly.
     */
    val target: Any
    /**
     * Forwarded to RecordActionsContent and the list content.
     */
    val menuState: MutableState<*>
    /**
     * Boolean; while true, the Process button is disabled.
     */
    val processingState: MutableState<*>
    /**
     * Toggled by the StateToggle bound to the first button of the bottom row.
     */
    val panelState: MutableState<*>
    /**
     * Captured by ScopedConfirmAction for the second button of the bottom row.
     */
    val confirmState: MutableState<*>

    /**
     * Builds the record-card variant. invoke later casts host to Context, source to
     * DocumentRepository and target to ActionHandler, so these parameter types must hold.
     */
    constructor(
        model: DialogState?,
        host: Context,
        loadedState: MutableState<*>,
        unlockedState: MutableState<*>,
        scope: ea.c_2,
        fileState: MutableState<*>,
        snackbarHost: SnackbarHostState?,
        editable: Boolean,
        source: DocumentRepository,
        navigator: Navigator,
        links: JsonObject?,
        previewState: MutableState<*>,
        appState: AppState,
        label: String?,
        openingState: MutableState<*>,
        target: ActionHandler,
        menuState: MutableState<*>,
        processingState: MutableState<*>,
        panelState: MutableState<*>,
        confirmState: MutableState<*>,
    ) {
        this.variant = 0
        this.model = model
        this.host = host
        this.loadedState = loadedState
        this.unlockedState = unlockedState
        this.scope = scope
        this.fileState = fileState
        this.snackbarHost = snackbarHost
        this.editable = editable
        this.source = source
        this.navigator = navigator
        this.links = links
        this.previewState = previewState
        this.appState = appState
        this.label = label
        this.openingState = openingState
        this.target = target
        this.menuState = menuState
        this.processingState = processingState
        this.panelState = panelState
        this.confirmState = confirmState
    }

    /**
     * Builds the tabbed variant. host is the counter whose e() result goes to each list and which
     * RefreshAction captures; loadedState must start with a String tab key.
     */
    constructor(
        model: RecordsViewModel,
        editable: Boolean,
        loadedState: MutableState<*>,
        host: L0.f0_2,
        unlockedState: MutableState<*>,
        label: String?,
        navigator: Navigator,
        source: String?,
        scope: ea.c_2,
        snackbarHost: SnackbarHostState?,
        links: Map<*, *>?,
        target: RecordsRoute,
        fileState: MutableState<*>,
        appState: AppState,
        previewState: MutableState<*>,
        openingState: MutableState<*>,
        menuState: MutableState<*>,
        processingState: MutableState<*>,
        panelState: MutableState<*>,
        confirmState: MutableState<*>,
    ) {
        this.variant = 1
        this.model = model
        this.editable = editable
        this.loadedState = loadedState
        this.host = host
        this.unlockedState = unlockedState
        this.label = label
        this.navigator = navigator
        this.source = source
        this.scope = scope
        this.snackbarHost = snackbarHost
        this.links = links
        this.target = target
        this.fileState = fileState
        this.appState = appState
        this.previewState = previewState
        this.openingState = openingState
        this.menuState = menuState
        this.processingState = processingState
        this.panelState = panelState
        this.confirmState = confirmState
    }

    /**
     * Both variants cast o to the padding, o1 to the composer and o2 to a Number of change flags,
     * and return Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Sentinel compared against each handler read from the composer, to tell an empty slot
        // from a stored handler.
        val emptyValue = L0.l_2.a
        val modifier = X0.n_2.b
        when (variant) {
            0 -> {
                val pad = o as p0.f0_2
                val composer = o1 as L0.p_2
                val changed = (o2 as Number).toInt()
                // If bits masked by 6 are clear, the padding is checked: 4 is ORed in when
                // composer.g(pad) returns true, 2 otherwise. For example, changed 0 with g false
                // gives dirty 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                // The body is skipped only when dirty masked with 0x13 equals 18 and composer.C()
                // returns true. For example, changed 16 with g false gives 18 and may skip, while
                // changed 0 gives 2 and always renders.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The checks run in order: loading, then missing record, then lock. A locked
                    // record therefore never reaches the detail column.
                    if (loadedState.value == null) {
                        composer.W(2098220992)
                        StateViews.loading(androidx.compose.foundation.layout.a_2.k(modifier, pad), 0, false, composer, 0, 6)
                        composer.q(false)
                    } else {
                        val record = model as DialogState?
                        if (record == null) {
                            composer.W(2098223074)
                            val icon = AppIcons.missingFile
                            StateViews.message(
                                432, 40, null, composer, androidx.compose.foundation.layout.a_2.k(modifier, pad),
                                "File not found", "It may have been deleted.", null, icon
                            )
                            composer.q(false)
                        } else if (!(unlockedState.value as Boolean)) {
                            composer.W(2098227292)
                            val lockIcon = E4.s_2.a()
                            val padded = androidx.compose.foundation.layout.a_2.k(modifier, pad)
                            composer.W(2098232128)
                            val context = host as Context
                            // A new CallbackAction is made when either check returns true or the
                            // read value equals emptyValue; otherwise the value read is reused as
                            // the unlock handler.
                            val unlockInvalid = composer.i(context) or composer.i(record)
                            var onUnlock = composer.L()
                            if (unlockInvalid || onUnlock === emptyValue) {
                                onUnlock = CallbackAction(8, context, record, unlockedState)
                                composer.g0(onUnlock)
                            }
                            composer.q(false)
                            StateViews.message(
                                3504, 0, onUnlock as () -> Unit, composer, padded, "Locked",
                                "This is a sensitive document. Unlock with your fingerprint, face or screen lock.",
                                "Unlock", lockIcon
                            )
                            composer.q(false)
                        } else {
                            composer.W(2098239236)
                            val columnModifier = androidx.compose.foundation.layout.a_2.l(
                                H4.k0_2.c(
                                    androidx.compose.foundation.layout.a_2.k(
                                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), pad
                                    ),
                                    H4.k0_2.b(composer)
                                ),
                                16f
                            )
                            // Узел колонки собирается вручную.
                            val columnPolicy = p0.v_2.a(p0.m_2.g(Dimens.sectionSpacing), X0.b_2.a0, composer, 0)
                            val columnHash = composer.P
                            val columnLocals = composer.n()
                            val columnContent = X0.a_2.d(composer, columnModifier)
                            val createColumn = w1.j.b
                            composer.a0()
                            if (composer.O) {
                                composer.m(createColumn)
                            } else {
                                composer.j0()
                            }
                            L0.d_2.c0(w1.j.f, composer, columnPolicy)
                            L0.d_2.c0(w1.j.e, composer, columnLocals)
                            val setColumnHash = w1.j.g
                            // The hash is written only when composer.O is true or the read value
                            // differs from columnHash, so an unchanged hash is not written again.
                            if (composer.O || composer.L() != columnHash) {
                                androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setColumnHash)
                            }
                            L0.d_2.c0(w1.j.d, composer, columnContent)

                            // Depends on previewState holding either null or an e1.h_2; any other
                            // value fails the cast.
                            val preview = previewState.value as e1.h_2?
                            composer.W(-2035770643)
                            if (preview != null) {
                                H4.j0_2.b(
                                    preview, "Preview of " + record.name,
                                    androidx.compose.foundation.layout.c_2.f(
                                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 320f
                                    ),
                                    u1.i_2.b, composer, 24960, 232
                                )
                            }
                            composer.q(false)

                            // The type label and the formatted size are joined with a middle dot,
                            // nulls dropped. Label L with 2048 bytes gives "L · " plus
                            // FileSizes.format(2048). sizeBytes of 0 or less leaves just L, and
                            // with no label either the text is empty.
                            val typeLabel = RecordFormat.typeLabel(record.type)
                            val size = record.sizeBytes.takeIf { it > 0L }
                            val details = listOfNotNull(typeLabel, size?.let { FileSizes.format(it) })
                                .joinToString(" \u00b7 ")
                            val typography = H0.M7_2.a
                            H0.b7_2.b(
                                details, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.l(typography) as H0.L7_2).k, composer, 0, 0, 65534
                            )

                            // The same 6 spacing serves as both gaps of the chip flow and is
                            // passed to the actions card.
                            val gap = 6f
                            val horizontalGap = p0.m_2.g(gap)
                            val verticalGap = p0.m_2.g(gap)
                            // RecordChipsContent receives loadedState, scope, appState and label,
                            // so chips work on the same shared state as this screen.
                            p0.K_2.a(
                                null, horizontalGap, verticalGap, 0, 0, null,
                                T0.b_2.c(-167435113, RecordChipsContent(record, loadedState, scope, appState, label), composer),
                                composer, 1573296, 57
                            )

                            // openingState must hold a Boolean; its value goes to the Open button
                            // together with the handler.
                            val opening = openingState.value as Boolean
                            composer.W(-2035739345)
                            val context = host as Context
                            val repository = source as DocumentRepository
                            // If any check returns true, or the read yields emptyValue, a new
                            // OpenFileAction is built. Otherwise the stored handler is reused, so
                            // clicks use the inputs captured at the last rebuild.
                            val openInvalid = composer.i(scope) or composer.g(fileState) or composer.i(context) or
                                composer.g(snackbarHost) or composer.h(editable) or composer.i(record) or
                                composer.i(repository) or composer.i(navigator)
                            var onOpen = composer.L()
                            if (openInvalid || onOpen === emptyValue) {
                                onOpen = OpenFileAction(
                                    scope, editable, snackbarHost, record, fileState, context, openingState, repository, navigator
                                )
                                composer.g0(onOpen)
                            }
                            composer.q(false)
                            Controls.actionButton(6, 10, onOpen as () -> Unit, composer, null, "Open", opening, false)

                            // Only the card variant's target is an ActionHandler; it goes into
                            // RecordActionsContent with the repository and record.
                            val handler = target as ActionHandler
                            Sections.card(
                                null, null, 0L, gap,
                                T0.b_2.c(
                                    -2109415741,
                                    RecordActionsContent(
                                        editable, scope, repository, context, record, handler, snackbarHost, fileState, menuState
                                    ),
                                    composer
                                ),
                                composer, 27648, 7
                            )

                            composer.W(-2035675772)
                            // The summary card appears only when the record has a non-null
                            // summary.
                            val summary = record.summary
                            if (summary != null) {
                                Sections.card(
                                    null, null, 0L, 0.0f, T0.b_2.c(1631172602, TextContent(summary, 8), composer),
                                    composer, 24576, 15
                                )
                            }
                            composer.q(false)

                            val status = record.status
                            // Текст ошибки показывается только для неудачной обработки.
                            val error = if (status == "failed") record.processingError else null
                            composer.W(-2035669400)
                            if (error != null) {
                                H0.b7_2.b(
                                    "Couldn't read it: " + error, null, (composer.l(H0.Y0_2.a) as H0.W0_2).w, 0L,
                                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                                    0, 131066
                                )
                            }
                            composer.q(false)

                            composer.W(-2035665580)
                            // The Process button appears only when status is neither "done" nor
                            // "processing" and storagePath is set. For example, "failed" or a null
                            // status with a path shows it, while "done" hides it even with a path.
                            if (status != "done" && status != "processing" && record.storagePath != null) {
                                // Enabled only when editable and not processing; for example,
                                // editable true with processingState true disables it.
                                val processEnabled = editable && !(processingState.value as Boolean)
                                composer.W(-2035661711)
                                val processInvalid = composer.i(scope) or composer.i(repository) or composer.i(record) or
                                    composer.g(snackbarHost)
                                var onProcess = composer.L()
                                if (processInvalid || onProcess === emptyValue) {
                                    // LaunchAction gets processingState, which BusyButtonLabel
                                    // also reads, so the button and its label follow one flag.
                                    onProcess = LaunchAction(scope, processingState, snackbarHost, repository, record, 2)
                                    composer.g0(onProcess)
                                }
                                composer.q(false)
                                H0.u3_2.m(
                                    onProcess as () -> Unit, null, processEnabled, null, null, null, null, null, null,
                                    T0.b_2.c(1066055807, BusyButtonLabel(editable, processingState, 0), composer),
                                    composer, 805306368, 506
                                )
                            }
                            composer.q(false)

                            val linksByRecord = links as JsonObject?
                            val attachments = RecordFormat.attachments(linksByRecord?.get(record.id))
                            composer.W(-2035636190)
                            if (attachments.isNotEmpty()) {
                                H0.b7_2.b(
                                    "Attached to", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, (composer.l(typography) as H0.L7_2).i, composer, 6, 0, 65534
                                )
                                for (link in attachments) {
                                    val type = RecordFormat.stringField("type", link)
                                    val id = RecordFormat.stringField("id", link)
                                    // The title falls back to the type label when "label" is
                                    // missing, while the subtitle is always the type label, so an
                                    // unlabeled link shows the type label twice.
                                    val title = RecordFormat.stringField("label", link) ?: RecordFormat.typeLabel(type)
                                    val subtitle = RecordFormat.typeLabel(type)
                                    val icon = AppIcons.link
                                    composer.W(-1035366116)
                                    // Each row's handler is rebuilt when the navigator, type or id
                                    // check returns true, or when the read is emptyValue.
                                    val linkInvalid = composer.i(navigator) or composer.g(type) or composer.g(id)
                                    var onLinkClick = composer.L()
                                    if (linkInvalid || onLinkClick === emptyValue) {
                                        onLinkClick = OpenLinkAction(navigator, type, id, 0)
                                        composer.g0(onLinkClick)
                                    }
                                    composer.q(false)
                                    ListRows.row(
                                        title, null, subtitle, null, icon, null, null, null, true, null, null,
                                        onLinkClick as () -> Unit, composer, 100663296, 0, 1770
                                    )
                                }
                            }
                            composer.q(false)

                            // Узел строки с кнопками собирается вручную.
                            val rowPolicy = p0.m0_2.b(p0.m_2.g(8f), X0.b_2.X, composer, 6)
                            val rowHash = composer.P
                            val rowLocals = composer.n()
                            val rowContent = X0.a_2.d(composer, modifier)
                            val createRow = w1.j.b
                            composer.a0()
                            if (composer.O) {
                                composer.m(createRow)
                            } else {
                                composer.j0()
                            }
                            L0.d_2.c0(w1.j.f, composer, rowPolicy)
                            L0.d_2.c0(w1.j.e, composer, rowLocals)
                            val setRowHash = w1.j.g
                            if (composer.O || composer.L() != rowHash) {
                                androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, setRowHash)
                            }
                            L0.d_2.c0(w1.j.d, composer, rowContent)
                            composer.W(-1035360020)
                            var onPanel = composer.L()
                            // No inputs are checked, so this handler is built only on an
                            // emptyValue read and reused afterwards; it captures only panelState.
                            if (onPanel === emptyValue) {
                                onPanel = StateToggle(panelState, 24)
                                composer.g0(onPanel)
                            }
                            composer.q(false)
                            H0.u3_2.o(
                                onPanel as () -> Unit, null, false, null, null, null, null, null, null,
                                RecordScreenLabels.panelButtonLabel, composer, 805306374, 510
                            )
                            composer.W(-1035357320)
                            // The confirm handler is rebuilt when the editable, scope or
                            // snackbarHost check returns true, or when the read is emptyValue.
                            val confirmInvalid = composer.h(editable) or composer.i(scope) or composer.g(snackbarHost)
                            var onConfirm = composer.L()
                            if (confirmInvalid || onConfirm === emptyValue) {
                                onConfirm = ScopedConfirmAction(editable, scope, confirmState, snackbarHost, 0)
                                composer.g0(onConfirm)
                            }
                            composer.q(false)
                            H0.u3_2.o(
                                onConfirm as () -> Unit, null, false, null, null, null, null, null, null,
                                RecordScreenLabels.confirmButtonLabel, composer, 805306368, 510
                            )
                            F0.a_2.u(composer, true, true, false)
                        }
                    }
                }
                return Unit
            }

            else -> {
                val pad = o as p0.f0_2
                val composer = o1 as L0.p_2
                val changed = (o2 as Number).toInt()
                // Same flag handling and skip test as in the card variant.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The tab column fills the width and applies the scaffold padding, with no
                    // fixed spacing added.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), pad
                    )
                    // Узел колонки собирается вручную.
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnContent = X0.a_2.d(composer, columnModifier)
                    val createColumn = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(createColumn)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, columnPolicy)
                    L0.d_2.c0(w1.j.e, composer, columnLocals)
                    val setColumnHash = w1.j.g
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setColumnHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, columnContent)

                    // Each RecordTabs.all pair becomes a TabItem from its first and second values,
                    // with null as the third argument.
                    val tabs = RecordTabs.all.map { TabItem(it.first, it.second, null) }
                    val tabState = loadedState
                    // loadedState must hold a String here; SelectTabAction writes the chosen key
                    // through the same state.
                    val selectedTab = tabState.value as String
                    composer.W(-1079335309)
                    var onSelect = composer.L()
                    // Built only on an emptyValue read and then reused; it captures only tabState.
                    if (onSelect === emptyValue) {
                        onSelect = SelectTabAction(tabState, 14)
                        composer.g0(onSelect)
                    }
                    composer.q(false)
                    Controls.tabSelector(tabs, selectedTab, onSelect as (String) -> Unit, null, composer, 384, 8)

                    val currentTab = tabState.value as String
                    val viewModel = model as RecordsViewModel
                    val refreshCounter = host as L0.f0_2
                    // "ids" and "pf" get dedicated lists; any other key, including one not in
                    // RecordTabs, falls through to the pull-to-refresh list.
                    if (currentTab == "ids") {
                        composer.W(-1079333244)
                        // Both dedicated lists get the view model, refreshCounter.e() and
                        // editable, and no other shared state.
                        RecordLists.idsList(viewModel, refreshCounter.e(), editable, composer, 0)
                        composer.q(false)
                    } else if (currentTab == "pf") {
                        composer.W(-1079331520)
                        RecordLists.pfList(viewModel, refreshCounter.e(), editable, composer, 0)
                        composer.q(false)
                    } else {
                        composer.W(-1079327041)
                        // In this variant, unlockedState carries the refreshing flag for the
                        // pull-to-refresh container.
                        val refreshingState = unlockedState
                        val refreshing = refreshingState.value as Boolean
                        composer.W(-1079329103)
                        var onRefresh = composer.L()
                        // Built once, capturing only refreshCounter, the same object whose e()
                        // feeds the dedicated lists.
                        if (onRefresh === emptyValue) {
                            onRefresh = RefreshAction(refreshCounter, 26)
                            composer.g0(onRefresh)
                        }
                        composer.q(false)
                        val route = target as RecordsRoute
                        // RecordsListContent receives every shared state, including tabState and
                        // the refreshing state, so list actions act on the same objects as this
                        // screen.
                        PullToRefresh.container(
                            refreshing, onRefresh as () -> Unit, null,
                            T0.b_2.c(
                                2084183906,
                                RecordsListContent(
                                    label, navigator, source as String?, scope, snackbarHost, viewModel, links, route,
                                    editable, fileState, appState, previewState, openingState, refreshingState, tabState,
                                    menuState, processingState, panelState, confirmState
                                ),
                                composer
                            ),
                            composer, 3120, 4
                        )
                        composer.q(false)
                    }
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
