/*
 * Wraps eight content bodies in static T0.a_2 instances. Each is created once when the class
 * loads, from a JourneyComposables or PlanSectionLambdas entry, the flag false and a distinct
 * fixed integer. Reading any field first initializes the referenced classes, so their static
 * instances exist before these are built.
 */
package app.journey.ui2;

public abstract class JourneyLambdaSetA {
    public static final T0.a_2 titleLambda = new T0.a_2(JourneyComposables.titleContent, false, 1317379576);
    public static final T0.a_2 exampleLambda = new T0.a_2(JourneyComposables.exampleContent, false, -638767337);
    public static final T0.a_2 headerLambda = new T0.a_2(PlanSectionLambdas.minusOneYearButton, false, -1117783233);
    public static final T0.a_2 previousMonthLambda = new T0.a_2(JourneyComposables.previousMonthContent, false, -1492294177);
    public static final T0.a_2 nextMonthLambda = new T0.a_2(JourneyComposables.nextMonthContent, false, 821900822);
    public static final T0.a_2 notesLambda = new T0.a_2(JourneyComposables.notesContent, false, 373566255);
    public static final T0.a_2 milestoneLambda = new T0.a_2(PlanSectionLambdas.photosButton, false, -736064468);
    public static final T0.a_2 askPromptLambda = new T0.a_2(PlanSectionLambdas.askPromptButton, false, 1027946851);
}
