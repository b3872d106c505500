/*
 * Runs as a two-argument suspend lambda. Once started, it calls onClose on the captured
 * EventListener and completes with B7.D_2.a without suspending.
 */
package app.assess;

import app.action.EventListener;

public final class RefreshCoroutine extends H7.j implements Q7.n_2 {
    public final EventListener repository;

    public RefreshCoroutine(EventListener eventListener, F7.c_2 continuation) {
        super(2, continuation);
        this.repository = eventListener;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        // Makes a fresh instance bound to the new continuation, so each launch gets its own object
        // sharing the same listener.
        return new RefreshCoroutine(repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine) create((k9.A_2) scope, (F7.c_2) continuation)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes to app.analytics.D_2.b before onClose is called.
        app.analytics.D_2.b(result);
        repository.onClose();
        return B7.D_2.a;
    }
}
