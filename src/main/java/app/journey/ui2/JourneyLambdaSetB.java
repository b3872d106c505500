/*
 * Holds six static T0.a_2 values built when the class loads, five from PlanSectionLambdas entries
 * and one from a JourneyComposables entry, each with false and its own fixed integer.
 */
package app.journey.ui2;

public abstract class JourneyLambdaSetB {
    public static final T0.a_2 milestoneOneLambda = new T0.a_2(PlanSectionLambdas.aiSuggestPlanButton, false, -1985696818);
    public static final T0.a_2 milestoneTwoLambda = new T0.a_2(PlanSectionLambdas.lazyItemSpacer, false, 1870113689);
    public static final T0.a_2 milestoneThreeLambda = new T0.a_2(PlanSectionLambdas.openFullPlannerButton, false, 1824766934);
    public static final T0.a_2 milestoneFourLambda = new T0.a_2(PlanSectionLambdas.dismissButton, false, 664405190);
    /**
     * This is the only one of the six that uses a JourneyComposables body: the
     * add-your-own-milestone text.
     */
    public static final T0.a_2 milestoneFiveLambda = new T0.a_2(JourneyComposables.addMilestoneContent, false, -782788942);
    public static final T0.a_2 milestoneSixLambda = new T0.a_2(PlanSectionLambdas.addButton, false, -1557574863);
}
