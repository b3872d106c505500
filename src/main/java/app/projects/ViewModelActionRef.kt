/*
 * Dispatches a no-argument callback to one receiver, with kind choosing both the method and the
 * type the receiver is cast to. Most kinds, and any unknown kind through else, call
 * Navigator.openHome. The others reset the proof UI, start a named task on a ShieldViewModel or
 * TransitionStore, reload or refresh a store, or dismiss its message. Kind and receiver must be
 * paired at construction, because a mismatch only throws when invoke casts.
 */
package app.projects

import app.data.load.LoadState
import app.feature.Navigator
import app.jobs.ui.JobSwitchViewModel
import app.jobs.ui.KitAction
import app.jobs.ui.TransitionDetail
import app.jobs.ui.TransitionStore
import app.navigation.ProofUi
import app.shield.ProposePlanAction
import app.shield.ShieldViewModel
import app.storage.StorageViewModel
import com.fenlelix.onecareer.feature.proof.ProofSession
import kotlinx.coroutines.flow.update

// Bound method reference used as a no-arg callback; kind selects the target.
internal class ViewModelActionRef(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    /**
     * The receiver is typed Any, so nothing checks that it fits kind until this cast runs.
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as Navigator).openHome()
            1 -> (receiver as Navigator).openHome()
            // update swaps in a fresh ProofUi(), which discards the whole previous UI state.
            2 -> (receiver as ProofSession).uiState.update { ProofUi() }
            3 -> (receiver as Navigator).openHome()
            4 -> (receiver as Navigator).openHome()
            5 -> (receiver as Navigator).openHome()
            6 -> (receiver as Navigator).openHome()
            7 -> (receiver as Navigator).openHome()
            8 -> (receiver as Navigator).openHome()
            9 -> (receiver as Navigator).openHome()
            10 -> (receiver as Navigator).openHome()
            11 -> (receiver as Navigator).openHome()
            // The same ShieldViewModel is both the runner and the argument of ProposePlanAction,
            // under the task key "plan".
            12 -> {
                val shield = receiver as ShieldViewModel
                shield.runTask("plan", ProposePlanAction(shield))
            }
            13 -> (receiver as Navigator).openHome()
            14 -> (receiver as Navigator).openHome()
            // Kinds 15 to 17 all do the same refresh.
            15 -> (receiver as StorageViewModel).refresh()
            16 -> (receiver as StorageViewModel).refresh()
            17 -> (receiver as StorageViewModel).refresh()
            18 -> (receiver as TransitionStore).reload()
            19 -> (receiver as Navigator).openHome()
            20 -> (receiver as TransitionStore).dismissMessage()
            21 -> (receiver as TransitionStore).dismissMessage()
            // The detail is read from detailSource when clicked, not when the reference is
            // created. Because the cast is nullable, a missing detail reaches KitAction as null.
            22 -> {
                val transitions = receiver as TransitionStore
                val detail = (transitions.detailSource.state.value as LoadState<*>).data() as TransitionDetail?
                transitions.launchTask("kit", block = KitAction(transitions, detail))
            }
            // Kinds 23 to 26 mirror 18 to 21 on JobSwitchViewModel: reload, home, then
            // dismissMessage twice.
            23 -> (receiver as JobSwitchViewModel).reload()
            24 -> (receiver as Navigator).openHome()
            25 -> (receiver as JobSwitchViewModel).dismissMessage()
            26 -> (receiver as JobSwitchViewModel).dismissMessage()
            27 -> (receiver as Navigator).openHome()
            28 -> (receiver as Navigator).openHome()
            else -> (receiver as Navigator).openHome()
        }
    }
}
