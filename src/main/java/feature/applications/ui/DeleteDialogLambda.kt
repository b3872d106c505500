/*
 * Renders a dialog's confirm button in one of three modes picked by kind. Every mode calls
 * onConfirm with the current values of both states, and the locked flag disables the button in
 * each. The modes differ only in what else the button needs before it is enabled and in which
 * label it shows.
 */
package feature.applications.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.time.Instant

class DeleteDialogLambda(
    private val kind: Int,
    private val onConfirm: (Any?, Any?) -> Unit,
    private val inputState: MutableState<*>,
    private val targetState: MutableState<*>,
    private val locked: Boolean,
) : @Composable () -> Unit {
    /**
     * Defaults kind to 2, the mode that requires the typed confirmation word.
     */
    constructor(
        onConfirm: (Any?, Any?) -> Unit,
        inputState: MutableState<*>,
        targetState: MutableState<*>,
        locked: Boolean,
    ) : this(2, onConfirm, inputState, targetState, locked)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // This mode checks only the lock; the click reads both states when pressed, not
                // when composed.
                Button(
                    onClick = { onConfirm(inputState.value, targetState.value) },
                    enabled = !locked,
                ) {
                    ConfirmButtonLabel(locked)
                }
            }
            1 -> {
                // needs a picked instant before it can be confirmed
                val enabled = !locked && (inputState.value as Instant?) != null
                Button(
                    onClick = { onConfirm(inputState.value, targetState.value) },
                    enabled = enabled,
                ) {
                    DateButtonLabel(locked)
                }
            }
            else -> {
                // Trimming and uppercasing mean " delete " also enables the button; a null or
                // non-String input makes the cast throw during composition.
                val enabled = !locked && (inputState.value as String).trim().uppercase() == "DELETE"
                Button(
                    onClick = { onConfirm(inputState.value, targetState.value) },
                    enabled = enabled,
                ) {
                    DeleteButtonLabel(locked)
                }
            }
        }
    }
}
