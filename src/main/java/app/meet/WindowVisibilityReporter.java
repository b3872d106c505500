/*
 * Runs one check of a ProctorSignalMonitor's window state, updating its timestamps and reporting
 * long blur or hidden periods through its logger. invoke builds a fresh copy bound to the same
 * monitor and runs it with Unit. Each run may open or flush a blur period and feeds the camera
 * detector. It then logs window_blur and tab_hidden once per period, when each has lasted at least
 * 1500 ms. Keys kept in seenKeys stop repeat reports across runs.
 */
package app.meet;

import app.ui.PortalLambdas2;
import B7.Unit;
import F7.Continuation;
import G7.CoroutineSingletons;
import H7.SuspendLambda;
import Q7.Function2;

import android.app.Activity;

import java.util.HashSet;

public final class WindowVisibilityReporter extends SuspendLambda implements Function2 {
    public final ProctorSignalMonitor proctorSignalMonitor;

    public WindowVisibilityReporter(ProctorSignalMonitor proctorSignalMonitor, Continuation completion) {
        super(2, completion);
        this.proctorSignalMonitor = proctorSignalMonitor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WindowVisibilityReporter(this.proctorSignalMonitor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WindowVisibilityReporter) create((k9.A_2) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        ProctorSignalMonitor proctorSignalMonitor = this.proctorSignalMonitor;
        Activity activity = proctorSignalMonitor.activity;
        // A blur period opens only in multi-window mode and only while neither a hidden period nor
        // a blur period is open, so an existing start time is never overwritten.
        if (activity.isInMultiWindowMode() && proctorSignalMonitor.tabHiddenSince == null && proctorSignalMonitor.windowBlurSince == null) {
            long nowMs = System.currentTimeMillis();
            proctorSignalMonitor.windowBlurSince = new Long(nowMs);
        }
        // Once the activity is out of multi-window mode and has focus again, the monitor closes
        // the blur period. windowBlurSince is read again below, after this call.
        if (!activity.isInMultiWindowMode() && activity.hasWindowFocus()) {
            proctorSignalMonitor.flushWindowBlur();
        }
        long nowMs2 = System.currentTimeMillis();
        boolean hiddenLongEnough = true;
        // The value passed on is the negation of the boolean returned by onSignal.e().
        boolean isScreenOff = !((Boolean) proctorSignalMonitor.onSignal.e()).booleanValue();
        C7.y_2 params = C7.y_2.s;
        proctorSignalMonitor.cameraOffDetector.update(isScreenOff, nowMs2, params);
        Unit unit = null;
        Number blurSince = proctorSignalMonitor.windowBlurSince;
        PortalLambdas2 portalLambdas2 = proctorSignalMonitor.logger;
        HashSet hashSet = proctorSignalMonitor.seenKeys;
        if (blurSince != null) {
            long startMs = blurSince.longValue();
            long durationMs = nowMs2 - startMs;
            // For example, a blur that started at 10000 checked at 11600 lasts 1600 ms, which
            // reaches the limit. Checked at 11400, the same blur lasts 1400 ms and is not reported
            // yet.
            boolean durationExceeded = durationMs >= 1500;
            // The key includes the start time, so add returns false on later runs for the same
            // period and the event is logged only once. A new period with another start logs
            // again. The key is recorded only after the threshold is met.
            if (durationExceeded && hashSet.add("window_blur:" + startMs)) {
                // A throwing logger is passed to the analytics handler, so the check still goes on
                // to the hidden-period test.
                try {
                    portalLambdas2.invoke("window_blur", new Long(durationMs));
                } catch (Throwable th) {
                    app.analytics.D_2.a(th);
                }
            }
        }
        Number hiddenSince = proctorSignalMonitor.tabHiddenSince;
        if (hiddenSince != null) {
            long startMs2 = hiddenSince.longValue();
            long durationMs2 = nowMs2 - startMs2;
            // The hidden period uses the same 1500 ms threshold and the same once-per-start-time
            // key scheme as the blur period.
            if (durationMs2 < 1500) {
                hiddenLongEnough = false;
            }
            if (hiddenLongEnough && hashSet.add("tab_hidden:" + startMs2)) {
                try {
                    portalLambdas2.invoke("tab_hidden", new Long(durationMs2));
                } catch (Throwable th2) {
                    app.analytics.D_2.a(th2);
                }
            }
            // The result is Unit only when a hidden period is open; otherwise it is null.
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
