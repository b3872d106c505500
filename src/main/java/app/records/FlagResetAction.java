/*
 * Callback whose e() writes one fixed value into a single captured state holder, with the mode
 * choosing the value or the helper used to write it. Modes 0 through 28 are listed, and any other
 * mode reaches the default branch, which empties the holder as mode 5 does.
 */
package app.records;

import app.analytics.ResumeEditorScreen;
import app.cards.PrimaryState;
import app.cards.SecondaryState;
import app.resume.SectionEditorComposable;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;

/**
 * Sets the captured state to a fixed value chosen by mode.
 */
public final class FlagResetAction implements a_2 {
    public final int mode;
    public final j0_2 flag;

    public FlagResetAction(j0_2 flag, int i) {
        this.mode = i;
        this.flag = flag;
    }

    @Override
    public final Object e() {
        switch (mode) {
            // Modes 0, 2, 21 and 22 all write TRUE; modes 1, 3, 4, 12 and 20 all write FALSE.
            case 0:
                Boolean bool = Boolean.TRUE;
                flag.setValue(bool);
                return D_2.a;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                flag.setValue(bool2);
                return D_2.a;
            case 2:
                Boolean bool3 = Boolean.TRUE;
                flag.setValue(bool3);
                return D_2.a;
            case 3:
                flag.setValue(Boolean.FALSE);
                return D_2.a;
            case 4:
                flag.setValue(Boolean.FALSE);
                return D_2.a;
            // Modes 5 to 9 share one body through fall-through, so changing one of them needs a
            // case of its own first; modes 19, 23 to 28 and the default branch also write null.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                flag.setValue(null);
                return D_2.a;
            case 10:
                // Modes 10 and 11 store the PrimaryState and SecondaryState singletons, so after
                // these modes the holder contains a non-Boolean value.
                PrimaryState primaryState = PrimaryState.INSTANCE;
                flag.setValue(primaryState);
                return D_2.a;
            case 11:
                SecondaryState secondaryState = SecondaryState.INSTANCE;
                flag.setValue(secondaryState);
                return D_2.a;
            case 12:
                flag.setValue(Boolean.FALSE);
                return D_2.a;
            case 13:
                // Modes 13 to 18 write through helper methods instead of setValue:
                // ResumeEditorScreen.setEditing for 13 and 14, setSaving for 15 and 16, and
                // SectionEditorComposable.setFlagState for 17 and 18, each passing true for the
                // lower mode and false for the higher.
                ResumeEditorScreen.setEditing(flag, true);
                return D_2.a;
            case 14:
                ResumeEditorScreen.setEditing(flag, false);
                return D_2.a;
            case 15:
                ResumeEditorScreen.setSaving(flag, true);
                return D_2.a;
            case 16:
                ResumeEditorScreen.setSaving(flag, false);
                return D_2.a;
            case 17:
                SectionEditorComposable.setFlagState(flag, true);
                return D_2.a;
            case 18:
                SectionEditorComposable.setFlagState(flag, false);
                return D_2.a;
            case 19:
                flag.setValue(null);
                return D_2.a;
            case 20:
                flag.setValue(Boolean.FALSE);
                return D_2.a;
            case 21:
                Boolean bool4 = Boolean.TRUE;
                flag.setValue(bool4);
                return D_2.a;
            case 22:
                Boolean bool5 = Boolean.TRUE;
                flag.setValue(bool5);
                return D_2.a;
            case 23:
                flag.setValue(null);
                return D_2.a;
            case 24:
                flag.setValue(null);
                return D_2.a;
            case 25:
                flag.setValue(null);
                return D_2.a;
            case 26:
                flag.setValue(null);
                return D_2.a;
            case 27:
                flag.setValue(null);
                return D_2.a;
            case 28:
                flag.setValue(null);
                return D_2.a;
            default:
                flag.setValue(null);
                return D_2.a;
        }
    }
}
