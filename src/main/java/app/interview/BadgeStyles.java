/*
 * Builds thirteen shared T0.a_2 values once, in the static initializer, and exposes them as public
 * static final fields. Each value wraps one PracticeButtonContent or LabelComposable constant
 * together with false and its own int. The first read of any field initialises the class, which
 * builds every value here at once. The class is abstract and has only static members, so it is
 * never instantiated.
 */
package app.interview;

public abstract class BadgeStyles {
    public static final T0.a_2 placeholderItem;
    public static final T0.a_2 doneForTodayEmptyState;
    public static final T0.a_2 skillExampleLabel;
    public static final T0.a_2 competencyLabel;
    public static final T0.a_2 showTheseButton;
    public static final T0.a_2 showEverythingButton;
    public static final T0.a_2 noPathsEmptyState;
    public static final T0.a_2 practiseThisButton;
    /**
     * Its LabelComposable has index 9, which reaches the default branch of LabelComposable.invoke
     * and so renders the same "Your answer" text as ANSWER_LABEL.
     */
    public static final T0.a_2 fallbackLabel;
    public static final T0.a_2 answerGuideHint;
    /**
     * Wraps index 6, "Skill (optional)", which is a different text from skillExampleLabel's index
     * 7, "Skill (e.g. SQL)".
     */
    public static final T0.a_2 skillLabel;
    public static final T0.a_2 newPracticeExamButton;
    public static final T0.a_2 skipButton;

    static {
        // Each step reads the constant into a local and then wraps it, and the int passed to each
        // wrapper differs from every other one in this class.
        PracticeButtonContent placeholderItemInstance = PracticeButtonContent.PlaceholderItem;
        placeholderItem = new T0.a_2(placeholderItemInstance, false, -8392703);

        PracticeButtonContent doneForTodayInstance = PracticeButtonContent.DoneForTodayEmptyState;
        doneForTodayEmptyState = new T0.a_2(doneForTodayInstance, false, -734115191);

        LabelComposable skillExampleLabelInstance = LabelComposable.SKILL_EXAMPLE_LABEL;
        skillExampleLabel = new T0.a_2(skillExampleLabelInstance, false, 538622617);

        LabelComposable competencyLabelInstance = LabelComposable.COMPETENCY_LABEL;
        competencyLabel = new T0.a_2(competencyLabelInstance, false, -815771902);

        PracticeButtonContent showTheseButtonInstance = PracticeButtonContent.ShowTheseButton;
        showTheseButton = new T0.a_2(showTheseButtonInstance, false, 825111794);

        PracticeButtonContent showEverythingButtonInstance = PracticeButtonContent.ShowEverythingButton;
        showEverythingButton = new T0.a_2(showEverythingButtonInstance, false, 1265047991);

        PracticeButtonContent noPathsEmptyStateInstance = PracticeButtonContent.NoPathsEmptyState;
        noPathsEmptyState = new T0.a_2(noPathsEmptyStateInstance, false, -1198735561);

        PracticeButtonContent practiceThisButtonInstance = PracticeButtonContent.PractiseThisButton;
        practiseThisButton = new T0.a_2(practiceThisButtonInstance, false, -1948511181);

        LabelComposable fallbackLabelInstance = LabelComposable.FALLBACK_LABEL;
        fallbackLabel = new T0.a_2(fallbackLabelInstance, false, -646353675);

        LabelComposable answerGuideHintInstance = LabelComposable.ANSWER_GUIDE_HINT;
        answerGuideHint = new T0.a_2(answerGuideHintInstance, false, -200816364);

        LabelComposable skillLabelInstance = LabelComposable.SKILL_LABEL;
        skillLabel = new T0.a_2(skillLabelInstance, false, 1191889188);

        PracticeButtonContent newPracticeExamButtonInstance = PracticeButtonContent.NewPracticeExamButton;
        newPracticeExamButton = new T0.a_2(newPracticeExamButtonInstance, false, -1260817549);

        PracticeButtonContent skipButtonInstance = PracticeButtonContent.SkipButton;
        skipButton = new T0.a_2(skipButtonInstance, false, 1618951020);
    }
}
