/*
 * Coroutine body that refreshes an existing draft from the row. It overwrites letterState with
 * row.getLetter() only when the loading flag is off, the row is present and the state already
 * holds a LetterBody, so an empty state stays empty.
 */
package app.garvenex;

import app.assess.ui.CoverLetterScreensKt;

import H4.F6_2;
import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.LetterRow;

public final class UpdateDraftCoroutine extends w8.i_2 implements F8.n_2 {
    public final LetterRow row;
    public final b0_2 isLoadingState;
    public final b0_2 letterState;

    public UpdateDraftCoroutine(LetterRow row, b0_2 isLoadingState, b0_2 letterState, u8.c_2 continuation) {
        super(2, continuation);
        this.row = row;
        this.isLoadingState = isLoadingState;
        this.letterState = letterState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        UpdateDraftCoroutine that = new UpdateDraftCoroutine(this.row, this.isLoadingState, this.letterState, continuation);
        return that;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateDraftCoroutine that = (UpdateDraftCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        that.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        // The three early returns are checked in order, so while the flag is on neither the row
        // nor the state is read.
        if (CoverLetterScreensKt.getFlagValue(this.isLoadingState)) {
            return app.util.coroutine.B_2.a;
        }
        LetterRow letterRow = this.row;
        if (letterRow == null) {
            return app.util.coroutine.B_2.a;
        }
        b0_2 mutableState = this.letterState;
        if (((LetterBody) mutableState.getValue()) == null) {
            return app.util.coroutine.B_2.a;
        }
        // This replaces whatever LetterBody letterState held, including unsaved edits, with the
        // row's letter.
        mutableState.setValue(letterRow.getLetter());
        return app.util.coroutine.B_2.a;
    }
}
