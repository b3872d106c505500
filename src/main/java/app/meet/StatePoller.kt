package app.meet

/** Flushes the monitor's pending signals once. */
class StatePoller(private val owner: MeetSignalMonitor) {
    suspend operator fun invoke() {
        // A single on-demand flush; ConnectionChecker repeats this call every 5 s.
        owner.flushPending()
    }
}
