/*
 * When e() runs, launches a LoadingStateCoroutine in scope, passing it the letter state, the store
 * and the flag state.
 */
package app.garvenex;

import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;

public final class LaunchLetterJob implements F8.a_2 {
    public final int mode;
    public final ea.c_2 scope;
    public final b0_2 letterState;
    public final CoverLetterStore letterRepository;
    public final b0_2 flagState;

    public LaunchLetterJob(ea.c_2 scope, b0_2 mutableState, CoverLetterStore letterStore, b0_2 mutableState2, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.letterState = mutableState;
        this.letterRepository = letterStore;
        this.flagState = mutableState2;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // Case 0 breaks out to the launch after the switch, which is the same call as in
                // the default case, so every mode value behaves the same.
                break;
            default:
                Z9.D_2.B(this.scope, null, null, new LoadingStateCoroutine(this.letterState, this.letterRepository, this.flagState, null), 3);
                return app.util.coroutine.B_2.a;
        }
        Z9.D_2.B(this.scope, null, null, new LoadingStateCoroutine(this.letterState, this.letterRepository, this.flagState, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
