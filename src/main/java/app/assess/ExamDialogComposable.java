/*
 * Renders one fixed line of exam-related text through T5_2.b, chosen by index, and offers shared
 * instances for the eight indices 0 to 7. Each branch first tests the low two bits of the changed
 * value together with composer.C(). When both allow it, the branch calls P on the composer;
 * otherwise it draws the text. Index 2 never draws anything, so its instance renders nothing in
 * either case.
 */
package app.assess;

import w0.T5_2;

public final class ExamDialogComposable implements Q7.n_2 {
    /**
     * These are shared instances, one per index. ExamStepLambdas wraps reasonPrompt and
     * unclearPrompt in I0.d_2 holders.
     */
    public static final ExamDialogComposable reasonPrompt = new ExamDialogComposable(0);
    public static final ExamDialogComposable unclearPrompt = new ExamDialogComposable(1);
    public static final ExamDialogComposable noDialog = new ExamDialogComposable(2);
    public static final ExamDialogComposable leaveExamPrompt = new ExamDialogComposable(3);
    public static final ExamDialogComposable answerPrompt = new ExamDialogComposable(4);
    public static final ExamDialogComposable timerWarningPrompt = new ExamDialogComposable(5);
    public static final ExamDialogComposable submitPrompt = new ExamDialogComposable(6);
    public static final ExamDialogComposable leaveTestPrompt = new ExamDialogComposable(7);
    /**
     * Index 7, and any value outside 0 to 6, falls to the default branch, which draws the
     * leave-the-test question.
     */
    public final int index;

    public ExamDialogComposable(int i) {
        this.index = i;
    }

    /**
     * Shows the text for {@code index}, or skips the group when nothing changed and the
     * composer allows skipping.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        A0.s_2 composer = (A0.s_2) composerArg;
        // Casts to Number rather than Integer, so any boxed numeric changed value is accepted.
        int intValue = ((Number) changedArg).intValue();
        switch (index) {
            case 0:
                // P is called only when the low two bits equal 2 and composer.C() is true; for
                // example, changed 6 gives 6 & 3 = 2. A changed of 0, 1 or 3 always draws.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Only the text and the composer vary between branches. The other arguments,
                    // including 6, 0 and 131070 after the composer, are the same for every drawn
                    // line.
                    T5_2.b("What do you need, and why?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 1:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Anything unclear or unfair?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 2:
                // Index 2 has no else branch, so it either calls P or does nothing.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                }
                return B7.D_2.a;
            case 3:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Leave the exam?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 4:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Type your answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 5:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("The timer keeps running and leaving is recorded. Your answers are saved; you can come back from Assessments before time is up.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 6:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Submit your answers now?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            default:
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Leave the test?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
        }
    }
}
