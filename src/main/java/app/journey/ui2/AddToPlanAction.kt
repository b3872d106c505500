/*
 * Acts as a click handler chosen by kind: kind 0 adds the typed title to the selected journey
 * through runAction, and any other kind clears the scope and sets the shared state to true.
 */
package app.journey.ui2

import androidx.compose.runtime.MutableState

internal class AddToPlanAction(
    private val viewModel: JourneyViewModel,
    private val titleState: MutableState<Any>,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val title = titleState.value as String
                val selectedId = viewModel._ui.value.selectedId
                if (selectedId != null && title.isNotBlank()) viewModel.runAction(
                    "personal",
                    "Added to your plan ✓"
                ) {
                    AddPersonalJourneyContinuation(viewModel, selectedId, title).run()
                }
                // Clears the field even when nothing was added.
                titleState.value = ""
            }
            else -> {
                viewModel.selectScope(null)
                titleState.value = true
            }
        }
    }
}
