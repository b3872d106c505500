/*
 * Composable text slots for the interview practice form. When invoked with a Composer and change
 * flags, each shared instance draws one fixed label or hint through AppText.show. Ten singletons
 * cover the job title, company, answer and note labels, answer hints, and skill and competency
 * labels; the index chosen at construction selects the string. Each case first checks whether
 * recomposition can be skipped and, if so, leaves the group as it was.
 */
package app.interview;

import app.runtime.Composer;

import app.core.Unit;

import app.functional.Function2;

import app.material.AppText;

public final class QuestionTextContent implements Function2 {
    /**
     * Shared singletons hold no per-use state, so reuse these rather than constructing new ones.
     * answerField and answerFallback show the same "Your answer" text.
     */
    public static final QuestionTextContent jobTitleLabel = new QuestionTextContent(0);
    public static final QuestionTextContent companyLabel = new QuestionTextContent(1);
    public static final QuestionTextContent answerField = new QuestionTextContent(2);
    public static final QuestionTextContent exampleHint = new QuestionTextContent(3);
    public static final QuestionTextContent noteLabel = new QuestionTextContent(4);
    public static final QuestionTextContent answerHint = new QuestionTextContent(5);
    public static final QuestionTextContent skillLabel = new QuestionTextContent(6);
    public static final QuestionTextContent sqlSkillLabel = new QuestionTextContent(7);
    public static final QuestionTextContent competencyLabel = new QuestionTextContent(8);
    public static final QuestionTextContent answerFallback = new QuestionTextContent(9);
    /**
     * The index picks the string; values outside 0 to 8 draw the default "Your answer".
     */
    public final int index;

    public QuestionTextContent(int i) {
        this.index = i;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the Composer and obj2 the change flags as a Number; other types fail the
        // casts with ClassCastException.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2 and canSkip is true, the earlier output is kept.
                // For example, flags 6 (binary 110) give 6 & 3 = 2 and skip, while flags 3 give 3
                // and force a redraw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the text and the composer carry values, and the trailing integers are
                    // identical in every case.
                    AppText.show("Job you're interviewing for", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.canSkip()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppText.show("Company (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.canSkip()) {
                    composer3.skipToGroupEnd();
                } else {
                    AppText.show("Your answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.canSkip()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Cases 3 and 5 show two wordings of the same example hint, so a change to the
                    // guidance needs both.
                    AppText.show("Use a real example: the situation, what you did, and the result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.canSkip()) {
                    composer5.skipToGroupEnd();
                } else {
                    AppText.show("Your note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.canSkip()) {
                    composer6.skipToGroupEnd();
                } else {
                    AppText.show("Answer as you would in the interview. Use a real example: situation, action, result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.canSkip()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Cases 6 and 7 both label a skill field, one marked optional and one with an
                    // example, and they stay separate slots.
                    AppText.show("Skill (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.canSkip()) {
                    composer8.skipToGroupEnd();
                } else {
                    AppText.show("Skill (e.g. SQL)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.canSkip()) {
                    composer9.skipToGroupEnd();
                } else {
                    AppText.show("Competency (e.g. Teamwork)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.canSkip()) {
                    composer10.skipToGroupEnd();
                } else {
                    // The default repeats case 2's text, so an unknown index still renders an
                    // answer label.
                    AppText.show("Your answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
