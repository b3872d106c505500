package proctor

/** Coroutine body that runs [Repository.checkDevice] with the `devices` reason. */
class DeviceCheckStep(private val repo: Repository) {
    /**
     * Passes reason `devices`, which is also a key of RecordingState.messages.
     */
    suspend fun run() {
        repo.checkDevice("devices")
    }
}
