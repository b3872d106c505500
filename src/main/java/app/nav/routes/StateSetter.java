/*
 * Implements a no-argument callback whose e() writes one fixed value into the held b0_2 state,
 * chosen by caseIndex, and returns B_2.a. Many cases share the same effect, so the index only
 * picks among TRUE, FALSE, null and a toggle of the current value. LinkDialogContent builds
 * instances with indexes 0 and 26 and passes them on from its content callbacks.
 */
package app.nav.routes;

import L0.b0_2;

import app.certify.ui2.QuestionViewsKt;

import java.util.ArrayList;

import app.util.coroutine.B_2;

public final class StateSetter implements F8.a_2 {
    /**
     * Selects the write: 0, 1, 8, 11, 13, 17, 19, 21, 22, 28 and any unlisted value set TRUE; 2 to
     * 7 set null; 9, 10, 12, 15, 16, 18, 20 and 23 to 27 set FALSE; 14 toggles.
     */
    public final int caseIndex;
    public final b0_2 state;

    /**
     * The state comes first and the index second, the reverse of the order in which the fields are
     * assigned.
     */
    public StateSetter(b0_2 mutableState, int i) {
        this.caseIndex = i;
        this.state = mutableState;
    }

    @Override
    public final Object e() {
        B_2 unit = B_2.a;
        b0_2 mutableState = this.state;
        switch (this.caseIndex) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 2:
                // Cases 2 to 7 store null rather than a Boolean, so a later case 14 on the same
                // state would fail when it unboxes the value.
                mutableState.setValue(null);
                break;
            case 3:
                mutableState.setValue(null);
                break;
            case 4:
                mutableState.setValue(null);
                break;
            case 5:
                mutableState.setValue(null);
                break;
            case 6:
                mutableState.setValue(null);
                break;
            case 7:
                mutableState.setValue(null);
                break;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 14:
                // Toggling unboxes the current value, so the state must already hold a non-null
                // Boolean; TRUE becomes FALSE and FALSE becomes TRUE.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 16:
                ArrayList arrayList = QuestionViewsKt.UPPERCASE_LETTERS;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 17:
                ArrayList arrayList2 = QuestionViewsKt.UPPERCASE_LETTERS;
                mutableState.setValue(Boolean.TRUE);
                break;
            case 18:
                ArrayList arrayList3 = QuestionViewsKt.UPPERCASE_LETTERS;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                break;
            // Any index not listed above, including negatives and values of 29 or more, lands here
            // and sets TRUE.
            default:
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return unit;
    }
}
