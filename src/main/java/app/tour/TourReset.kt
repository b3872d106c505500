package app.tour

/**
 * Reset EVERY chapter's progress with a single backend tour_reset_all call.
 * The local cache is cleared only once the call succeeds. Reports via
 * [onResult] whether it did.
 */
internal suspend fun TourController.resetTour(onResult: (Boolean) -> Unit) {
    // Only reset the cache once the call lands.
    val result = runCatching { rest.callRpc("tour_reset_all") }
    val ok = !result.isFailure
    if (ok) {
        chapters = emptyMap()
        pendingChapter = null
    }
    // runCatching also catches CancellationException, so a cancelled call reports false and keeps
    // the cache.
    onResult(ok)
}
