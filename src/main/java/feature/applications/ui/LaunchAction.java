/*
 * Wraps the launch of an ApplicationActionSuspend as a no-argument action. Calling e hands a new
 * suspend block to Z9.D_2.B in the captured scope and then returns B_2.a. Both variant branches do
 * the same thing.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

public final class LaunchAction implements F8.a_2 {
    public final int variant;
    public final JobApplicationRepository $appState;
    public final L0.b0_2 $appRepo;
    public final L0.b0_2 $errorState;
    public final ea.c_2 $scope;

    public LaunchAction(ea.c_2 scope, L0.b0_2 appRepo, JobApplicationRepository jobApplicationRepository, L0.b0_2 errorState, int i) {
        this.variant = i;
        this.$scope = scope;
        this.$appRepo = appRepo;
        this.$appState = jobApplicationRepository;
        this.$errorState = errorState;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // A new ApplicationActionSuspend is built on every call, so two presses build two
                // blocks that share the same repository and state holders.
                Z9.D_2.B(this.$scope, null, null, new ApplicationActionSuspend(this.$appRepo, this.$appState, this.$errorState, null), 3);
                return app.util.coroutine.B_2.a;
            default:
                Z9.D_2.B(this.$scope, null, null, new ApplicationActionSuspend(this.$appRepo, this.$appState, this.$errorState, null), 3);
                return app.util.coroutine.B_2.a;
        }
    }
}
