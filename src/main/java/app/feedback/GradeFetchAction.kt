package app.feedback

/** Fetches the grade via the `my_grade` RPC. */
class GradeFetchAction(
    private val repository: SuspendCallRunner,
) {
    /**
     * Returns the raw RPC result untyped, so callers must cast it.
     */
    suspend operator fun invoke(): Any? {
        return repository.context.client().callRpc("my_grade", single = true)
    }
}
