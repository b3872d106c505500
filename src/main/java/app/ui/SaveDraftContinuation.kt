package app.ui

/** Saves [kind]/[key] for the view model's current session. */
class SaveDraftContinuation(
    private val service: TorteVanViewModel,
    private val kind: String,
    private val key: String,
) : suspend () -> Unit {
    /**
     * sessionId is read when this runs, not when it is built.
     */
    override suspend fun invoke() {
        service.repository.save(service.sessionId, kind, key)
    }
}
