/*
 * Callback whose e() writes into one or both captured state holders, flag and state, with the mode
 * picking the writes. Several modes share a body: 1 and 2, 3 and 4, 5 and 6, 9 and 10, and 0 with
 * the default branch for any other value.
 */
package app.records;

import app.assess.CertExamScreensKt;
import app.calendar.CalendarDialogs;
import app.analytics.ResumeEditorScreen;
import alumni.ui2.CoverLetterScreensKt;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;

import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Updates two captured states together, chosen by mode.
 */
public final class DismissAction implements a_2 {
    public final int mode;
    public final j0_2 flag;
    public final j0_2 state;

    public DismissAction(j0_2 mutableState, j0_2 mutableState2, int i) {
        this.mode = i;
        this.flag = mutableState;
        this.state = mutableState2;
    }

    @Override
    public final Object e() {
        switch (mode) {
            case 0:
                flag.setValue(Boolean.FALSE);
                state.setValue(null);
                return D_2.a;
            case 1:
                // The flag is written through ResumeEditorScreen.setEditing rather than setValue,
                // and state becomes TRUE only after that call returns.
                ResumeEditorScreen.setEditing(flag, false);
                state.setValue(Boolean.TRUE);
                return D_2.a;
            case 2:
                ResumeEditorScreen.setEditing(flag, false);
                state.setValue(Boolean.TRUE);
                return D_2.a;
            case 3:
                flag.setValue(null);
                state.setValue(Boolean.FALSE);
                return D_2.a;
            case 4:
                flag.setValue(null);
                state.setValue(Boolean.FALSE);
                return D_2.a;
            case 5:
                List<String> list = CertExamScreensKt.OPTION_LETTERS;
                flag.setValue(null);
                // state must hold a non-null Number or this line throws; with flag already
                // emptied, a count of 3 becomes 4.
                int iIntValue = ((Number) state.getValue()).intValue() + 1;
                state.setValue(iIntValue);
                return D_2.a;
            case 6:
                List<String> list2 = CertExamScreensKt.OPTION_LETTERS;
                flag.setValue(null);
                int iIntValue2 = ((Number) state.getValue()).intValue() + 1;
                state.setValue(iIntValue2);
                return D_2.a;
            case 7:
                DateTimeFormatter dateTimeFormatter = CalendarDialogs.dateFormat;
                flag.setValue(null);
                Integer num = (Integer) state.getValue();
                // A non-null Integer is reset to 0, so 5 becomes 0, while null stays null.
                if (num != null) {
                    state.setValue(0);
                }
                return D_2.a;
            case 8:
                // flag must hold a non-null Boolean; state is emptied only when it is false, and
                // nothing changes when it is true.
                if (!((Boolean) flag.getValue()).booleanValue()) {
                    state.setValue(null);
                }
                return D_2.a;
            case 9:
                // Same shape as modes 1 and 2, but the flag is cleared through
                // CoverLetterScreensKt.setFlagState.
                CoverLetterScreensKt.setFlagState(flag, false);
                state.setValue(Boolean.TRUE);
                return D_2.a;
            case 10:
                CoverLetterScreensKt.setFlagState(flag, false);
                state.setValue(Boolean.TRUE);
                return D_2.a;
            default:
                flag.setValue(Boolean.FALSE);
                state.setValue(null);
                return D_2.a;
        }
    }
}
