/*
 * Lifecycle observer that runs when its owner stops. It reads the current session state from the
 * auth repository and starts notification polling only if that state is SignedIn.
 */
package app.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.auth.SignedIn;

import stateflow.MutableStateFlow;

import com.fenlelix.onecareer.OneCareerApp;

import polling.NotificationPollerCompanion;

public final class NotificationPollerObserver implements DefaultLifecycleObserver {

    /**
     * Application whose container supplies the auth repository and which is handed to the poller.
     */
    public final OneCareerApp app;

    public NotificationPollerObserver(OneCareerApp oneCareerApp) {
        this.app = oneCareerApp;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        OneCareerApp oneCareerApp = this.app;
        // Start polling for notifications when the app stops while signed in
        if (((MutableStateFlow) oneCareerApp.getContainer().authRepository.sessionStore.state).getValue() instanceof SignedIn) {
            NotificationPollerCompanion.startPolling(oneCareerApp);
        }
    }
}
