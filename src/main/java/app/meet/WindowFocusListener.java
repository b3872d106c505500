/*
 * Watches window focus for a MeetSignalMonitor. On losing focus, it records the current wall-clock
 * time in windowBlurSince. On gaining focus outside multi-window mode, it calls flushWindowBlur.
 */
package app.meet;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final MeetSignalMonitor monitor;

    public WindowFocusListener(MeetSignalMonitor meetSignalMonitor) {
        this.monitor = meetSignalMonitor;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        MeetSignalMonitor meetSignalMonitor = this.monitor;
        long currentTimeMillis = System.currentTimeMillis();
        if (!z) {
            // No start time is recorded while tabHiddenSince or windowBlurSince is already set or
            // meetSession yields true, so an earlier start time is kept.
            if (meetSignalMonitor.tabHiddenSince != null || meetSignalMonitor.windowBlurSince != null || ((Boolean) meetSignalMonitor.meetSession.e()).booleanValue()) {
                return;
            }
            meetSignalMonitor.windowBlurSince = Long.valueOf(currentTimeMillis);
        } else if (!meetSignalMonitor.activity.isInMultiWindowMode()) {
            meetSignalMonitor.flushWindowBlur();
        }
    }
}
