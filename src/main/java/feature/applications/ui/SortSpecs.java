/*
 * Holds six shared T0.a_2 values built once from content constants in StringStateLambda,
 * StateLambda and SaveState, each with false and its own fixed integer.
 */
package feature.applications.ui;

public abstract class SortSpecs {
    public static final T0.a_2 sortSpecA = new T0.a_2(StringStateLambda.SORT_A_CONTENT, false, 301010717);
    public static final T0.a_2 sortSpecB = new T0.a_2(StateLambda.SORT_B_CONTENT, false, 1286345215);
    /**
     * C and F come from SaveState, B from StateLambda and the rest from StringStateLambda.
     */
    public static final T0.a_2 sortSpecC = new T0.a_2(SaveState.SORT_C_CONTENT, false, 445970023);
    public static final T0.a_2 sortSpecD = new T0.a_2(StringStateLambda.SORT_D_CONTENT, false, -1470409397);
    public static final T0.a_2 sortSpecE = new T0.a_2(StringStateLambda.SORT_E_CONTENT, false, -1035599870);
    public static final T0.a_2 sortSpecF = new T0.a_2(SaveState.SORT_F_CONTENT, false, 1785140334);
}
