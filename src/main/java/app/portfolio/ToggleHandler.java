/*
 * Turns a Boolean toggle value into a background write. invoke launches a suspend block in
 * $userSession that applies the value to $repository along with $settings, and returns Unit
 * without waiting for it to finish.
 */
package app.portfolio;

import app.project.UserRepository;

import app.util.functions.Function1;

import app.util.launch.CoroutineLauncher;

import app.util.coroutine.Unit;

import app.util.scope.CoroutineScope;

import kotlinx.serialization.json.JsonObject;

public final class ToggleHandler implements Function1 {
    public final int $id;
    public final UserRepository $repository;
    public final JsonObject $settings;
    public final CoroutineScope $userSession;

    public ToggleHandler(CoroutineScope coroutineScope, UserRepository userRepository, JsonObject jsonObject, int i) {
        this.$id = i;
        this.$userSession = coroutineScope;
        this.$repository = userRepository;
        this.$settings = jsonObject;
    }

    @Override
    public final Object invoke(Object p0) {
        // $id 0 launches SetPublicSuspend, and any other $id launches SetFeaturedSuspend. p0 must
        // be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        switch (this.$id) {
            case 0:
                CoroutineLauncher.launch$default(this.$userSession, null, null, new SetPublicSuspend(this.$repository, this.$settings, ((Boolean) p0).booleanValue(), null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch$default(this.$userSession, null, null, new SetFeaturedSuspend(this.$repository, this.$settings, ((Boolean) p0).booleanValue(), null), 3);
                return Unit.INSTANCE;
        }
    }
}
