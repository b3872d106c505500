/*
 * Coroutine body that seeds letterState from the row's letter only while the state is still empty,
 * so a LetterBody already in the state is not overwritten.
 */
package app.garvenex;

import H4.F6_2;
import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.LetterRow;

public final class FillEmptyDraftCoroutine extends w8.i_2 implements F8.n_2 {
    public final LetterRow row;
    public final b0_2 letterState;

    public FillEmptyDraftCoroutine(LetterRow row, b0_2 letterState, u8.c_2 continuation) {
        super(2, continuation);
        this.row = row;
        this.letterState = letterState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new FillEmptyDraftCoroutine(this.row, this.letterState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this run and drives its body once. The body's return value
        // is dropped and B_2.a is returned.
        FillEmptyDraftCoroutine coroutine = (FillEmptyDraftCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        b0_2 mutableState = this.letterState;
        LetterRow row;
        // Skips when the state already holds a LetterBody or the row is null. The assignment
        // inside the condition reads row only after the empty-state check has passed.
        if (((LetterBody) mutableState.getValue()) == null && (row = this.row) != null) {
            mutableState.setValue(row.getLetter());
        }
        return app.util.coroutine.B_2.a;
    }
}
