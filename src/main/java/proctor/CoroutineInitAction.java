/*
 * Coroutine block that works only when its ProctorSession has both a context and a LifecycleOwner.
 * It gets an H.d_2 from F4.r5_2.a(context). It then calls that object's a method with a B.S_2
 * built from the session, the H.d_2 and the lifecycle owner, together with Z1.b_2.d(context).
 */
package proctor;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

public final class CoroutineInitAction extends w8.i_2 implements F8.n_2
{
    public final ProctorSession owner;
    
    public CoroutineInitAction(final ProctorSession owner, final u8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final u8.c_2 create(final Object o, final u8.c_2 continuation) {
        return new CoroutineInitAction(this.owner, continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final v8.a_2 coroutine_SUSPENDED = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(o);
        final ProctorSession owner = this.owner;
        final Context context = owner.context;
        // A missing context or lifecycle owner turns the block into a no-op that still returns
        // B_2.a.
        if (context != null) {
            final LifecycleOwner owner2 = owner.owner;
            if (owner2 != null) {
                final R.f_2 main = R.f_2.g;
                final H.d_2 load = F4.r5_2.a(context);
                load.a(new B.S_2(25, owner, load, owner2), Z1.b_2.d(context));
            }
        }
        return app.util.coroutine.B_2.a;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke runs the body synchronously on a fresh copy instead of suspending.
        final CoroutineInitAction coroutineInitAction = (CoroutineInitAction)this.create((Z9.B_2)o, (u8.c_2)o2);
        final app.util.coroutine.B_2 instance = app.util.coroutine.B_2.a;
        coroutineInitAction.invokeSuspend(instance);
        return instance;
    }
}
