/*
 * Click handler, selected by kind, that acts only when online and otherwise starts an offline
 * notice routine. When online, most kinds set the MutableState to true, while kinds 1 and 2 store
 * a pair holding null and a fresh ContactsModel. When offline, each kind launches or calls a
 * notice routine with the captured scope and SnackbarHostState. The online flag is a final field
 * fixed at construction, so each call uses that captured value rather than reading connectivity at
 * click time.
 */
package app.documents;

import app.ui.compose.MutableState;
import app.ui.lists.SnackbarHostState;
import app.util.coroutine.CoroutineScope;
import app.util.function.Function0;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final boolean online;
    public final MutableState state;
    public final CoroutineScope scope;
    public final SnackbarHostState keyValue;

    public StateUpdateAction(boolean online, app.ui.compose.MutableState state, app.util.coroutine.CoroutineScope scope, app.ui.lists.SnackbarHostState keyValue, int kind) {
        this.kind = kind;
        this.online = online;
        this.state = state;
        this.scope = scope;
        this.keyValue = keyValue;
    }

    /**
     * This constructor only swaps the order of the scope and state parameters. It fills the same
     * fields and also takes kind explicitly.
     */
    public StateUpdateAction(boolean online, CoroutineScope scope, MutableState state, SnackbarHostState keyValue, int kind) {
        this.kind = kind;
        this.online = online;
        this.scope = scope;
        this.state = state;
        this.keyValue = keyValue;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                if (this.online) {
                    this.state.setValue(true);
                } else {
                    SnackbarNoticeCoroutine sel = new SnackbarNoticeCoroutine(this.keyValue, null);
                    app.util.coroutine.CoroutineLauncher.launch(this.scope, null, null, sel, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 1: {
                if (this.online) {
                    // A new ContactsModel and Pair2 are built on every online call, so the state
                    // always receives a fresh instance.
                    app.contacts.ContactsModel value = new app.contacts.ContactsModel(511, null, null, null, null, null, null, null);
                    app.util.coroutine.Pair2 pair = new app.util.coroutine.Pair2(null, value);
                    this.state.setValue(pair);
                } else {
                    app.contacts.OfflineNoticeCoroutine sel = new app.contacts.OfflineNoticeCoroutine(this.keyValue, null);
                    app.util.coroutine.CoroutineLauncher.launch(this.scope, null, null, sel, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 2: {
                if (this.online) {
                    app.contacts.ContactsModel value2 = new app.contacts.ContactsModel(511, null, null, null, null, null, null, null);
                    app.util.coroutine.Pair2 pair2 = new app.util.coroutine.Pair2(null, value2);
                    this.state.setValue(pair2);
                } else {
                    // Kind 2 differs from kind 1 only in the offline routine it launches.
                    app.contacts.OfflineRetryCoroutine sel = new app.contacts.OfflineRetryCoroutine(this.keyValue, null);
                    app.util.coroutine.CoroutineLauncher.launch(this.scope, null, null, sel, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 3: {
                if (this.online) {
                    this.state.setValue(true);
                } else {
                    // Kinds 3 to 5 do the same thing: when offline, they call a helper with the
                    // fixed message "Needs internet" instead of building a coroutine object here.
                    app.campaigns.ProfileSectionsKt.launchProfileAction(this.scope, this.keyValue, "Needs internet");
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 4: {
                if (this.online) {
                    this.state.setValue(true);
                } else {
                    app.campaigns.ProfileSectionsKt.launchProfileAction(this.scope, this.keyValue, "Needs internet");
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 5: {
                if (this.online) {
                    this.state.setValue(true);
                } else {
                    app.campaigns.ProfileSectionsKt.launchProfileAction(this.scope, this.keyValue, "Needs internet");
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            default: {
                if (this.online) {
                    this.state.setValue(true);
                } else {
                    // The default branch covers kind 6 and every higher value. When offline, it
                    // launches DeleteProjectAction with only the snackbar host.
                    app.project.DeleteProjectAction sel = new app.project.DeleteProjectAction(this.keyValue, null);
                    app.util.coroutine.CoroutineLauncher.launch(this.scope, null, null, sel, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
        }
    }
}
