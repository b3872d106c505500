package app.ui2

import app.data.remote.AppContainer

/** Calls the `my_target_roles` RPC with a forced refresh. */
internal class TargetRolesLoader(private val c: AppContainer) {
    /**
     * The return type follows callRpc; refresh is always forced.
     */
    suspend operator fun invoke() =
        c.practiceRepository.callRpc("my_target_roles", forceRefresh = true)
}
