package app.ui2

import app.data.remote.AppContainer

/** Calls the `my_gap_inputs` RPC with a forced refresh. */
internal class GapInputsLoader(private val c: AppContainer) {
    /**
     * The return type follows callRpc; refresh is always forced.
     */
    suspend operator fun invoke() =
        c.practiceRepository.callRpc("my_gap_inputs", forceRefresh = true)
}
