/*
 * Builds eight shared T0.a_2 values once, when the class initialises, and exposes them as public
 * static final fields. Four wrap LabelComposable text constants for the job, company, answer and
 * hint labels, and four wrap PracticeButtonContent constants.
 */
package app.interview;

public abstract class ButtonStyles {
    public static final T0.a_2 jobLabel;
    public static final T0.a_2 companyLabel;
    public static final T0.a_2 answerLabel;
    public static final T0.a_2 starHint;
    public static final T0.a_2 skipThisQuestionButton;
    public static final T0.a_2 readAloudButton;
    public static final T0.a_2 continueButton;
    public static final T0.a_2 practiseAgainButton;

    static {
        LabelComposable instance = LabelComposable.JOB_LABEL;
        jobLabel = new T0.a_2(instance, false, 843708865);

        LabelComposable companyInstance = LabelComposable.COMPANY_LABEL;
        companyLabel = new T0.a_2(companyInstance, false, 212032298);

        LabelComposable answerInstance = LabelComposable.ANSWER_LABEL;
        // ANSWER_LABEL renders "Your answer", the same text that BadgeStyles.fallbackLabel gets
        // from LabelComposable's default branch, but it is a separate wrapper with its own int.
        answerLabel = new T0.a_2(answerInstance, false, -87994253);

        LabelComposable starInstance = LabelComposable.STAR_HINT;
        // STAR_HINT renders the one-sentence example hint from LabelComposable index 3.
        starHint = new T0.a_2(starInstance, false, 952207686);

        PracticeButtonContent skipButtonInstance = PracticeButtonContent.SkipThisQuestionButton;
        skipThisQuestionButton = new T0.a_2(skipButtonInstance, false, -864208656);

        PracticeButtonContent ttsButtonInstance = PracticeButtonContent.ReadAloudButton;
        readAloudButton = new T0.a_2(ttsButtonInstance, false, 1920814961);

        PracticeButtonContent continueButtonInstance = PracticeButtonContent.ContinueButton;
        continueButton = new T0.a_2(continueButtonInstance, false, -1865264527);

        PracticeButtonContent practiceAgainInstance = PracticeButtonContent.PractiseAgainButton;
        practiseAgainButton = new T0.a_2(practiceAgainInstance, false, 1428646898);
    }
}
