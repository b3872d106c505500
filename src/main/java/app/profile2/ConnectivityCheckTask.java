/*
 * Gates a user action on connectivity: provide either records success in a Compose state or, when
 * offline, launches a coroutine that is handed the snackbar host. The kind field picks the branch;
 * kinds 0 to 3 store Boolean.TRUE when online, while kind 4 and every other value store a pair
 * holding a new ContactForm built with null fields. Each offline branch starts its own coroutine
 * in the given scope, and every path returns Unit without waiting for it.
 */
package app.profile2;

import app.analytics.ProfileSections;
import app.attachments2.DeleteOfflineLambda;
import app.contacts2.ContactForm;
import app.contacts2.OfflineNotice;
import app.contacts2.OfflineNoticeRetry;
import app.functional.ValueProvider;
import app.projects.DeleteProjectAction;
import coroutines.launch.CoroutineLauncher;
import coroutines.scope.CoroutineScope;
import lang.Pair2;
import lang.Unit;
import material.SnackbarHost2;
import runtime.MutableState;

public final class ConnectivityCheckTask implements ValueProvider {
    public final int kind;
    public final boolean online;
    public final MutableState state;
    public final CoroutineScope scope;
    public final SnackbarHost2 client;

    /**
     * Both constructors set the same fields; they differ only in the order of the scope and state
     * parameters.
     */
    public ConnectivityCheckTask(boolean online, MutableState state, CoroutineScope scope, SnackbarHost2 client, int kind) {
        this.kind = kind;
        this.online = online;
        this.state = state;
        this.scope = scope;
        this.client = client;
    }

    public ConnectivityCheckTask(boolean online, CoroutineScope scope, MutableState state, SnackbarHost2 client, int kind) {
        this.kind = kind;
        this.online = online;
        this.scope = scope;
        this.state = state;
        this.client = client;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            // Kinds 0 and 1 share one branch: online sets the state to true, offline calls
            // launchProfileUpdate with the fixed text "Needs internet".
            case 0: 
            case 1:
                if (online) {
                    Boolean trueValue = Boolean.TRUE;
                    state.setValue(trueValue);
                    return Unit.INSTANCE;
                }
                ProfileSections.launchProfileUpdate(scope, client, "Needs internet");
                return Unit.INSTANCE;
            case 2: {
                if (online) {
                    state.setValue(Boolean.TRUE);
                } else {
                    DeleteProjectAction action = new DeleteProjectAction(client, null);
                    CoroutineLauncher.launch(scope, null, null, action, 3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (online) {
                    state.setValue(Boolean.TRUE);
                } else {
                    DeleteOfflineLambda action = new DeleteOfflineLambda(client, null);
                    CoroutineLauncher.launch(scope, null, null, action, 3);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                if (online) {
                    // A new form is built on each online call, so any earlier pair in the state is
                    // replaced rather than edited.
                    ContactForm form = new ContactForm(511, null, null, null, null, null, null, null);
                    Pair2 pair = new Pair2(null, form);
                    state.setValue(pair);
                } else {
                    OfflineNotice notice = new OfflineNotice(client, null);
                    CoroutineLauncher.launch(scope, null, null, notice, 3);
                }
                return Unit.INSTANCE;
            }
            // Reached by kind 5 and any other unlisted value, including negatives; kind 7, for
            // example, takes this branch and, when offline, launches OfflineNoticeRetry rather
            // than OfflineNotice.
            default: {
                if (online) {
                    ContactForm form = new ContactForm(511, null, null, null, null, null, null, null);
                    Pair2 pair = new Pair2(null, form);
                    state.setValue(pair);
                } else {
                    OfflineNoticeRetry notice = new OfflineNoticeRetry(client, null);
                    CoroutineLauncher.launch(scope, null, null, notice, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
