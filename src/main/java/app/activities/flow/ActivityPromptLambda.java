/*
 * Supplies six prompt contents as shared instances, each fixed to a variant from 0 to 5 that
 * invoke switches on. Variants 0 and 1 pass an icon from MicIcons or DoneIcon, with a text label,
 * to h3_2.a. Variants 2 through 5 each pass one fixed string to b7_2.b. Every branch first tests
 * the second argument and composer.C(), and calls only composer.P() when the else path is taken.
 * Every branch returns app.util.coroutine.B_2.a.
 */
package app.activities.flow;

import H0.b7_2;
import H0.h3_2;

import app.privacy.MicIcons;
import app.jobs.ui.DoneIcon;

// Composable content for the activity prompts, picked by variant.
public final class ActivityPromptLambda implements F8.n_2 {
    public static final ActivityPromptLambda confirmDonePrompt = new ActivityPromptLambda(2);
    public static final ActivityPromptLambda keepReminderPrompt = new ActivityPromptLambda(5);
    public static final ActivityPromptLambda markDonePrompt = new ActivityPromptLambda(1);
    public static final ActivityPromptLambda notesPrompt = new ActivityPromptLambda(4);
    public static final ActivityPromptLambda taskNamePrompt = new ActivityPromptLambda(3);
    public static final ActivityPromptLambda taskVoicePrompt = new ActivityPromptLambda(0);
    public final int variant;

    /**
     * Any int is accepted. Values 0 through 4 pick their own branch, and every other value, such
     * as keepReminderPrompt's 5, reaches the default branch.
     */
    public ActivityPromptLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the default branch reads this, and it draws this text.
        String str = "Keep my reminder";
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // All six branches share this gate. With obj2 = 6, 6 & 3 = 2, so drawing happens
                // only when composer.C() returns false. With obj2 = 1 the low bits are 1, so
                // drawing always happens.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // The icon comes from MicIcons.get() and the label is the second argument.
                    // Both icon branches pass 48 and 12 unchanged.
                    h3_2.a(MicIcons.get(), "Add a task by voice", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return app.util.coroutine.B_2.a;
            case 1:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    h3_2.a(DoneIcon.get(), "Mark done", null, 0L, composer2, 48, 12);
                } else {
                    composer2.P();
                }
                return app.util.coroutine.B_2.a;
            case 2:
                L0.p_2 composer3 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    // The string is the only argument besides the composer and the ints 6, 0 and
                    // 131070; every other slot is null, zero or false.
                    b7_2.b("Is it really done?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.P();
                }
                return app.util.coroutine.B_2.a;
            case 3:
                L0.p_2 composer4 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.C()) {
                    b7_2.b("What do you need to do?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.P();
                }
                return app.util.coroutine.B_2.a;
            case 4:
                L0.p_2 composer5 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.C()) {
                    b7_2.b("Notes (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.P();
                }
                return app.util.coroutine.B_2.a;
            default:
                L0.p_2 composer6 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.C()) {
                    b7_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.P();
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
