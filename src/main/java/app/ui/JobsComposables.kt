/*
 * Packs the inputs of six different screen pieces into one two-argument function object. The
 * public constructor used sets an Int kind and spreads the other values over nine generic slots.
 * When invoked with a composer and a change mask, the object either skips work or does the
 * following: it casts the slots back to their real types, checks them against the composer, and
 * reuses or rebuilds a list, click or sheet lambda. It then hands that lambda to a layout or
 * button call. What a slot holds depends on the kind, so each constructor and its branch in invoke
 * must agree on which value sits where.
 */
package app.ui

import android.content.Context
import app.actions.StateAction
import app.components.PanelScaffold
import app.data.DataRepository
import app.feature.Navigator
import app.importer.ImportClickAction
import app.importer.ImportComposables
import app.importer.ImportViewModel
import app.panel.PanelState
import app.screens.ScreenListContent
import app.screens.ScreenSheetContent
import app.screens.ScreenViewModel
import app.settings.DeleteClickAction
import app.settings.DeleteComposables
import app.settings.DeleteViewModel
import app.sheets.SheetController
import app.theme.Paddings
import app.theme.Spacing
import app.theme.UiFormatter

/**
 * The slots are untyped, so a value that a constructor puts in the wrong slot only fails later, at
 * the cast in invoke, with a ClassCastException. The constructors set kinds 0 to 5, and kind 5 is
 * served by the else branch.
 */
class JobsComposables private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val enabled: Boolean,
    val quaternary: Any?,
    val quinary: Any?,
    val senary: Any?,
    val septenary: Any?,
    val state: A0.j0_2,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 4: the slots hold panelState, padding, sheetVisible, scope, snackbar, controller and
     * navigator in that order, which is not the parameter order.
     */
    constructor(
        state: A0.j0_2,
        sheetVisible: A0.n0_2,
        navigator: Navigator,
        controller: SheetController,
        padding: e0.m0_2,
        scope: p9.c_2,
        panelState: PanelState,
        snackbar: w0.e5_2,
        enabled: Boolean,
    ) : this(4, panelState, padding, sheetVisible, enabled, scope, snackbar, controller, navigator, state)

    /**
     * Kind 0: items go to primary, otherItems to secondary and title to tertiary; invoke later
     * passes otherItems ahead of items to JobsListContent.
     */
    constructor(
        state: A0.j0_2,
        presenter: JobsPresenter,
        labels: JobsLabels,
        filterState: JobsFilterState,
        navigator: Navigator,
        title: String,
        items: ArrayList<*>,
        otherItems: ArrayList<*>,
        enabled: Boolean,
    ) : this(0, items, otherItems, title, enabled, filterState, labels, presenter, navigator, state)

    /**
     * Kind 2: the import inputs, with the raw bytes kept in septenary.
     */
    constructor(
        state: A0.j0_2,
        viewModel: ImportViewModel,
        repository: DataRepository,
        formatter: UiFormatter,
        json: kotlinx.serialization.json.c_2,
        scope: p9.c_2,
        snackbar: w0.e5_2,
        enabled: Boolean,
        bytes: ByteArray,
    ) : this(2, scope, viewModel, json, enabled, formatter, snackbar, repository, bytes, state)

    /**
     * Kind 1: the incoming state stays in the state field, while secondState and thirdState go to
     * secondary and senary.
     */
    constructor(
        padding: e0.m0_2,
        state: A0.j0_2,
        secondState: A0.j0_2,
        formatter: UiFormatter,
        navigator: Navigator,
        context: Context,
        enabled: Boolean,
        viewModel: ScreenViewModel,
        thirdState: A0.j0_2,
    ) : this(1, padding, secondState, formatter, enabled, context, viewModel, thirdState, navigator, state)

    /**
     * Kind 5: the three lists fill tertiary, quaternary and quinary, and the counter goes in
     * senary.
     */
    constructor(
        padding: e0.m0_2,
        panelState: PanelState,
        enabled: Boolean,
        firstList: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        counter: A0.n0_2,
        state: A0.j0_2,
        secondState: A0.j0_2,
    ) : this(5, padding, panelState, firstList, enabled, secondList, thirdList, counter, secondState, state)

    /**
     * Kind 3: confirmText is stored as state, so in invoke stateValue holds the typed confirmation
     * that canDelete tests.
     */
    constructor(
        enabled: Boolean,
        items: List<*>,
        viewModel: DeleteViewModel,
        formatter: UiFormatter,
        scope: p9.c_2,
        snackbar: w0.e5_2,
        confirmText: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
    ) : this(3, items, viewModel, formatter, enabled, scope, snackbar, secondState, thirdState, confirmText)

    override fun invoke(lArg: Any?, rArg: Any?): Any? {
        val stateValue: A0.j1_2 = state
        val modifier = M0.n_2.b
        val flag = enabled
        // Compared by identity with what composer.L() returns. A match makes a branch build and
        // store a fresh lambda even when no change flag is set, which covers the first call.
        val empty = A0.n_2.a
        // Every branch expects lArg to be the composer and rArg a Number mask; any other argument
        // types throw at the cast.
        when (kind) {
            0 -> {
                val composer = lArg as A0.s_2
                // Only the low two bits are tested. For mask 6, 6 and 3 equals 2, so if
                // composer.C() is also true, composer.P() runs and nothing below is built.
                val mask = (rArg as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
                    // The cache lookup runs between composer.W, called with a fixed key for each
                    // branch, and composer.q(false); every branch keeps that pairing.
                    composer.W(443496621)
                    val items = primary as ArrayList<*>
                    // The flags are joined with or rather than ||, so every composer check runs on
                    // each call, even after an earlier one has returned true. Using || would skip
                    // the later calls.
                    val changed1 = composer.i(items) or composer.g(tertiary as String)
                    val filterState = quaternary as JobsFilterState
                    val changed2 = changed1 or composer.i(filterState)
                    val otherItems = secondary as ArrayList<*>
                    val changed3 = changed2 or composer.i(otherItems) or composer.h(flag) or composer.i(quinary as JobsLabels)
                    val changed4 = composer.g(stateValue) or changed3 or composer.i(senary as JobsPresenter) or composer.i(septenary as Navigator)
                    var content = composer.L()
                    // The list lambda is rebuilt when any of items, title, filterState,
                    // otherItems, enabled, labels, state, presenter or navigator is flagged;
                    // otherwise the stored one is reused.
                    if (changed4 || content === empty) {
                        val labels = quinary as JobsLabels
                        val title = tertiary as String
                        val presenter = senary as JobsPresenter
                        val navigator = septenary as Navigator
                        // The argument order follows JobsListContent's parameters, with otherItems
                        // before items, not the slot order.
                        content = JobsListContent(state, presenter, labels, filterState, navigator, title, otherItems, items, enabled)
                        composer.g0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.q(false)
                    // The cached lambda goes in as the ninth argument, beside the full-width
                    // modifier and the padding built above.
                    alumni.ui2.T4_2.a(fillWidth, null, padding, false, null, null, null, false, listContent, composer, 390, 250)
                }
                return Unit
            }
            1 -> {
                val composer = lArg as A0.s_2
                val mask = (rArg as Number).toInt()
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val basePadding = Spacing.contentPadding
                    // The list padding is derived from the padding passed in and
                    // Spacing.contentPadding, using the composer.
                    val padding = Paddings.combine(primary as e0.m0_2, basePadding, composer)
                    val spacing = e0.m_2.g(Spacing.itemGap)
                    composer.W(594352380)
                    val changed1 = composer.g(stateValue) or composer.g(secondary as A0.j0_2) or composer.g(tertiary as UiFormatter) or composer.i(septenary as Navigator) or composer.i(quaternary as Context) or composer.h(flag)
                    val viewModel = quinary as ScreenViewModel
                    // Here a rebuild depends on state, both extra states, formatter, navigator,
                    // context, enabled and the view model.
                    val changed2 = changed1 or composer.i(viewModel) or composer.g(senary as A0.j0_2)
                    var content = composer.L()
                    if (changed2 || content === empty) {
                        val context = quaternary as Context
                        val navigator = septenary as Navigator
                        val formatter = tertiary as UiFormatter
                        val secondState = secondary as A0.j0_2
                        val thirdState = senary as A0.j0_2
                        // secondState comes first and the instance state second, matching
                        // ScreenListContent's parameters.
                        content = ScreenListContent(secondState, state, thirdState, viewModel, navigator, formatter, context, enabled)
                        composer.g0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.q(false)
                    // Unlike kind 0, no modifier is passed, and the spacing from Spacing.itemGap
                    // goes in the fifth argument.
                    alumni.ui2.T4_2.a(null, null, padding, false, spacing, null, null, false, listContent, composer, 24576, 235)
                }
                return Unit
            }
            2 -> {
                val composer = lArg as A0.s_2
                val mask = (rArg as Number).toInt()
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1098098849)
                    val scope = primary as p9.c_2
                    val changedScope = composer.i(scope)
                    val viewModel = secondary as ImportViewModel
                    val changed1 = changedScope or composer.i(viewModel) or composer.i(tertiary as kotlinx.serialization.json.c_2) or composer.g(quaternary as UiFormatter) or composer.g(quinary as w0.e5_2) or composer.h(flag) or composer.i(senary as DataRepository)
                    val bytes = septenary as ByteArray
                    // The import click handler is rebuilt when the scope, view model, json,
                    // formatter, snackbar, enabled, repository, bytes or state is flagged.
                    val changed2 = changed1 or composer.i(bytes) or composer.g(stateValue)
                    var onClick = composer.L()
                    if (changed2 || onClick === empty) {
                        val formatter = quaternary as UiFormatter
                        val json = tertiary as kotlinx.serialization.json.c_2
                        val repository = senary as DataRepository
                        val snackbar = quinary as w0.e5_2
                        onClick = ImportClickAction(state, viewModel, repository, formatter, json, scope, snackbar, enabled, bytes)
                        composer.g0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composer.q(false)
                    // The cached handler is the first argument, and
                    // ImportComposables.importButtonContent supplies the button's content.
                    w0.D2_2.m(action, null, false, null, null, null, null, null, null, ImportComposables.importButtonContent, composer, 805306368, 510)
                }
                return Unit
            }
            3 -> {
                val composer = lArg as A0.s_2
                val mask = (rArg as Number).toInt()
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // With confirmation required, the typed text must read DELETE
                    val canDelete: Boolean
                    if (flag) {
                        // stateValue.value must be a String or the cast throws. For example, "
                        // delete " trims and upper-cases to DELETE and allows deletion, while
                        // "DEL" does not.
                        val typed = (stateValue.value as String).trim().uppercase()
                        canDelete = typed == "DELETE"
                    } else {
                        // Without confirmation the button is always allowed.
                        canDelete = true
                    }
                    val height = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                    composer.W(915052169)
                    val items = primary as List<*>
                    val changedItems = composer.i(items)
                    val viewModel = secondary as DeleteViewModel
                    val changed1 = changedItems or composer.i(viewModel)
                    val changed2 = composer.h(flag) or changed1 or composer.g(tertiary as UiFormatter)
                    val scope = quaternary as p9.c_2
                    // DeleteClickAction does not take the confirmation text, so typing changes
                    // canDelete but never forces a rebuild of the handler.
                    val changed3 = changed2 or composer.i(scope) or composer.g(quinary as w0.e5_2) or composer.g(senary as A0.j0_2) or composer.g(septenary as A0.j0_2)
                    var onClick = composer.L()
                    if (changed3 || onClick === empty) {
                        val secondState = senary as A0.j0_2
                        val thirdState = septenary as A0.j0_2
                        val formatter = tertiary as UiFormatter
                        val snackbar = quinary as w0.e5_2
                        onClick = DeleteClickAction(items, viewModel, enabled, secondState, thirdState, formatter, scope, snackbar)
                        composer.g0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composer.q(false)
                    // canDelete goes in as the third argument, next to the height modifier built
                    // with 48f.
                    w0.D2_2.m(action, height, canDelete, null, null, null, null, null, null, DeleteComposables.deleteButtonContent, composer, 805306416, 504)
                }
                return Unit
            }
            4 -> {
                val composer = lArg as A0.s_2
                val mask = (rArg as Number).toInt()
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(918714012)
                    var onDismiss = composer.L()
                    // No change flags are checked, so StateAction is built once from sheetVisible
                    // and 7 and is then reused on every later call.
                    if (onDismiss === empty) {
                        onDismiss = StateAction(tertiary as A0.n0_2, 7)
                        composer.g0(onDismiss)
                    }
                    val dismissAction = onDismiss as Function0<*>
                    composer.q(false)
                    val scope = quaternary as p9.c_2
                    val sheetVisible = tertiary as A0.n0_2
                    val padding = secondary as e0.m0_2
                    val panelState = primary as PanelState
                    val snackbar = quinary as w0.e5_2
                    val controller = senary as SheetController
                    val navigator = septenary as Navigator
                    // The sheet content is made fresh on every call and wrapped by I0.e_2.c under
                    // a fixed key; only the dismiss action is cached.
                    val content = I0.e_2.c(-1168964898, ScreenSheetContent(state, sheetVisible, navigator, controller, padding, scope, panelState, snackbar, enabled), composer)
                    // primary and secondary are cast again here, as PanelState and padding, in the
                    // order PanelScaffold.show takes them.
                    PanelScaffold.show(primary as PanelState, secondary as e0.m0_2, dismissAction, content, composer, 3456)
                }
                return Unit
            }
            else -> {
                // Reached only for kind 5, because the constructors set no value other than 0 to
                // 5.
                val composer = lArg as A0.s_2
                val mask = (rArg as Number).toInt()
                if ((mask and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val basePadding = Spacing.contentPadding
                    val padding = Paddings.combine(primary as e0.m0_2, basePadding, composer)
                    val spacing = e0.m_2.g(Spacing.sectionGap)
                    composer.W(1793152339)
                    val panelState = secondary as PanelState
                    // A rebuild depends on panelState, enabled and the three lists; counter and
                    // secondState are read only when a rebuild happens.
                    val changed1 = composer.i(panelState) or composer.h(flag) or composer.i(tertiary as List<*>)
                    val secondList = quaternary
                    val changed2 = changed1 or composer.i(secondList)
                    val thirdList = quinary
                    val changed3 = changed2 or composer.i(thirdList)
                    var content = composer.L()
                    if (changed3 || content === empty) {
                        val counter = senary as A0.n0_2
                        val firstList = tertiary as List<*>
                        val secondState = septenary as A0.j0_2
                        // The states are passed as state and then secondState, followed by
                        // counter, the three lists, panelState and enabled.
                        content = ScreenListContent(state, secondState, counter, firstList, secondList as List<*>, thirdList as List<*>, panelState, enabled)
                        composer.g0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.q(false)
                    // The spacing from Spacing.sectionGap goes in the fifth argument, alongside
                    // the full-width modifier.
                    alumni.ui2.T4_2.a(fillWidth, null, padding, false, spacing, null, null, false, listContent, composer, 24582, 234)
                }
                return Unit
            }
        }
    }
}
