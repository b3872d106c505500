/*
 * Holds eleven static T0.a_2 values created once when the class loads, each pairing a content body
 * with false and its own fixed integer. Seven bodies come from PlanSectionLambdas. Four come from
 * JourneyComposables: the icon, the ask-prompt text, the This month text and the empty body.
 * Reading any field first initializes the referenced holder classes.
 */
package app.journey.ui2;

public abstract class SuggestionLambdas {
    public static final T0.a_2 suggestionOneLambda = new T0.a_2(PlanSectionLambdas.askAiNextStepsButton, false, 1426267423);
    public static final T0.a_2 suggestionTwoLambda = new T0.a_2(PlanSectionLambdas.newGoalButton, false, -956594369);
    public static final T0.a_2 suggestionThreeLambda = new T0.a_2(PlanSectionLambdas.tellGoalButton, false, 816216680);
    public static final T0.a_2 suggestionFourLambda = new T0.a_2(PlanSectionLambdas.letAiSuggestButton, false, 1139993736);
    public static final T0.a_2 suggestionFiveLambda = new T0.a_2(PlanSectionLambdas.makeMainGoalButton, false, 360230210);
    public static final T0.a_2 suggestionSixLambda = new T0.a_2(JourneyComposables.iconContent, false, 1840560585);
    public static final T0.a_2 suggestionSevenLambda = new T0.a_2(JourneyComposables.askPromptContent, false, -992216191);
    public static final T0.a_2 suggestionEightLambda = new T0.a_2(PlanSectionLambdas.askButton, false, -640478494);
    public static final T0.a_2 suggestionNineLambda = new T0.a_2(PlanSectionLambdas.studyWorkChipsRow, false, 668729318);
    public static final T0.a_2 suggestionTenLambda = new T0.a_2(JourneyComposables.thisMonthContent, false, 286915100);
    /**
     * emptyContent draws nothing in either of its branches.
     */
    public static final T0.a_2 suggestionElevenLambda = new T0.a_2(JourneyComposables.emptyContent, false, -1104129014);
}
