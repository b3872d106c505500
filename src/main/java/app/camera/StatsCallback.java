/*
 * Bridges two callback styles, a task failure callback and the WebRTC stats callback, to one
 * waiting continuation. On failure it resumes with null for kind 0 and with an empty string
 * otherwise. Delivered stats resume it with the report.
 */
package app.camera;

import app.tasks.FailureCallback;

import app.coroutine.PendingContinuation;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

public final class StatsCallback implements FailureCallback, RTCStatsCollectorCallback {
    public final int kind;
    public final PendingContinuation continuation;

    public StatsCallback(PendingContinuation pendingContinuation, int kind) {
        this.kind = kind;
        this.continuation = pendingContinuation;
    }

    @Override
    public void onError(Exception exception) {
        switch (this.kind) {
            case 0:
                this.continuation.resumeWith(null);
                return;
            default:
                this.continuation.resumeWith("");
                return;
        }
    }

    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        PendingContinuation pendingContinuation = this.continuation;
        // Resumes only while the continuation is still active, so a report arriving after
        // cancellation or completion is dropped.
        if (pendingContinuation.isActive()) {
            pendingContinuation.resumeWith(report);
        }
    }
}
