package app.screens

import H0.k6_2

class SuspendLoad(
    private val repository: k6_2,
    private val key: String,
) {
    /**
     * Suspends until repository.b(key) completes; nothing is returned to the caller.
     */
    suspend operator fun invoke() {
        repository.b(key)
    }
}
