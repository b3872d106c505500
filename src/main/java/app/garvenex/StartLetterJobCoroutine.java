/*
 * Coroutine body whose only work is to launch a LoadingStateCoroutine with the letter state, the
 * store and the result state. The launch targets the ea.c_2 held in the scope field, not the
 * Z9.B_2 passed to create.
 */
package app.garvenex;

import H4.F6_2;
import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;

public final class StartLetterJobCoroutine extends w8.i_2 implements F8.n_2 {
    public final ea.c_2 scope;
    public final b0_2 letterState;
    public final CoverLetterStore letterRepository;
    public final b0_2 resultState;

    public StartLetterJobCoroutine(ea.c_2 scope, b0_2 mutableState, CoverLetterStore letterStore, b0_2 mutableState2, u8.c_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.letterState = mutableState;
        this.letterRepository = letterStore;
        this.resultState = mutableState2;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new StartLetterJobCoroutine(this.scope, this.letterState, this.letterRepository, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores obj and copies all four fields, so each run starts from the same captured
        // values. The body's return value is dropped and B_2.a is returned.
        StartLetterJobCoroutine coroutine = (StartLetterJobCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        Z9.D_2.B(this.scope, null, null, new LoadingStateCoroutine(this.letterState, this.letterRepository, this.resultState, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
