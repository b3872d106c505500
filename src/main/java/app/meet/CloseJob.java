/*
 * A coroutine body that releases a captured LocalMedia; create rebuilds it with a new continuation
 * and invoke runs the body at once.
 */
package app.meet;

import H4.F6_2;

public final class CloseJob extends w8.i_2 implements F8.n_2 {
    public final LocalMedia $media;

    public CloseJob(LocalMedia localMedia, u8.c_2 continuation) {
        super(2, continuation);
        this.$media = localMedia;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new CloseJob(this.$media, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseJob) create((Z9.B_2) obj, (u8.c_2) obj2)).invokeSuspend(app.util.coroutine.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        LocalMedia localMedia = this.$media;
        // With no media the body returns null rather than the unit value, so callers see a
        // different result in the empty case.
        if (localMedia != null) {
            localMedia.release();
            return app.util.coroutine.B_2.a;
        }
        return null;
    }
}
