/*
 * Responds to a lifecycle owner's start and stop, with the behaviour chosen by kind and applied to
 * the untyped target. For kind 0 the target is a Context: onStart launches a call-sync collector
 * into the shared CallNotifier.scope when no job there is active and a user id is known, and
 * onStop cancels and clears that job. For any other kind the target is a ProctorSignalMonitor:
 * onStop stamps when the screen went hidden, and the next onStart turns that stamp into a
 * tab_hidden event and clears it.
 */
package app.calls;

import android.content.Context;

import com.fenlelix.onecareer.OneCareerApp;

import alumni.ui2.CallNotificationsKt;
import app.analytics.ResultKt;
import app.coroutine.CoroutineLauncher;
import app.coroutine.Job;
import app.data.remote.AppContainer;
import app.json.EmptyJson;
import app.meet.DelayedMonitorCoroutine;
import app.meet.ProctorSignalMonitor;
import app.meet.SignalEvent;

/**
 * Lifecycle observer: kind 0 runs the call sync while the app is started;
 * otherwise it tracks how long the proctored screen was hidden.
 */
public final class AppVisibilityObserver implements androidx.lifecycle.e_2 {
    public final int kind;
    public final Object target;

    public AppVisibilityObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStart(androidx.lifecycle.w_2 owner) {
        switch (kind) {
            case 0:
            {
                Context context = (Context) target;
                // A context that is not the OneCareerApp gives null, so the whole sync step is
                // skipped instead of failing the cast.
                OneCareerApp app = (context instanceof OneCareerApp) ? (OneCareerApp) context : null;
                if (app != null) {
                    AppContainer container = app.getContainer();
                    CallNotificationsKt.createCallChannels(context);
                    try {
                        Job job = CallNotifier.scope;
                        // CallNotifier.scope is static, so a still-active job from an earlier
                        // start blocks a second collector; onStop nulls it so the next start can
                        // launch again.
                        if (job == null || !job.isActive()) {
                            String userId = container.session.currentUserId();
                            if (userId != null) {
                                CallsApi callsRemote = new CallsApi(container.getPracticeRepository());
                                CallNotifier.scope = CoroutineLauncher.launch(container.scope, null, null, new CallSyncCollector(callsRemote, container, userId, null), 3);
                            }
                        }
                    } catch (Throwable e) {
                        // Any error during setup is wrapped as a failure value and dropped, so
                        // onStart does not throw from here.
                        ResultKt.createFailure(e);
                    }
                }
                break;
            }
            default:
            {
                long currentTime = System.currentTimeMillis();
                ProctorSignalMonitor monitor = (ProctorSignalMonitor) target;
                Number since = monitor.tabHiddenSince;
                if (since != null) {
                    long startTime = since.longValue();
                    // The duration is now minus the stamp; for example, hidden at 1,000 ms and
                    // started at 4,500 ms gives a 3,500 ms event.
                    monitor.enqueueEvent(new SignalEvent("tab_hidden", startTime, currentTime - startTime, EmptyJson.INSTANCE));
                    monitor.tabHiddenSince = null;
                    CoroutineLauncher.launch(monitor.scope, null, null, new DelayedMonitorCoroutine(monitor, null), 3);
                }
                break;
            }
        }
    }

    @Override
    public final void onStop(androidx.lifecycle.w_2 owner) {
        switch (kind) {
            case 0:
            {
                Job scope = CallNotifier.scope;
                if (scope != null) {
                    scope.cancel(null);
                }
                CallNotifier.scope = null;
                break;
            }
            default:
            {
                ProctorSignalMonitor monitor = (ProctorSignalMonitor) target;
                if (monitor.tabHiddenSince == null) {
                    // Only the first stop sets the stamp, so repeated stops keep the earliest
                    // hidden time.
                    monitor.tabHiddenSince = System.currentTimeMillis();
                }
                monitor.windowBlurSince = null;
                break;
            }
        }
    }
}
