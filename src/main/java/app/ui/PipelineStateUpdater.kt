/*
 * Callable that writes text into the pipeline model's state and clears any result; mode picks
 * which field it sets.
 */
package app.ui

import kotlinx.coroutines.flow.update

class PipelineStateUpdater(
    private val model: PipelineModel,
    private val text: String,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Mode 0 sets roundType and every other value sets mode; both paths null the result.
            0 -> model.state.update { it.copy(roundType = text).copy(result = null) }
            else -> model.state.update { it.copy(mode = text).copy(result = null) }
        }
    }
}
