/*
 * Sends at most one pending batch of up to 50 events.
 */
package app.meet

internal suspend fun detectionWait(monitor: MeetSignalMonitor) = monitor.flushPending()
