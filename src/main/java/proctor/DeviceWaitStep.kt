package proctor

/** Coroutine body that runs [Repository.checkDevice] with the `devices` reason. */
class DeviceWaitStep(private val repo: Repository) {
    /**
     * Uses reason `devices`, which matches the RecordingState.messages devices entry.
     */
    suspend fun run() {
        repo.checkDevice("devices")
    }
}
