package proctor

/** Coroutine body that runs [Repository.collectStatus]. */
class CollectStatusStep(private val repo: Repository) {
    /**
     * Suspends until collectStatus returns; its exceptions reach the caller.
     */
    suspend fun run() {
        repo.collectStatus()
    }
}
