/*
 * Holds five static T0.a_2 values, built once when the class loads. Each comes from a
 * PlanSectionLambdas entry, the flag false and its own fixed integer.
 */
package app.journey.ui2;

public abstract class YearLambdas {
    public static final T0.a_2 yearOneLambda = new T0.a_2(PlanSectionLambdas.addMomentWithFilesButton, false, 1013151964);
    public static final T0.a_2 yearTwoLambda = new T0.a_2(PlanSectionLambdas.addMomentButton, false, -1459537539);
    public static final T0.a_2 yearThreeLambda = new T0.a_2(PlanSectionLambdas.planSomethingButton, false, -1035547962);
    public static final T0.a_2 yearFourLambda = new T0.a_2(PlanSectionLambdas.openInPlanButton, false, -876550163);
    public static final T0.a_2 yearFiveLambda = new T0.a_2(PlanSectionLambdas.downloadYearFilesButton, false, -123927175);
}
