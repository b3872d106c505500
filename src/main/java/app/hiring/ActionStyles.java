/*
 * Sixteen public static T0.a_2 values, each built once when the class is initialised and then
 * shared by every reader. Each comes from one StyleToken, ColorToken or SizeToken entry, the flag
 * false and its own int constant, which is passed as it stands.
 */
package app.hiring;

/**
 * Abstract and without instance members, so nothing creates it and the values are read through the
 * class name.
 */
public abstract class ActionStyles {
    public static final T0.a_2 lambda1;
    public static final T0.a_2 lambda2;
    public static final T0.a_2 lambda3;
    public static final T0.a_2 lambda4;
    public static final T0.a_2 lambda5;
    public static final T0.a_2 lambda6;
    public static final T0.a_2 lambda7;
    public static final T0.a_2 lambda8;
    public static final T0.a_2 lambda9;
    public static final T0.a_2 lambda10;
    public static final T0.a_2 lambda11;
    public static final T0.a_2 lambda12;
    public static final T0.a_2 lambda13;
    public static final T0.a_2 lambda14;
    public static final T0.a_2 lambda15;
    public static final T0.a_2 lambda16;

    static {
        // Every static final field must be assigned exactly once in this block, so a new field
        // needs its own line here or the class will not compile.
        lambda1 = new T0.a_2(StyleToken.ACTION_STYLES_1, false, 601391913);
        lambda2 = new T0.a_2(StyleToken.ACTION_STYLES_2, false, -560076882);
        lambda3 = new T0.a_2(ColorToken.ACTION_STYLES_3, false, -189587563);
        lambda4 = new T0.a_2(ColorToken.ACTION_STYLES_4, false, -821264130);
        lambda5 = new T0.a_2(ColorToken.ACTION_STYLES_5, false, -2088584357);
        lambda6 = new T0.a_2(ColorToken.ACTION_STYLES_6, false, 1674277700);
        lambda7 = new T0.a_2(ColorToken.ACTION_STYLES_7, false, 1503051769);
        lambda8 = new T0.a_2(ColorToken.ACTION_STYLES_8, false, -2074878196);
        lambda9 = new T0.a_2(SizeToken.ACTION_STYLES_9, false, -245487479);
        lambda10 = new T0.a_2(StyleToken.ACTION_STYLES_10, false, -810445153);
        lambda11 = new T0.a_2(ColorToken.ACTION_STYLES_11, false, -2014773538);
        lambda12 = new T0.a_2(ColorToken.ACTION_STYLES_12, false, 363248967);
        lambda13 = new T0.a_2(ColorToken.ACTION_STYLES_13, false, 1657667814);
        lambda14 = new T0.a_2(StyleToken.ACTION_STYLES_14, false, 30228565);
        lambda15 = new T0.a_2(ColorToken.ACTION_STYLES_15, false, 331957929);
        lambda16 = new T0.a_2(SizeToken.ACTION_STYLES_16, false, -1503452955);
    }
}
