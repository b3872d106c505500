/*
 * Either warns the user when logged out or starts the first username and theme load. It reads the
 * captured login and load flags, updates the shared username state, and hands the remaining work
 * to suspend blocks launched in $userSession, so invoke itself returns at once.
 */
package app.portfolio;

import app.actions2.ActionHandler;

import app.ui.lists.SnackbarHostState;

import app.compose.runtime.MutableState;

import app.util.launch.CoroutineLauncher;

import app.util.coroutine.Unit;

import app.util.functions.Function0;

import app.util.scope.CoroutineScope;

import kotlinx.serialization.json.JsonObject;

public final class UsernameSyncEffect implements Function0 {
    public final String $authToken;
    public final boolean $loggedIn;
    public final JsonObject $settings;
    public final ActionHandler $userProfile;
    public final CoroutineScope $userSession;
    public final MutableState<String> $username$delegate;
    public final PortfolioRepository $usernameChecker;
    public final boolean $usernameLoaded;
    public final String $usernameRaw;
    public final SnackbarHostState $usernameState;

    public UsernameSyncEffect(boolean $loggedIn, CoroutineScope $userSession, boolean $usernameLoaded, String $usernameRaw, SnackbarHostState $usernameState, MutableState<String> $username$delegate, PortfolioRepository $usernameChecker, JsonObject $settings, ActionHandler $userProfile, String $authToken) {
        this.$loggedIn = $loggedIn;
        this.$userSession = $userSession;
        this.$usernameLoaded = $usernameLoaded;
        this.$usernameRaw = $usernameRaw;
        this.$usernameState = $usernameState;
        this.$username$delegate = $username$delegate;
        this.$usernameChecker = $usernameChecker;
        this.$settings = $settings;
        this.$userProfile = $userProfile;
        this.$authToken = $authToken;
    }

    @Override
    public final Object invoke() {
        // When logged out, only OfflineNoticeSuspend is launched with the snackbar state, and the
        // username state is left untouched.
        if (!this.$loggedIn) {
            CoroutineLauncher.launch$default(this.$userSession, null, null, new OfflineNoticeSuspend(this.$usernameState, null), 3);
        } else if (!this.$usernameLoaded && this.$username$delegate.getValue() == null) {
            // The state is set before launching, so a repeated invoke finds it non-null and does
            // not launch a second ThemeApplySuspend.
            this.$username$delegate.setValue(this.$usernameRaw);
            CoroutineLauncher.launch$default(this.$userSession, null, null, new ThemeApplySuspend(this.$usernameChecker, this.$settings, this.$usernameRaw, this.$username$delegate, this.$userProfile, this.$usernameState, this.$authToken, null), 3);
        }
        return Unit.INSTANCE;
    }
}
