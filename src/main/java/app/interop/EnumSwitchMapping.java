/*
 * Builds a table that turns each y8.b_2 ordinal into a 1-based case number for a switch, so slot 4
 * holds 5.
 */
package app.interop;

/**
 * Ordinal-to-case table for switches over {@code y8.b_2}.
 */
public abstract class EnumSwitchMapping {
    public static final int[] $SwitchMap$y8$b_2;

    static {
        // The table is sized by the constant count of y8.b_2, and thirteen slots are written. With
        // fewer than 13 constants a write throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch. Slots that are never written stay 0, a number no
        // case uses.
        int[] cases = new int[y8.b_2.values().length];
        try {
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cases[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cases[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cases[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            cases[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y8$b_2 = cases;
    }
}
