/*
 * Handles a save request for one profile text field, with every input captured at construction.
 * When label is false it only launches a NoticeJob on the snackbar host. When label is true and
 * token is false it writes the new text into the state and launches a FieldSaveJob. When both are
 * true it does nothing, and every path returns Unit.INSTANCE.
 */
package app.profile;

import app.ai.ui.HapticHelper;
import app.functional.ValueProvider;
import base.Unit;
import kotlinx.serialization.json.JsonObject;
import launcher.CoroutineLauncher;
import material.SnackbarHost2;
import runtime.MutableState;
import scopes.CoroutineScope;

public final class NameSaveAction implements ValueProvider {
    public final MutableState $field;
    public final PortfolioRepository $scope;
    public final HapticHelper appScope;
    public final JsonObject client;
    public final String field;
    public final boolean label;
    public final SnackbarHost2 repository;
    public final CoroutineScope state;
    public final boolean token;
    public final String key;

    public NameSaveAction(boolean z, CoroutineScope coroutineScope, boolean z2, String str, SnackbarHost2 snackbarHost2, MutableState mutableState, PortfolioRepository portfolioRepository, JsonObject jsonObject, HapticHelper hapticHelper, String str2) {
        this.label = z;
        this.state = coroutineScope;
        this.token = z2;
        this.field = str;
        this.repository = snackbarHost2;
        this.$field = mutableState;
        this.$scope = portfolioRepository;
        this.client = jsonObject;
        this.appScope = hapticHelper;
        this.key = str2;
    }

    @Override
    public final Object provide() {
        boolean z = this.label;
        CoroutineScope coroutineScope = this.state;
        // label gates the whole save: when it is false, only the notice is sent and $field is
        // never touched.
        if (!z) {
            SnackbarHost2 snackbarHost2 = this.repository;
            CoroutineLauncher.launch(coroutineScope, null, null, new NoticeJob(snackbarHost2, null), 3);
        } else if (!this.token) {
            // The state gets the new text before the job is launched, so readers see it at once,
            // and the same state object is handed to the job so the job can write to it later.
            this.$field.setValue(this.field);
            MutableState mutableState = this.$field;
            PortfolioRepository portfolioRepository = this.$scope;
            JsonObject jsonObject = this.client;
            String str = this.field;
            HapticHelper hapticHelper = this.appScope;
            SnackbarHost2 snackbarHost2 = this.repository;
            String str2 = this.key;
            CoroutineLauncher.launch(coroutineScope, null, null, new FieldSaveJob(portfolioRepository, jsonObject, str, hapticHelper, snackbarHost2, str2, mutableState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
