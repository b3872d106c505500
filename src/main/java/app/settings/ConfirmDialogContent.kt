/*
 * Renders a dialog's confirm button, choosing its enable rule, click action and label by kind. The
 * click action is a FieldSubmitAction over onConfirm and the two states, built once through
 * remember so recompositions reuse it. busy disables the button in every branch.
 */
package app.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.FieldSubmitAction
import applications.ui.ApplicationFormSlots
import java.time.Instant

/**
 * kind selects the branch in invoke: 0 is the typed-confirmation delete button, 1 a plain confirm,
 * and any other value the time-gated confirm. The states are untyped, so each branch casts
 * textState.value to the type it expects.
 */
class ConfirmDialogContent(
    val kind: Int,
    val textState: MutableState<*>,
    val timeState: MutableState<*>,
    val onConfirm: Function2<*, *, *>,
    val busy: Boolean
) {
    /**
     * Defaults kind to 0, the typed-confirmation branch.
     */
    constructor(
        textState: MutableState<*>,
        timeState: MutableState<*>,
        onConfirm: Function2<*, *, *>,
        busy: Boolean
    ) : this(0, textState, timeState, onConfirm, busy)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Keyed on all three inputs, so replacing any of them rebuilds the action.
                // textState must hold a String here, or the cast below throws ClassCastException.
                val remember = remember(onConfirm, textState, timeState) {
                    FieldSubmitAction(onConfirm, textState, timeState, 1)
                }
                // Enabled once the field reads DELETE, ignoring case and surrounding blanks
                val enabled = !busy && (textState.value as String).trim().uppercase() == "DELETE"
                TextButton(
                    onClick = remember,
                    enabled = enabled
                ) {
                    // The label comes from DialogButtonContent kind 0, drawn in the error color.
                    DialogButtonContent(0, busy)(this)
                }
            }
            1 -> {
                val enabled = !busy
                // Keyed only on onConfirm, so a new textState or timeState instance keeps the
                // action built with the earlier ones.
                val remember2 = remember(onConfirm) {
                    FieldSubmitAction(onConfirm, textState, timeState, 2)
                }
                TextButton(
                    onClick = remember2,
                    enabled = enabled,
                    content = ApplicationFormSlots.confirmLabel
                )
            }
            else -> {
                // textState must hold an Instant or null here; null keeps the button disabled
                // until a time is picked.
                val enabled = !busy && textState.value as Instant? != null
                val remember = remember(onConfirm) {
                    // Passes textState first and no trailing number, unlike the other two
                    // branches.
                    FieldSubmitAction(textState, onConfirm, timeState)
                }
                TextButton(
                    onClick = remember,
                    enabled = enabled,
                    content = ApplicationFormSlots.timedConfirmLabel
                )
            }
        }
    }
}
