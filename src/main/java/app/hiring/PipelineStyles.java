/*
 * Five shared T0.a_2 values built once at class initialisation: the first and fourth from
 * StyleToken entries, the other three from ColorToken entries, each with false and its own int
 * constant.
 */
package app.hiring;

public abstract class PipelineStyles {
    public static final T0.a_2 lambda1;
    public static final T0.a_2 lambda2;
    public static final T0.a_2 lambda3;
    public static final T0.a_2 lambda4;
    public static final T0.a_2 lambda5;

    static {
        lambda1 = new T0.a_2(StyleToken.PIPELINE_STYLES_1, false, -1110317590);
        lambda2 = new T0.a_2(ColorToken.PIPELINE_STYLES_2, false, -1989211960);
        lambda3 = new T0.a_2(ColorToken.PIPELINE_STYLES_3, false, -1691319417);
        lambda4 = new T0.a_2(StyleToken.PIPELINE_STYLES_4, false, 1770839913);
        lambda5 = new T0.a_2(ColorToken.PIPELINE_STYLES_5, false, 1772886040);
    }
}
