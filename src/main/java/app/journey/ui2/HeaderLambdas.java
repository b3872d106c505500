/*
 * Holds four static T0.a_2 values, each built from a PlanSectionLambdas entry, the flag false and
 * its own fixed integer. Each field is created once when the class loads and is reused by every
 * reader.
 */
package app.journey.ui2;

public abstract class HeaderLambdas {
    public static final T0.a_2 headerOneLambda = new T0.a_2(PlanSectionLambdas.okButton, false, -196858064);
    public static final T0.a_2 headerTwoLambda = new T0.a_2(PlanSectionLambdas.retryButton, false, 1653535667);
    public static final T0.a_2 headerThreeLambda = new T0.a_2(PlanSectionLambdas.openRecordButton, false, -195965659);
    public static final T0.a_2 headerFourLambda = new T0.a_2(PlanSectionLambdas.fallbackRetryButton, false, -861094596);
}
