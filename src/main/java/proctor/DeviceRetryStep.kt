package proctor

/** Coroutine body that runs [Repository.checkDevice] with the `devices` reason. */
class DeviceRetryStep(private val repo: Repository) {
    /**
     * Same call as DeviceCheckStep: reason `devices`, which is a RecordingState.messages key.
     */
    suspend fun run() {
        repo.checkDevice("devices")
    }
}
