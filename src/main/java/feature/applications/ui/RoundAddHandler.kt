/*
 * Builds a dialog callback: kind 0 clears the state, shows the text and refreshes, and any other
 * kind adds the next round.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState
import dialogs.Dialog

fun <T> RoundAddHandler(controller: AppDetailLoader, state: MutableState<T?>, kind: Int): (Any?) -> Unit = (if (kind == 0) {
    { msg -> val text = msg as String; state.value = null; controller.showMessage(text); controller.refresh() }
} else {
    // The new round is numbered after the highest existing one.
    { form -> val addType = form as LifeStageOption; val toast = Dialog(state, 4)
        // A missing or failed load counts as no rounds.
        val rounds = controller.applicationsRepository.value.dataOrNull()?.rounds ?: emptyList()
        // With rounds 1 and 3 present, nextNo is 4; with none, it is 1.
        val nextNo = (rounds.maxOfOrNull { it.roundNo } ?: 0) + 1
        controller.runAction("round", "Round $nextNo added — saved on your phone, syncs when online.", false, toast, AddRoundJob(controller, nextNo, addType)) } })
