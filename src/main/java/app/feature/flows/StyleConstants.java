/*
 * Holds three static a_2 values, each built once in the static initializer from an EmailKind
 * constant (PRIMARY, SECONDARY or TERTIARY), false and a fixed int. Every reader shares these same
 * three instances.
 */
package app.feature.flows;

import T0.a_2;

public abstract class StyleConstants {
    public static final a_2 primaryStyle;
    public static final a_2 secondaryStyle;
    public static final a_2 tertiaryStyle;

    static {
        EmailKind primaryKind = EmailKind.PRIMARY;
        primaryStyle = new a_2(primaryKind, false, -1936054916);
        EmailKind secondaryKind = EmailKind.SECONDARY;
        secondaryStyle = new a_2(secondaryKind, false, 14751493);
        EmailKind tertiaryKind = EmailKind.TERTIARY;
        tertiaryStyle = new a_2(tertiaryKind, false, -1146629520);
    }
}
