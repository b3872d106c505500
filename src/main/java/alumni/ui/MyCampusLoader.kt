package alumni.ui

import app.data.remote.AppContainer

// Loads the caller's own campus rows through the my_campus RPC.
internal class MyCampusLoader(
    private val repository: AppContainer,
) : suspend () -> Any? {
    /**
     * This is a read-only call, and the untyped result goes back to the caller.
     */
    override suspend fun invoke(): Any? =
        repository
            .practiceRepository
            .callRpc("my_campus", readOnly = true)
}
