/*
 * Result callback for file selection that starts an upload coroutine in the captured scope. Kind 0
 * takes a PickedFile, sets the boolean state to true, and launches UploadPickedCoroutine. Kind 1
 * takes an UploadedFile and launches UploadFileCoroutine without touching the state first. Both
 * kinds pass the same captured dependencies to their coroutine and return Unit without waiting for
 * the upload to finish.
 */
package app.documents;

import app.util.function.Function1;

public final class ScreenActionHandler implements Function1 {
    public final int kind;
    public final app.util.coroutine.CoroutineScope scope;
    public final app.ui.compose.MutableState state;
    public final app.di.AppContainer contentLambda;
    public final android.content.Context context;
    public final app.actions2.ActionHandler navigator;
    public final app.menu.NavController session;
    public final app.ui.lists.SnackbarHostState keyValue;
    public final boolean enabled;

    public ScreenActionHandler(app.util.coroutine.CoroutineScope scope, app.ui.compose.MutableState state, app.di.AppContainer contentLambda, android.content.Context context, app.actions2.ActionHandler navigator, app.menu.NavController session, app.ui.lists.SnackbarHostState keyValue, boolean enabled) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
        this.contentLambda = contentLambda;
        this.context = context;
        this.navigator = navigator;
        this.session = session;
        this.keyValue = keyValue;
        this.enabled = enabled;
    }

    /**
     * The two constructors differ only in parameter order and in the kind they set. Here keyValue
     * comes second, while in the other constructor it comes last.
     */
    public ScreenActionHandler(app.util.coroutine.CoroutineScope scope, app.ui.lists.SnackbarHostState keyValue, app.ui.compose.MutableState state, app.di.AppContainer contentLambda, android.content.Context context, app.actions2.ActionHandler navigator, app.menu.NavController session, boolean enabled) {
        this.kind = 1;
        this.scope = scope;
        this.keyValue = keyValue;
        this.state = state;
        this.contentLambda = contentLambda;
        this.context = context;
        this.navigator = navigator;
        this.session = session;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                app.upload.PickedFile picked = (app.upload.PickedFile) value;
                // A null value is ignored: the state is not changed and nothing is launched.
                if (picked != null) {
                    app.ui.compose.MutableState state = this.state;
                    // The state is set before the launch, so it is already true by the time the
                    // coroutine starts.
                    app.privacy.VaultScreensKt.setBooleanState(state, true);
                    app.util.coroutine.CoroutineScope scope = this.scope;
                    app.ui.lists.SnackbarHostState keyValue = this.keyValue;
                    boolean enabled = this.enabled;
                    app.di.AppContainer contentLambda = this.contentLambda;
                    android.content.Context context = this.context;
                    app.actions2.ActionHandler navigator = this.navigator;
                    app.menu.NavController session = this.session;
                    app.documents.UploadPickedCoroutine cont = new app.documents.UploadPickedCoroutine(contentLambda, context, picked, navigator, scope, session, state, keyValue, enabled, null);
                    // The launched coroutine is not awaited, so it keeps running after this call
                    // returns.
                    app.util.coroutine.CoroutineLauncher.launch(scope, null, null, cont, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            default: {
                app.upload.UploadedFile uploaded = (app.upload.UploadedFile) value;
                if (uploaded != null) {
                    app.util.coroutine.CoroutineScope scope = this.scope;
                    app.menu.NavController session = this.session;
                    boolean enabled = this.enabled;
                    app.ui.lists.SnackbarHostState keyValue = this.keyValue;
                    app.ui.compose.MutableState state2 = this.state;
                    app.di.AppContainer contentLambda = this.contentLambda;
                    android.content.Context context = this.context;
                    app.actions2.ActionHandler navigator = this.navigator;
                    // In this kind the state goes to the coroutine as it is, without being set to
                    // true first.
                    app.documents.UploadFileCoroutine cont = new app.documents.UploadFileCoroutine(uploaded, keyValue, state2, contentLambda, context, navigator, scope, session, enabled, null);
                    app.util.coroutine.CoroutineLauncher.launch(scope, null, null, cont, 3);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
        }
    }
}
