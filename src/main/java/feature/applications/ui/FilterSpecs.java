/*
 * Holds five shared T0.a_2 values built once: four from StateLambda content and the last from
 * StringStateLambda, each with false and its own fixed integer.
 */
package feature.applications.ui;

public abstract class FilterSpecs {
    public static final T0.a_2 filterSpecA = new T0.a_2(StateLambda.FILTER_A_CONTENT, false, 647904854);
    public static final T0.a_2 filterSpecB = new T0.a_2(StateLambda.FILTER_B_CONTENT, false, 117484737);
    public static final T0.a_2 filterSpecC = new T0.a_2(StateLambda.FILTER_C_CONTENT, false, 85805520);
    public static final T0.a_2 filterSpecD = new T0.a_2(StateLambda.FILTER_D_CONTENT, false, -1639036718);
    public static final T0.a_2 filterSpecE = new T0.a_2(StringStateLambda.FILTER_E_CONTENT, false, -1916636584);
}
