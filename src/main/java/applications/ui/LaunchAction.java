/*
 * Starts a ScenarioListContinuation in the stored p9.c_2 scope whenever its no-argument e method
 * is called, then returns Unit. The launch goes through k9.C_2.C with the first A0.j0_2, the
 * repository and the second A0.j0_2, and with 3 as the final argument.
 */
package applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.Unit;

public final class LaunchAction implements Q7.a_2 {
    /**
     * Only picks a branch in e; both branches launch the same coroutine with the same values, so
     * any kind behaves alike.
     */
    public final int kind;
    public final p9.c_2 scope;
    public final A0.j0_2 state;
    public final JobApplicationRepository repository;
    public final A0.j0_2 otherState;

    public LaunchAction(p9.c_2 scope, A0.j0_2 state, JobApplicationRepository repository, A0.j0_2 otherState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.repository = repository;
        this.otherState = otherState;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                k9.C_2.C(this.scope, null, null, new ScenarioListContinuation(this.state, this.repository, this.otherState, null), 3);
                return Unit.INSTANCE;
            default:
                k9.C_2.C(this.scope, null, null, new ScenarioListContinuation(this.state, this.repository, this.otherState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
