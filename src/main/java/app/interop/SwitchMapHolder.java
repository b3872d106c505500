/*
 * Fills several ordinal-to-case tables in one static initializer. Each table is sized by an enum's
 * constant count and holds 1-based case numbers, so 0 means no case. Only the y8.z and f8.y_2
 * tables are stored in fields. Each write sits in its own NoSuchFieldError handler, but an index
 * past the table's end is not caught by it.
 */
package app.interop;

import U8.Z_2;

import f8.P_2;

import y8.M_2;
import y8.U_2;
import y8.e0_2;

/**
 * Ordinal-to-case tables for switches over several enums.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$y8$z;
    public static final int[] $SwitchMap$f8$y_2;

    static {
        // Maps each ordinal to itself plus one over four slots, so ordinal 2 maps to case 3. Needs
        // at least four y8.z constants.
        int[] zCases = new int[y8.z.values().length];
        try {
            zCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y8$z = zCases;
        // Not in ordinal order: ordinal 0 gives case 1, ordinal 2 gives 2, ordinal 3 gives 3 and
        // ordinal 1 gives 4. A switch on ordinal 1 therefore lands on its fourth case.
        int[] yCases = new int[f8.y_2.values().length];
        try {
            yCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            P_2 constant = f8.y_2.s;
            yCases[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            P_2 constant = f8.y_2.s;
            yCases[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            P_2 constant = f8.y_2.s;
            yCases[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Permuted: ordinals 0, 1, 4, 2, 3 and 5 take cases 1 to 6 in that order, so ordinal 4
        // yields 3. Needs at least six e0_2 constants.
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
        // Seven slots, with ordinal n giving case n plus one. Needs at least seven y8.h_2
        // constants.
        int[] hCases = new int[y8.h_2.values().length];
        try {
            hCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            hCases[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Stored only after the e0_2 and y8.h_2 tables are filled. Those locals never touch
        // yCases, so this order does not change its contents.
        $SwitchMap$f8$y_2 = yCases;
        // Six slots in ordinal order, with ordinals 0 to 5 giving cases 1 to 6. Needs at least six
        // f8.f_2 constants.
        int[] kindCases = new int[f8.f_2.values().length];
        try {
            kindCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            f8.f_2 classKind = f8.f_2.CLASS;
            kindCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            f8.f_2 classKind = f8.f_2.CLASS;
            kindCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            f8.f_2 classKind = f8.f_2.CLASS;
            kindCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            f8.f_2 classKind = f8.f_2.CLASS;
            kindCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            f8.f_2 classKind = f8.f_2.CLASS;
            kindCases[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Three slots, with ordinal n giving case n plus one.
        int[] uCases = new int[U_2.values().length];
        try {
            uCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            uCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Four slots, with ordinal n giving case n plus one. Needs at least four M_2 constants.
        int[] mCases = new int[M_2.values().length];
        try {
            mCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Ordinals 1 and 2 take cases 1 and 2, and ordinal 0 comes last with case 3. Needs at
        // least three Z_2 constants.
        int[] varianceCases = new int[Z_2.values().length];
        try {
            varianceCases[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Z_2 invariant = Z_2.INVARIANT;
            varianceCases[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Z_2 invariant = Z_2.INVARIANT;
            varianceCases[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
