package proctor

/** Coroutine body that runs [Repository.checkDevice] with the `devices` reason. */
class DeviceRecoverStep(private val repo: Repository) {
    /**
     * Passes `devices`, the messages key for an unusable camera or microphone.
     */
    suspend fun run() {
        repo.checkDevice("devices")
    }
}
