package alumni.ui

import app.data.remote.AppContainer

// Loads the caller's own internships through the my_internships RPC.
internal class MyInternshipsLoader(
    private val repository: AppContainer,
) : suspend () -> Any? {
    /**
     * This is a read-only call, and the untyped result goes back to the caller.
     */
    override suspend fun invoke(): Any? =
        repository
            .practiceRepository
            .callRpc("my_internships", readOnly = true)
}
