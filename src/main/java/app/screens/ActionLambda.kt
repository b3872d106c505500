/*
 * Turns one-argument callbacks into behaviour chosen by an integer kind, each kind reading its
 * input from the invocation argument and its context from the stored target and payload. Most
 * kinds take a numeric position, fetch that element of a list payload, pass it to the target
 * function and return whatever it returns. The remaining kinds handle pointer drags, selection
 * updates, context-menu building, semantics setup, restoring a date selection state and wrapping a
 * view dismiss listener. Each kind must be paired with a target and payload of the types its
 * branch casts to, or the cast throws ClassCastException.
 */
package app.screens

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.actions2.ResultMapper
import app.activities.flow.RouteMapper
import app.dropdown.DropdownToggleAction
import app.state.AdjustmentMode
import app.state.DisposeAction
import app.state.FieldMenuAction
import app.state.FieldSelectionController
import app.state.MenuBuilder
import app.state.MenuLabel
import app.state.MenuState
import app.state.SelectionController
import app.state.SelectionMenuAction
import app.state.SelectionObserver
import app.state.TextSelection
import app.ui.lists.DateConstraints
import app.ui.lists.DateSelectionState
import app.ui.lists.DropdownState
import app.ui.lists.ViewDismissListener
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Holds two untyped slots whose meaning depends on kind; the Lambda arity of 1 matches the single
 * argument invoke accepts.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the dropdown-semantics variant with kind 29, storing state as target and keyboard as
     * payload; isOpen and the three labels are accepted but not kept.
     */
    constructor(
        isOpen: Boolean,
        openLabel: String?,
        closedLabel: String?,
        toggleLabel: String?,
        state: DropdownState?,
        keyboard: SoftwareKeyboardController?,
    ) : this(state, 29, keyboard)

    /**
     * Each branch casts its inputs and returns its own result; a kind with no matching branch,
     * including 29 and any negative value, falls to the dropdown branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Index lookups here and in kinds 1 to 4 and 9 to 25 truncate the number to Int, so
            // 2.7 selects element 2; an index outside the list throws IndexOutOfBoundsException.
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as ExamPhase)(extra)
        }

        1 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as EmailKind)(extra)
        }

        2 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as EmailKind)(extra)
        }

        3 -> {
            val index = (p1 as Number).toInt()
            // Kinds 3, 9, 11, 12, 14, 17, 18 and 22 to 25 require an ArrayList specifically, so a
            // plain List payload fails this cast.
            val extra = (payload as ArrayList<*>)[index]
            (target as EmailKind)(extra)
        }

        4 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as List<*>)[offset]
            (target as EmailKind)(extra)
        }

        5 -> {
            val change = p1 as PointerInputChange
            val position = change.position
            val adjustment = payload as AdjustmentMode
            // The change is consumed only when the observer reports it handled the drag, leaving
            // other moves for other pointer handlers.
            if ((target as SelectionObserver).onDrag(position, adjustment)) {
                change.consume()
            }
            Unit
        }

        6 -> {
            // The controller is updated before the payload callback runs, so the callback always
            // runs after the controller has received the selection.
            val selection = p1 as TextSelection
            (target as SelectionController).updateSelection(selection)
            (payload as (TextSelection) -> Unit)(selection)
            Unit
        }

        7 -> {
            val builder = p1 as MenuBuilder
            val controller = payload as SelectionController
            // Copy is offered only while the controller reports a selection, and select-all only
            // while not everything is selected; both actions share the same menu state and
            // controller.
            val copyEnabled = controller.hasSelection()
            val copyLabel = MenuLabel(2, 2)
            val state = target as MenuState
            builder.item(copyLabel, copyEnabled, SelectionMenuAction(state, controller, 0))
            val units = arrayOf(Unit, Unit)
            val selectAllEnabled = !controller.isAllSelected()
            builder.item(MenuLabel(4, 2), selectAllEnabled, SelectionMenuAction(state, controller, 1))
            listOf(*units)
            Unit
        }

        8 -> {
            val builder = p1 as MenuBuilder
            val manager = target as FieldSelectionController
            val isPassword = manager.visualTransformation is PasswordVisualTransformation
            val collapsed = manager.value.selection.collapsed
            val editable = manager.editable
            // Cut needs a non-collapsed selection, an editable field and no password masking; copy
            // drops only the editable requirement, so a read-only field with text selected can
            // still copy.
            val cutEnabled = !collapsed && editable.value && !isPassword
            val state = payload as MenuState
            builder.item(MenuLabel(1, 2), cutEnabled, FieldMenuAction(state, manager, 0))
            val copyEnabled = !collapsed && !isPassword
            builder.item(MenuLabel(2, 2), copyEnabled, FieldMenuAction(state, manager, 1))
            // A null clipboard makes this comparison false, which disables paste.
            val pasteEnabled = editable.value && manager.clipboard?.hasText() == true
            builder.item(MenuLabel(3, 2), pasteEnabled, FieldMenuAction(state, manager, 2))
            // Select-all is disabled when the selection length already equals the text length,
            // e.g. text "abc" selected 0 to 3 gives length 3 against 3.
            val selectAllEnabled = manager.value.selection.length != manager.value.annotatedString.text.length
            builder.item(MenuLabel(4, 2), selectAllEnabled, FieldMenuAction(state, manager, 3))
            Unit
        }

        9 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as EmailKind)(extra)
        }

        10 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as ResultMapper)(extra)
        }

        11 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[offset]
            (target as ResultMapper)(extra)
        }

        12 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as ResultMapper)(extra)
        }

        13 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as List<*>)[offset]
            (target as ResultMapper)(extra)
        }

        14 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as ResultMapper)(extra)
        }

        15 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as List<*>)[offset]
            (target as ResultMapper)(extra)
        }

        16 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as RouteMapper)(extra)
        }

        17 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as RouteMapper)(extra)
        }

        18 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as RouteMapper)(extra)
        }

        19 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as List<*>)[offset]
            (target as RouteMapper)(extra)
        }

        20 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as List<*>)[offset]
            (target as RouteMapper)(extra)
        }

        21 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as List<*>)[index]
            (target as RouteMapper)(extra)
        }

        22 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as RouteMapper)(extra)
        }

        23 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[offset]
            (target as RouteMapper)(extra)
        }

        24 -> {
            val index = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[index]
            (target as RouteMapper)(extra)
        }

        25 -> {
            val offset = (p1 as Number).toInt()
            val extra = (payload as ArrayList<*>)[offset]
            (target as RouteMapper)(extra)
        }

        26 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Joins the two strings with a comma and a space, so "Inbox" and "3 unread" become
            // "Inbox, 3 unread".
            val description = (target as String) + ", " + (payload as String)
            receiver.contentDescription = description
            Unit
        }

        27 -> {
            // Restores the saved date picker state: [selected, displayed, firstYear, lastYear, displayMode]
            val list = p1 as List<*>
            // The two millisecond entries may be null, while the year entries are cast to non-null
            // Int and throw if missing.
            val selectedMillis = list[0] as Long?
            val displayedMillis = list[1] as Long?
            val firstYear = list[2] as Int
            val lastYear = list[3] as Int
            // IntRange is inclusive at both ends, so years 1900 and 2100 give 201 selectable
            // years.
            val yearRange = IntRange(firstYear, lastYear)
            val displayMode = list[4] as Int
            val constraints = target as DateConstraints
            val locale = payload as Locale
            DateSelectionState(selectedMillis, displayedMillis, yearRange, displayMode, constraints, locale)
        }

        28 -> {
            val scope = p1 as DisposableEffectScope
            val view = target as View
            val onDismiss = payload as () -> Unit
            // The effect scope argument is not used; the listener ties the view to onDismiss, and
            // the resulting DisposeAction is returned as this branch's result.
            val listener = ViewDismissListener(view, onDismiss)
            DisposeAction(1, listener)
        }

        else -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Marks the node as a dropdown list and installs a click accessibility action with no
            // custom label, whose handler is a DropdownToggleAction built from the stored state
            // and the possibly null keyboard controller.
            receiver.role = Role.DropdownList
            val state = target as DropdownState
            val keyboard = payload as SoftwareKeyboardController?
            val toggle = DropdownToggleAction(state, keyboard)
            receiver[SemanticsActions.OnClick] = AccessibilityAction(null, toggle)
            Unit
        }
    }
}
