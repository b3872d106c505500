/*
 * Binds a request to a lifecycle and a job. start passes this object to the lifecycle's a method
 * and stop passes it to b. awaitLifecycle delegates to LifecycleKt.whenStarted. onDestroy cancels
 * the job.
 */
package app.request.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e_2;
import androidx.lifecycle.p_2;

import app.analytics.LifecycleKt;

import app.core.Unit;

import app.coroutine.result.CoroutineSingletons;

import app.jobs.ActiveJob;

import app.options.RequestContinuation;

public final class LifecycleCoroutineObserver implements LifecycleAware, e_2 {
    public final p_2 lifecycle;
    public final ActiveJob scope;

    public LifecycleCoroutineObserver(p_2 lifecycle, ActiveJob activeJob) {
        this.lifecycle = lifecycle;
        this.scope = activeJob;
    }

    @Override // app.request.model.LifecycleAware
    public Object awaitLifecycle(RequestContinuation continuation) {
        // If whenStarted returns the suspension marker, it is passed up so the caller suspends
        // too; any other result is replaced by Unit.
        Object whenStarted = LifecycleKt.whenStarted(this.lifecycle, continuation);
        return whenStarted == CoroutineSingletons.COROUTINE_SUSPENDED ? whenStarted : Unit.INSTANCE;
    }

    @Override // app.request.model.LifecycleAware
    public void stop() {
        this.lifecycle.b(this);
    }

    @Override // androidx.lifecycle.e_2
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Cancelling with a null cause ends work in this job once onDestroy is received.
        this.scope.cancel(null);
    }

    @Override // app.request.model.LifecycleAware
    public void start() {
        this.lifecycle.a(this);
    }
}
