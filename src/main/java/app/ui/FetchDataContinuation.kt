package app.ui

/** Coroutine block that loads the jobs of the view model's session and returns them. */
internal class FetchDataContinuation(private val params: SessionViewModel3) : suspend () -> Any? {
    /**
     * Typed Any? to fit the untyped loader signature. The result is the session's jobs.
     */
    override suspend operator fun invoke() = params.repository.jobs(params.sessionId)
}
