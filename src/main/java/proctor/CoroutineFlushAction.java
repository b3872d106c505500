/*
 * Coroutine block whose body only calls stopCapture on its ProctorSession. create binds a fresh
 * copy to a new continuation. invoke builds that copy and runs its body directly, so capture stops
 * on the caller's thread before B_2.a is returned.
 */
package proctor;

public final class CoroutineFlushAction extends w8.i_2 implements F8.n_2
{
    public final ProctorSession owner;
    
    public CoroutineFlushAction(final ProctorSession owner, final u8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final u8.c_2 create(final Object o, final u8.c_2 continuation) {
        return new CoroutineFlushAction(this.owner, continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final v8.a_2 coroutine_SUSPENDED = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(o);
        this.owner.stopCapture();
        return app.util.coroutine.B_2.a;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The arguments must be a Z9.B_2 and a u8.c_2, or the casts throw ClassCastException.
        final CoroutineFlushAction coroutineFlushAction = (CoroutineFlushAction)this.create((Z9.B_2)o, (u8.c_2)o2);
        final app.util.coroutine.B_2 instance = app.util.coroutine.B_2.a;
        coroutineFlushAction.invokeSuspend(instance);
        return instance;
    }
}
