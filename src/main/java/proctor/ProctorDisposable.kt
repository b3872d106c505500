/*
 * Holds three dispose handlers that undo proctoring setup. One releases the window guard and
 * screen pinning, reports the end phase and stops the recorder. One detaches a lifecycle observer
 * and a focus listener. One closes open presence and gaze periods and reports how long they
 * lasted.
 */
package proctor

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppContainer
import app.events.EventMaps
import app.window.WindowGuard
import kotlinx.coroutines.launch

private class ProctorDisposable(
    private val context: Context,
    private val container: AppContainer,
    private val activity: Activity?,
    private val sink: L0.b0_2<ProctorRecorder>,
) : L0.H_2 {
    override fun dispose() {
        // Lift the window restrictions and the screen pinning, then report the end of the session.
        if (Build.VERSION.SDK_INT >= 31 && activity != null) {
            // Guard release runs only on API 31 and above with an activity, and runCatching keeps
            // a failure here from stopping the rest of the teardown.
            runCatching { activity.window?.let { WindowGuard.release(it) } }
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // stopLockTask is called only when the system reports a non-zero lock-task mode, so an
        // unpinned session skips it.
        if (am != null && am.lockTaskModeState != 0 && activity != null) {
            runCatching { activity.stopLockTask() }
        }
        RecordingUi.dispatchEvent(sink, "phase", 0L, mapOf("phase" to "end", "client" to "android"))
        // The end phase is dispatched before stop() is launched on the container scope, so dispose
        // returns without waiting for the recorder to stop.
        container.scope.launch {
            sink.value.stop()
        }
    }
}

private class FocusDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val view: View?,
    private val focusListener: ViewTreeObserver.OnWindowFocusChangeListener,
) : L0.H_2 {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // The focus listener is removed only while the view tree observer is still alive; with a
        // null view only the lifecycle observer is removed.
        view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnWindowFocusChangeListener(focusListener)
    }
}

private class TrackerDisposable(
    private val stop: () -> Unit,
    private val presence: PresenceTracker,
    private val gaze: GazeTracker,
    private val sink: L0.b0_2<ProctorRecorder>,
) : L0.H_2 {
    override fun dispose() {
        stop()
        // Close the presence periods still open and report how long they lasted.
        val now = SystemClock.elapsedRealtime()
        val open = ArrayList<Pair<String, Long>>(2)
        presence.cameraCoveredSince?.let { open.add("camera_covered" to now - it) }
        presence.faceAbsentSince?.let { open.add("face_absent" to now - it) }
        presence.cameraCoveredSince = null
        presence.faceAbsentSince = null
        // Clearing the start times means a second dispose reports no presence durations.
        presence.lastSeenAt = null
        for ((kind, durationMs) in open) {
            RecordingUi.dispatchDuration(sink, kind, durationMs)
        }
        // A gaze-away period counts only once it reached the tracker's minimum length.
        val gazeNow = SystemClock.elapsedRealtime()
        var gazeAway: Pair<String, Long>? = null
        val since = gaze.awaySince
        if (since != null) {
            gaze.awaySince = null
            val durationMs = gazeNow - since
            // For example, awaySince 1,000 ms ago with minAwayMs 1,500 reports nothing, although
            // awaySince has already been cleared.
            if (durationMs >= gaze.minAwayMs) {
                gazeAway = "gaze_away" to durationMs
            }
        }
        gazeAway?.let {
            RecordingUi.dispatchEvent(sink, it.first, it.second, EventMaps.single("direction", gaze.direction))
        }
    }
}
