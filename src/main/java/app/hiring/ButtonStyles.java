/*
 * Three shared T0.a_2 values, built once at class initialisation, each from a StyleToken entry,
 * the flag false and its own int constant.
 */
package app.hiring;

public abstract class ButtonStyles {
    public static final T0.a_2 lambda1;
    public static final T0.a_2 lambda2;
    public static final T0.a_2 lambda3;

    static {
        lambda1 = new T0.a_2(StyleToken.BUTTON_STYLES_1, false, 1908433740);
        lambda2 = new T0.a_2(StyleToken.BUTTON_STYLES_2, false, -1749343739);
        lambda3 = new T0.a_2(StyleToken.BUTTON_STYLES_3, false, -1987771691);
    }
}
