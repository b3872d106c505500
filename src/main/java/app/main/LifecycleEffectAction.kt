/*
 * Acts as a one-argument callback whose branch picks the work: 0 launches
 * CancelAccountDeletionAction on the view model's scope, others call load(false).
 */
package app.main

import app.action.AccountViewModel
import app.action.CancelAccountDeletionAction
import app.action.EmptyMarker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LifecycleEffectAction(private val owner: AccountViewModel, private val branch: Int) : Function1<Any?, Any?> {
    override operator fun invoke(obj: Any?): Any? = when (branch) {
        0 -> {
            // Branch 0 expects a function argument; any other value, null included, makes this
            // cast throw.
            val previous = obj as Function1<*, *>
            val it = CancelAccountDeletionAction(owner, previous)
            owner.viewModelScope.launch(block = it)
            Unit
        }
        else -> {
            owner.load(false)
            EmptyMarker()
        }
    }
}
