/*
 * Builds three ordinal-to-case tables with 1-based case numbers and stores the y8.y_2 and e0_2
 * tables in fields.
 */
package app.interop;

import y8.e0_2;

/**
 * Ordinal-to-case tables for switches over several enums.
 */
public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$y8$y_2;
    public static final int[] $SwitchMap$y8$e0_2;

    static {
        // Ordinals 0 to 3 map to cases 1 to 4, so y8.y_2 needs at least four constants.
        int[] yCases = new int[y8.y_2.values().length];
        try {
            yCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            yCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            yCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            yCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y8$y_2 = yCases;
        // Sized by the length of the array that u.v_2.q(4) returns, which must be at least 4 for
        // the four writes below.
        int[] intCases = new int[u.v_2.q(4).length];
        try {
            intCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            intCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            intCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Uses the same permutation as the e0_2 table in SwitchMapHolder: ordinal 4 gives case 3,
        // and ordinals 2 and 3 give cases 4 and 5.
        int[] e0Cases = new int[e0_2.values().length];
        try {
            e0Cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            e0Cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            e0Cases[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            e0Cases[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            e0Cases[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            e0Cases[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y8$e0_2 = e0Cases;
    }
}
