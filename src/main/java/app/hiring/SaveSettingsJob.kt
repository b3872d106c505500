/*
 * Saves a round's proctoring settings, then clears the saving flag and sets a success message. Any
 * error also clears the flag and stores a mapped error.
 */
package app.hiring

import kotlinx.coroutines.flow.update

class SaveSettingsJob(private val vm: RoundViewModel, private val settings: RoundProctoring) {
    suspend operator fun invoke() {
        try {
            val c = vm.repository.saveProctoring(vm.roundId, settings)
            // The credit note appears only when c > 0 and is singular only for exactly one: c = 1
            // gives " 1 credit used.", c = 3 gives " 3 credits used.", and c = 0 adds nothing.
            vm.state.update { s ->
                val creditNote = if (c > 0) " $c credit${if (c != 1) "s" else ""} used." else ""
                s.copy(savingProctoring = false, done = "Recording & AI review settings saved.$creditNote")
            }
        } catch (e: Throwable) {
            vm.state.update { it.copy(savingProctoring = false, error = ErrorState.map(e)) }
        }
    }
}
