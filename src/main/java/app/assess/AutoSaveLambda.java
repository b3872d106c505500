/*
 * Builds a fresh copy of itself on each invoke and runs that copy's body once. The body passes the
 * controller's session to the monitor held in pendingReport. It skips this when the exam is
 * finished or no monitor is set.
 */
package app.assess;

import app.contacts.AssessmentMonitor;

public final class AutoSaveLambda extends H7.j implements Q7.n_2 {
    public final AssessViewModel3 controller;

    /**
     * Passes 2 and the continuation to the superclass; the controller is the only captured state.
     */
    public AutoSaveLambda(AssessViewModel3 assessViewModel3, F7.c_2 continuation) {
        super(2, continuation);
        this.controller = assessViewModel3;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        // Each call yields a new instance sharing the controller, so invoke never reruns this
        // object's own body.
        return new AutoSaveLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to k9.A_2. The copy's body runs at once with B7.D_2.a, and
        // invoke returns that same value rather than the body's result.
        AutoSaveLambda lambda = (AutoSaveLambda) create((k9.A_2) obj, (F7.c_2) obj2);
        B7.D_2 unit = B7.D_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        AssessViewModel3 controller = this.controller;
        // Only an unfinished exam passes its session to the monitor
        if (!controller.finished) {
            // A null value means no monitor is pending, so nothing is updated.
            AssessmentMonitor monitor = (AssessmentMonitor) controller.pendingReport.getValue();
            if (monitor != null) {
                monitor.update(controller.session);
            }
        }
        return B7.D_2.a;
    }
}
