package app.meet

/** Coroutine that runs `monitor.drainPendingEvents()` once. */
internal class DelayedMonitorCoroutine(private val monitor: ProctorSignalMonitor) {
    /**
     * Drains once with no delay of its own.
     */
    suspend fun run() { monitor.drainPendingEvents() }
}
