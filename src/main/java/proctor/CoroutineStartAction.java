/*
 * Coroutine block that creates a LifecycleObserverAdapter in mode 4, bound to the session, and
 * registers it on the session's LifecycleOwner. It keeps the adapter in session.observer so that
 * CoroutineStopAction can find it and remove it later.
 */
package proctor;

import androidx.lifecycle.LifecycleOwner;
import app.ui.LifecycleObserverAdapter;

public final class CoroutineStartAction extends w8.i_2 implements F8.n_2
{
    public final ProctorSession owner;
    
    public CoroutineStartAction(final ProctorSession owner, final u8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final u8.c_2 create(final Object o, final u8.c_2 continuation) {
        return new CoroutineStartAction(this.owner, continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final v8.a_2 coroutine_SUSPENDED = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(o);
        final ProctorSession owner = this.owner;
        final LifecycleOwner owner2 = owner.owner;
        // With no LifecycleOwner, no adapter is created and owner.observer keeps its previous
        // value.
        if (owner2 != null) {
            // The field is assigned before addObserver. That way it is already set if the
            // lifecycle dispatches catch-up events to the observer during registration.
            final LifecycleObserverAdapter observer = owner.observer = new LifecycleObserverAdapter(4, owner);
            owner2.getLifecycle().addObserver(observer);
        }
        return app.util.coroutine.B_2.a;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineStartAction coroutineStartAction = (CoroutineStartAction)this.create((Z9.B_2)o, (u8.c_2)o2);
        final app.util.coroutine.B_2 instance = app.util.coroutine.B_2.a;
        coroutineStartAction.invokeSuspend(instance);
        return instance;
    }
}
