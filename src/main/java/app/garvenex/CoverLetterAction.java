/*
 * Closes a letter dialog and then launches a coroutine in scope that works with the navigator, the
 * store and the row. The constructor overload sets mode: the row-first constructor sets 0 and the
 * scope-first constructor sets 1, and e() branches on that value.
 */
package app.garvenex;

import app.assess.ui.CoverLetterScreensKt;

import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;
import com.fenlelix.onecareer.feature.garvenex.LetterRow;

public final class CoverLetterAction implements F8.a_2 {
    public final int mode;
    public final LetterRow row;
    public final b0_2 dialogState;
    public final ea.c_2 scope;
    public final u6.c_2 navigator;
    public final CoverLetterStore letterRepository;

    public CoverLetterAction(LetterRow row, b0_2 dialogState, ea.c_2 scope, u6.c_2 navigator, CoverLetterStore letterRepository) {
        this.mode = 0;
        this.row = row;
        this.dialogState = dialogState;
        this.scope = scope;
        this.navigator = navigator;
        this.letterRepository = letterRepository;
    }

    public CoverLetterAction(ea.c_2 scope, b0_2 dialogState, u6.c_2 navigator, CoverLetterStore letterRepository, LetterRow row) {
        this.mode = 1;
        this.scope = scope;
        this.dialogState = dialogState;
        this.navigator = navigator;
        this.letterRepository = letterRepository;
        this.row = row;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // Mode 0 treats dialogState as a boolean flag and turns it off before anything
                // launches, so with a null row it only closes the dialog.
                CoverLetterScreensKt.setFlagValue(this.dialogState, false);
                LetterRow letterRow = this.row;
                if (letterRow != null) {
                    u6.c_2 navigator = this.navigator;
                    CoverLetterStore letterStore = this.letterRepository;
                    Z9.D_2.B(this.scope, null, null, new OpenLetterRouteCoroutine(navigator, letterStore, letterRow, null), 3);
                }
                return app.util.coroutine.B_2.a;
            default:
                // Mode 1 treats the same field as a nullable holder and clears it. Unlike mode 0,
                // it launches even when row is null and passes that null on to OpenLetterLambda.
                this.dialogState.setValue(null);
                LetterRow letterRow2 = this.row;
                u6.c_2 navigator2 = this.navigator;
                CoverLetterStore letterStore2 = this.letterRepository;
                Z9.D_2.B(this.scope, null, null, new OpenLetterLambda(navigator2, letterStore2, letterRow2, null), 3);
                return app.util.coroutine.B_2.a;
        }
    }
}
