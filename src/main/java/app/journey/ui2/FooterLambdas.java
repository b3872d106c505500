/*
 * Keeps one static T0.a_2 built from PlanSectionLambdas.downloadAllButton, the flag false and a
 * fixed integer.
 */
package app.journey.ui2;

public abstract class FooterLambdas {
    public static final T0.a_2 footerLambda = new T0.a_2(PlanSectionLambdas.downloadAllButton, false, 2077007524);
}
