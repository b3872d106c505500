/*
 * Defines a two-argument suspend block that, when run, launches an ApplicationActionSuspend in a
 * captured scope. invoke first builds a fresh copy through create with the new completion, then
 * runs that copy's body once with B_2.a. The body passes the incoming value to F6_2.b before it
 * launches anything.
 */
package feature.applications.ui;

import H4.F6_2;

import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;

public final class OpenApplicationJob extends w8.i_2 implements F8.n_2 {
    public final ea.c_2 $scope;
    public final L0.b0_2 $appRepo;
    public final JobApplicationRepository $appState;
    public final L0.b0_2 $errorState;

    public OpenApplicationJob(ea.c_2 scope, L0.b0_2 appRepo, JobApplicationRepository jobApplicationRepository, L0.b0_2 errorState, u8.c_2 completion) {
        super(2, completion);
        this.$scope = scope;
        this.$appRepo = appRepo;
        this.$appState = jobApplicationRepository;
        this.$errorState = errorState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 completion) {
        // Copies the same four captured values into a new instance, so each run works on its own
        // object bound to the given completion.
        return new OpenApplicationJob(this.$scope, this.$appRepo, this.$appState, this.$errorState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Z9.B_2, so a value of another type throws here, but the
        // copy never reads it.
        OpenApplicationJob job = (OpenApplicationJob) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        // F6_2.b sees the incoming value before any launch happens, so it runs ahead of the nested
        // block.
        F6_2.b(obj);
        // Runs the application action as a separate job in the captured scope.
        Z9.D_2.B(this.$scope, null, null, new ApplicationActionSuspend(this.$appRepo, this.$appState, this.$errorState, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
