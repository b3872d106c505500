/*
 * Callback that receives the result of a file choice and starts an import coroutine in the
 * captured LaunchScope. The kind field, set by whichever constructor is used, decides whether the
 * argument is treated as a ScanResult or a PickedFile and which import lambda receives the
 * captured container, context, haptics, navigator, snackbar host, store and replace flag. A null
 * argument starts nothing, and either path returns Unit.
 */
package app.attachments2;

import android.content.Context;

import app.attachments.PickedFile;
import app.attachments.ScanResult;
import coroutines.CoroutineLauncher;
import app.data.remote.AppContainer;
import app.ai.ui.HapticHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import material.SnackbarHost2;
import app.feature.Navigator;
import runtime.StateHolder;
import scopes.LaunchScope;
import app.ui3.VaultScreens;

public final class FileImportHandler implements Function1 {
    /**
     * 0 from the first constructor, 1 from the second; invoke treats any value other than 0 as the
     * picked-file path.
     */
    public final int kind;

    public final LaunchScope scope;

    public final StateHolder store;

    public final AppContainer importer;

    public final Context context;

    public final HapticHelper haptic;

    public final Navigator callbacks;

    public final SnackbarHost2 snackbarHost;

    public final boolean replace;

    public FileImportHandler(LaunchScope scope, StateHolder store, AppContainer importer, Context context, HapticHelper haptic, Navigator callbacks, SnackbarHost2 snackbarHost, boolean replace) {
        this.kind = 0;
        this.scope = scope;
        this.store = store;
        this.importer = importer;
        this.context = context;
        this.haptic = haptic;
        this.callbacks = callbacks;
        this.snackbarHost = snackbarHost;
        this.replace = replace;
    }

    /**
     * Takes the same values as the first constructor in a different parameter order; only that
     * order and the kind it sets differ.
     */
    public FileImportHandler(LaunchScope scope, SnackbarHost2 snackbarHost, StateHolder store, AppContainer importer, Context context, HapticHelper haptic, Navigator callbacks, boolean replace) {
        this.kind = 1;
        this.scope = scope;
        this.snackbarHost = snackbarHost;
        this.store = store;
        this.importer = importer;
        this.context = context;
        this.haptic = haptic;
        this.callbacks = callbacks;
        this.replace = replace;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ScanResult scanResult = (ScanResult) obj;
                if (scanResult != null) {
                    StateHolder store = this.store;
                    // Sets the store flag to true before launching, so it is already set when the
                    // scan import starts; the picked-file path leaves the flag untouched.
                    VaultScreens.setFlagState(store, true);
                    LaunchScope scope = this.scope;
                    CoroutineLauncher.launch(scope, null, null, new ScanImportLambda(this.importer, this.context, scanResult, this.haptic, scope, this.callbacks, store, this.snackbarHost, this.replace, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                PickedFile pickedFile = (PickedFile) obj;
                if (pickedFile != null) {
                    // The same scope both launches the lambda and is passed into it.
                    LaunchScope scope = this.scope;
                    CoroutineLauncher.launch(scope, null, null, new PickedFileImportLambda(pickedFile, this.snackbarHost, this.store, this.importer, this.context, this.haptic, scope, this.callbacks, this.replace, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
