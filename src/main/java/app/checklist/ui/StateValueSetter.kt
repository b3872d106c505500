/*
 * A reusable click handler that writes a fixed string into a star-projected Compose state. Kind
 * decides how the string merges with the current value: set one field of a draft or filter copy,
 * toggle membership, toggle a nullable selection, or assign outright. The state's current value
 * must match the type its kind casts to, or invoke throws ClassCastException.
 */
package app.checklist.ui

import androidx.compose.runtime.MutableState
import app.contacts.ContactsModel
import app.hiring.QuestionDraft
import app.hiring.ResultFilters
import app.review.ReviewDraft

/** Click handler that writes [value] into a state; [kind] picks how it is merged with the current value. */
class StateValueSetter(private val value: String, state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * This unchecked cast never fails itself; a wrong value type appears only when a branch casts
     * target.value.
     */
    @Suppress("UNCHECKED_CAST")
    private val target = state as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> target.value = (target.value as ReviewDraft).copy(body = value)
            // Relations toggle: a present value is removed and an absent one added.
            8 -> {
                val model = target.value as ContactsModel
                target.value = model.copy(
                    relations = if (value in model.relations) model.relations - value else model.relations + value,
                )
            }
            // Kinds 10 and 14 toggle selection: current "a" with value "a" becomes null, otherwise
            // it becomes value.
            10 -> target.value = if ((target.value as String?) != value) value else null
            12 -> {
                // Given {"x"}, value "x" leaves an empty set and "y" gives {"x","y"}.
                val set = target.value as Set<String>
                target.value = if (value in set) set - value else set + value
            }
            14 -> target.value = if ((target.value as String?) != value) value else null
            19 -> target.value = (target.value as ResultFilters).copy(integrity = value)
            20 -> target.value = (target.value as ResultFilters).copy(trustBand = value)
            21 -> target.value = (target.value as ResultFilters).copy(decision = value)
            22 -> target.value = (target.value as ResultFilters).copy(state = value)
            27 -> target.value = (target.value as QuestionDraft).copy(qtype = value)
            28 -> target.value = (target.value as QuestionDraft).copy(roundType = value)
            else -> target.value = value
        }
    }
}
