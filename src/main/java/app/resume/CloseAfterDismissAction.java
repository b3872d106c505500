/*
 * A zero-argument callback whose kind picks one of three patterns before it runs action. Kinds 0,
 * 1, 2 and 6 pass false to a helper first, kinds 3 and 4 set visibleState to false directly, and
 * kinds 5, 7 and every other value run action only when the flag reads false. Each branch returns
 * Unit.INSTANCE.
 */
package app.resume;

import app.analytics.ResumeEditorScreen;
import app.assess.CertExamScreensKt;
import app.learn.VerificationPhoneKt;

import alumni.ui2.CoverLetterScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs [action] after clearing or checking [visibleState], depending on [kind]. */
public final class CloseAfterDismissAction implements Function0 {

    /**
     * Fixed at construction. Values 0 to 7 have their own cases, and any other int takes the
     * default guard path.
     */
    public final int kind;

    public final Function0 action;

    public final A0.j0_2 visibleState;

    public CloseAfterDismissAction(Function0 valueprovider, A0.j0_2 mutablestate, int i)
    {
        kind = i;
        action = valueprovider;
        visibleState = mutablestate;
    }

    @Override
    public final Object invoke()
    {
        switch(kind) {
        default:
            // The cast requires visibleState to hold a non-null Boolean. While it holds true,
            // action is skipped entirely.
            if(!((Boolean)visibleState.getValue()).booleanValue())
                action.invoke();
            return Unit.INSTANCE;

        // Kinds 0, 1 and 2 behave the same. Each passes false through ResumeEditorScreen.setSaving
        // before running action.
        case 0: // '\0'
            {
                ResumeEditorScreen.setSaving(visibleState, false);
                action.invoke();
            }
            return Unit.INSTANCE;

        case 1: // '\001'
            {
                ResumeEditorScreen.setSaving(visibleState, false);
                action.invoke();
            }
            return Unit.INSTANCE;

        case 2: // '\002'
            {
                ResumeEditorScreen.setSaving(visibleState, false);
                action.invoke();
            }
            return Unit.INSTANCE;

        case 3: // '\003'
            // The value is set before action runs, so action reads false if it checks
            // visibleState.
            visibleState.setValue(Boolean.valueOf(false));
            action.invoke();
            return Unit.INSTANCE;

        case 4: // '\004'
            visibleState.setValue(Boolean.valueOf(false));
            action.invoke();
            return Unit.INSTANCE;

        case 5: // '\005'
            // Same guard as the default path, but the flag is read through
            // CertExamScreensKt.readBoolean.
            if(!CertExamScreensKt.readBoolean(visibleState))
                action.invoke();
            return Unit.INSTANCE;

        case 6: // '\006'
            {
                // False goes through CoverLetterScreensKt.setBoolState, and only after that does
                // action run.
                CoverLetterScreensKt.setBoolState(visibleState, false);
                action.invoke();
            }
            return Unit.INSTANCE;

        case 7: // '\007'
            // Guarded like kind 5, but the flag is read through VerificationPhoneKt.unboxBoolean.
            if(!VerificationPhoneKt.unboxBoolean(visibleState))
                action.invoke();
            return Unit.INSTANCE;
        }
    }
}
