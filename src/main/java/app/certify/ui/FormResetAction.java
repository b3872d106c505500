/*
 * Packs many small reset handlers into one parameterless callable over two states, with kind
 * choosing which values each state receives. Most kinds write fixed values such as null, false,
 * true, an empty text or 0. Several others first read the first state and change the second only
 * when a condition on it fails. Many kinds share the same effect as another kind.
 */
package app.certify.ui;

import app.assess.AssessUi;
import app.assess.ui.CoverLetterScreensKt;
import app.assess.ui.ProfileCardLinksKt;
import app.calendar.CalendarFormatter;
import app.jobs.ui.ResumeScreenKt;
import app.settings.SettingsAction;
import app.settings.SettingsUi;

import app.functions.Function0;

import app.runtime.MutableState;

import app.util.coroutine.Unit;

import java.time.format.DateTimeFormatter;

public final class FormResetAction implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;
    public final MutableState inputValue;
    public final MutableState touched;

    public FormResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.inputValue = mutableState;
        this.touched = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i3 = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.touched;
        MutableState mutableState2 = this.inputValue;
        switch (i3) {
            case 0:
                // Kinds 0 and 3 clear the first state to null and set the second to false.
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // Kinds 1 and 2 set the first state to false and the second to an empty text, so
                // the second state must accept a String.
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                return unit;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                return unit;
            case 3:
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                // Casts the first state's value to AssessUi, so that state must hold one. The
                // second is cleared only while starting is false.
                if (!((AssessUi) mutableState2.getValue()).starting) {
                    mutableState.setValue(null);
                }
                return unit;
            case 6:
                DateTimeFormatter dateTimeFormatter = CalendarFormatter.formatter;
                mutableState2.setValue(null);
                // The second state is reset to 0 only when it already holds a non-null Integer; a
                // null stays null.
                if (((Integer) mutableState.getValue()) != null) {
                    mutableState.setValue(0);
                }
                return unit;
            case 7:
                // The second state is cleared only when ProfileCardLinksKt.isTrue reports false
                // for the first state.
                if (!ProfileCardLinksKt.isTrue(mutableState2)) {
                    mutableState.setValue(null);
                }
                return unit;
            case 8:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unit;
            case 9:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Kinds 10, 11, 15 and 16 switch the first state off through a helper and then set
                // the second to true.
                CoverLetterScreensKt.setFlagValue(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                CoverLetterScreensKt.setFlagValue(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                // Unboxes the first state's Boolean, so a null value there throws instead of
                // clearing.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(null);
                }
                return unit;
            case 13:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unit;
            case 14:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unit;
            case 15:
                ResumeScreenKt.setEnabledFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                ResumeScreenKt.setEnabledFlag(mutableState2, false);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                // Any kind above 16 lands here. The second state receives SettingsAction.SIGN_OUT
                // unless the SettingsUi in the first state reports signingOut.
                if (!((SettingsUi) mutableState2.getValue()).signingOut) {
                    mutableState.setValue(SettingsAction.SIGN_OUT);
                }
                return unit;
        }
    }
}
