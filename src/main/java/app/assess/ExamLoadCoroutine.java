/*
 * Coroutine body that starts the UploadOwner held in an AssessSession's pendingSync on the session
 * scope, unless the session is already finished.
 */
package app.assess;

import H4.F6_2;
import proctor.UploadOwner;

public final class ExamLoadCoroutine extends w8.i_2 implements F8.n_2 {
    public final AssessSession viewModel;

    public ExamLoadCoroutine(AssessSession assessSession, u8.c_2 completion) {
        super(2, completion);
        this.viewModel = assessSession;
    }

    @Override
    public final u8.c_2 create(Object value, u8.c_2 completion) {
        return new ExamLoadCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance through create and runs its body directly; it returns
        // app.util.coroutine.B_2.a regardless of what invokeSuspend returns.
        ExamLoadCoroutine coroutine = (ExamLoadCoroutine) this.create((Z9.B_2) scope, (u8.c_2) completion);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(result);
        AssessSession session = this.viewModel;

        // A finished session or an empty pendingSync leaves nothing to start; the body returns
        // without suspending on every path.
        if (!session.finished) {
            UploadOwner recorder = (UploadOwner) session.pendingSync.getValue();
            if (recorder != null) {
                recorder.start(session.scope);
            }
        }
        return app.util.coroutine.B_2.a;
    }
}
