/*
 * Holds eight shared T0.a_2 values, each built once at class load from one StringStateLambda
 * content constant, the flag false and its own fixed integer.
 */
package feature.applications.ui;

public abstract class ApplicationSpecs {
    /**
     * Every field is static final, so all users read the same instance, and each content constant
     * is paired with a different integer.
     */
    public static final T0.a_2 statusSpec = new T0.a_2(StringStateLambda.STATUS_CONTENT, false, -281636244);
    public static final T0.a_2 appliedSpec = new T0.a_2(StringStateLambda.APPLIED_CONTENT, false, -321910443);
    public static final T0.a_2 screeningSpec = new T0.a_2(StringStateLambda.SCREENING_CONTENT, false, 451131508);
    public static final T0.a_2 interviewSpec = new T0.a_2(StringStateLambda.INTERVIEW_CONTENT, false, -1588331979);
    public static final T0.a_2 offerSpec = new T0.a_2(StringStateLambda.OFFER_CONTENT, false, 1224173459);
    public static final T0.a_2 acceptedSpec = new T0.a_2(StringStateLambda.ACCEPTED_CONTENT, false, -815290028);
    public static final T0.a_2 savedSpec = new T0.a_2(StringStateLambda.SAVED_CONTENT, false, 1997215410);
    public static final T0.a_2 roundSpec = new T0.a_2(StringStateLambda.ROUND_CONTENT, false, -1889966011);
}
