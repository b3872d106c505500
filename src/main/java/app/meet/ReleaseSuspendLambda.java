/*
 * Suspend lambda that releases the local media of the captured session when it runs.
 */
package app.meet;

public final class ReleaseSuspendLambda extends H7.j implements Q7.n_2 {

    public final MeetMediaSession handle;

    public ReleaseSuspendLambda(MeetMediaSession handle, F7.c_2 continuation) {
        super(2, continuation);
        this.handle = handle;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new ReleaseSuspendLambda(this.handle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke hands back the result of invokeSuspend as is, so a caller sees null rather than
        // unit when handle is null.
        return ((ReleaseSuspendLambda) create((k9.A_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        MeetMediaSession meetMediaSession = this.handle;
        // With a null handle nothing is released and null is returned.
        if (meetMediaSession != null) {
            meetMediaSession.releaseLocalMedia();
            return B7.D_2.a;
        }
        return null;
    }
}
