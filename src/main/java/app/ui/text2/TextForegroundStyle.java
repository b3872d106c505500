/*
 * Implemented by ColorStyle and l_2, which both return null from c().
 */
package app.ui.text2;

public interface TextForegroundStyle {
    float a();

    long b();

    T0.p_2 c();
}
