/*
 * Starts a profile save when provide() runs: it first sets the saved-flag state to true, then
 * launches a coroutine job in the given scope. Id 0 uses ProfileSaveJob and any other id uses
 * SubmitJob. Both jobs get the same Function3 and the four states, including the saved flag
 * itself.
 */
package app.profile;

import app.functional.Function3;
import app.functional.ValueProvider;
import base.Unit;
import launcher.CoroutineLauncher;
import runtime.MutableState;
import scopes.CoroutineScope;
import submit.SubmitJob;

public final class ProfileSaveAction implements ValueProvider {
    public final int $id;
    public final MutableState $isSavedState;
    public final CoroutineScope $scope;
    public final Function3 client;
    public final MutableState enabledState;
    public final MutableState nameState;
    public final MutableState valueState;

    public ProfileSaveAction(int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Function3 function3, CoroutineScope coroutineScope) {
        this.$id = i;
        this.$scope = coroutineScope;
        this.$isSavedState = mutableState;
        this.client = function3;
        this.enabledState = mutableState2;
        this.nameState = mutableState3;
        this.valueState = mutableState4;
    }

    @Override
    public final Object provide() {
        CoroutineScope coroutineScope = this.$scope;
        MutableState mutableState = this.$isSavedState;
        switch (this.$id) {
            case 0:
                // Setting the flag before the launch makes the change visible before any job code
                // runs; the job then receives the same state and may change it again.
                mutableState.setValue(Boolean.TRUE);
                CoroutineLauncher.launch(coroutineScope, null, null, new ProfileSaveJob(this.client, this.enabledState, this.nameState, this.valueState, mutableState, null), 3);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.TRUE);
                CoroutineLauncher.launch(coroutineScope, null, null, new SubmitJob(this.client, this.enabledState, this.nameState, this.valueState, mutableState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
