/*
 * Coroutine body that drains the monitor's queue of pending Function0 actions. It runs each action
 * in list order and swallows any Throwable one throws, so later actions still run. Once the loop
 * ends it empties the list. create stores the coroutine scope on a new instance, and invoke runs
 * that instance at once without suspending.
 */
package app.meet;

import functions.Function0;
import functions.Function2;
import app.campaigns.CoroutineResults;
import coroutines.CoroutineScope;
import base.Unit;
import java.util.ArrayList;
import continuations.Continuation;
import suspending.SuspendLambda;

public final class FlushPendingActions extends SuspendLambda implements Function2 {

    public final MeetSignalMonitor monitor;

    /**
     * Set by create to the scope passed in; invokeSuspend does not read it.
     */
    public Object scope;

    public FlushPendingActions(MeetSignalMonitor meetSignalMonitor, Continuation continuation) {
        super(2, continuation);
        this.monitor = meetSignalMonitor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlushPendingActions flush = new FlushPendingActions(this.monitor, continuation);
        flush.scope = obj;
        return flush;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlushPendingActions flush = (FlushPendingActions) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flush.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineResults.throwOnFailure(obj);
        MeetSignalMonitor meetSignalMonitor = this.monitor;
        // Run every queued action, ignoring failures, then drop them
        for (Function0 action : (ArrayList<Function0>) meetSignalMonitor.jobs) {
            try {
                action.invoke();
            } catch (Throwable th) {
                CoroutineResults.createFailure(th);
            }
        }
        // Clearing after the loop rather than per item means an action that threw is still dropped
        // and will not run again.
        meetSignalMonitor.jobs.clear();
        return Unit.INSTANCE;
    }
}
