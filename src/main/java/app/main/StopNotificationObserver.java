package app.main;

import androidx.lifecycle.w_2;

import app.account2.SignedIn;

import app.attachments.NotificationPollScheduler;

import com.fenlelix.onecareer.OneCareerApp;
import com.fenlelix.onecareer.core.platform.NotificationPoller;

import n9.h0_2;

public final class StopNotificationObserver implements androidx.lifecycle.e_2 {
    public final OneCareerApp app;

    public StopNotificationObserver(OneCareerApp app) {
        this.app = app;
    }

    /**
     * Runs on every stop, but schedules one poll only while the session state is SignedIn; any
     * other state does nothing.
     */
    @Override // androidx.lifecycle.e_2
    public final void onStop(w_2 lifecycleOwner) {
        if (((h0_2) this.app.getContainer().accountStore.session.state).getValue() instanceof SignedIn) {
            NotificationPoller.Companion.getClass();
            NotificationPollScheduler.schedulePollOnce(this.app);
        }
    }
}
