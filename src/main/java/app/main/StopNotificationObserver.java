/*
 * Lifecycle observer that schedules one notification poll for the app each time its owner stops,
 * but only while the auth session status is SignedIn.
 */
package app.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.account2.SignedIn;

import app.attachments.NotificationPollScheduler;

import com.fenlelix.onecareer.OneCareerApp;

public final class StopNotificationObserver implements DefaultLifecycleObserver {
    public final OneCareerApp app;

    public StopNotificationObserver(OneCareerApp app) {
        this.app = app;
    }

    @Override // DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
        // Any other status value, including null, fails the instanceof test and skips scheduling.
        if (this.app.getContainer().getAuth().getSessionStatus().getValue() instanceof SignedIn) {
            NotificationPollScheduler.schedulePollOnce(this.app);
        }
    }
}
