/*
 * Builds a single-argument callback whose kind decides how value and target are cast and what gets
 * written. Kinds 0 and 1 replace the item at index inside a view model's state flow. Kind 2 sets
 * an entry in a snapshot list. Kinds 3 and above fill in accessibility semantics. A mismatched
 * type throws a ClassCastException when the callback runs.
 */
package app.tortevan

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.proof.ProofViewModel
import kotlinx.coroutines.flow.update

// One callback per kind; the target's type depends on the kind.
@Suppress("UNCHECKED_CAST")
internal class CareerStateUpdater(private val index: Int, private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The kind sets the types: 0 takes a PathOption and a TorteVanViewModel, 1 takes text and a
        // ProofViewModel, 2 takes text and a list, and the rest write semantics.
        when (kind) {
            0 -> {
                val option = value as PathOption
                val viewModel = target as TorteVanViewModel
                // The option at index is replaced and edited is set. An index out of range changes
                // no option but still marks edited and recalculates.
                viewModel.mutableState.update { current ->
                    current.copy(
                        options = current.options.mapIndexed { i, item -> if (i == index) option else item },
                        edited = true,
                    )
                }
                // This runs after the update, so recalculate sees the new option.
                viewModel.recalculate()
            }
            1 -> {
                val text = value as String
                val viewModel = target as ProofViewModel
                viewModel.mutableState.update { current ->
                    current.copy(
                        answers = current.answers.mapIndexed { i, answer -> if (i == index) text.take(2000) else answer },
                    )
                }
            }
            // An index outside the list throws IndexOutOfBoundsException.
            2 -> {
                (target as SnapshotStateList<String>)[index] = value as String
            }
            // For example, target "Match" with index 72 gives "Match: 72 out of 100".
            3 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "${target as String}: $index out of 100"
            }
            4 -> {
                // For example, index 3 with an 8-item list reads "3 of 8 lessons done".
                val size = (target as ArrayList<*>).size
                (value as SemanticsPropertyReceiver).contentDescription = "$index of $size lessons done"
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.role = Role.RadioButton
                // The item counts as selected only when the state's value equals index, so a null
                // value selects nothing.
                receiver.selected = (target as State<Int?>).value == index
            }
        }
    }

}
