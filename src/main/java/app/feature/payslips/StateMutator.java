/*
 * When e() runs, performs one fixed write to a single L0.b0_2 state holder, chosen by kind. The
 * write either increments a number, sets true, false or null, stores one of two editor mode
 * objects, or calls a flag setter in ResumeScreenKt or ResumeEditorContent3. Many kinds perform
 * the same write, and every branch returns B_2.a.
 */
package app.feature.payslips;

import app.jobs.ui.ResumeScreenKt;
import app.resume.editor.PrimaryEditorMode;
import app.resume.editor.ResumeEditorContent3;
import app.resume.editor.SecondaryEditorMode;

public final class StateMutator implements F8.a_2 {

    public final L0.b0_2 state;
    public final int kind;

    public StateMutator(L0.b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    // The state must hold a Number. Its int value plus one is written back, so 4
                    // becomes 5 and Integer.MAX_VALUE wraps to Integer.MIN_VALUE. A null value
                    // throws NullPointerException, and a non-Number throws ClassCastException.
                    L0.b0_2 counter = state;
                    counter.setValue(((Number) counter.getValue()).intValue() + 1);
                    return app.util.coroutine.B_2.a;
                }
            case 1:
                // Kinds 1, 8 to 12, 22, 26 to 28 and any unlisted kind all write null.
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 2:
                {
                    // Kinds 2, 3, 5, 24 and 25 all write true.
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 3:
                {
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 4:
                {
                    // Kinds 4, 6, 7, 15 and 23 all write false.
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 5:
                {
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 6:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 7:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 8:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 9:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 10:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 11:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 12:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 13:
                {
                    // Kinds 13 and 14 store the single INSTANCE field of PrimaryEditorMode or
                    // SecondaryEditorMode rather than a Boolean or null.
                    PrimaryEditorMode value = PrimaryEditorMode.INSTANCE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 14:
                {
                    SecondaryEditorMode value = SecondaryEditorMode.INSTANCE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 15:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 16:
                // Kinds 16 to 21 pass the state holder itself to helpers in ResumeScreenKt and
                // ResumeEditorContent3, with true or false, and leave the actual write to them.
                ResumeScreenKt.setEnabledFlag(state, true);
                return app.util.coroutine.B_2.a;
            case 17:
                ResumeScreenKt.setEnabledFlag(state, false);
                return app.util.coroutine.B_2.a;
            case 18:
                ResumeScreenKt.setActiveFlag(state, true);
                return app.util.coroutine.B_2.a;
            case 19:
                ResumeScreenKt.setActiveFlag(state, false);
                return app.util.coroutine.B_2.a;
            case 20:
                ResumeEditorContent3.setFlag(state, true);
                return app.util.coroutine.B_2.a;
            case 21:
                ResumeEditorContent3.setFlag(state, false);
                return app.util.coroutine.B_2.a;
            case 22:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 23:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 24:
                {
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 25:
                {
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    return app.util.coroutine.B_2.a;
                }
            case 26:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 27:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 28:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            // Any kind above 28 or below 0 lands here and writes null, the same as the listed null
            // kinds.
            default:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
        }
    }
}
