package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Reveals (kind 0) or hides (other kinds) one masked field of a [PlacementViewModel]. */
class FieldUpdater(private val owner: PlacementViewModel, private val opener: FieldMask, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            val field = opener.field
            // The reveal runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            owner.viewModelScope.launch { owner.reveal(field) }
        } else {
            // Cancel a pending reveal of the field, then drop its revealed value.
            val field = opener.field
            owner.jobs.remove(field)?.cancel(null)
            owner.state.update { it.copy(revealed = it.revealed - field) }
        }
    }
}
