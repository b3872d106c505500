/*
 * Holds seven shared T0.a_2 values, one per review form label, built once when the class loads.
 * Each is made from the StringComposables constant of the same name, with false and a fixed int
 * key.
 */
package app.review;

/**
 * Composable lambdas wrapping the review form labels.
 */
public abstract class BodyStyles {
    public static final T0.a_2 JOB_TITLE_OPTIONAL_LABEL;
    public static final T0.a_2 COURSE_LABEL;
    public static final T0.a_2 CITY_LABEL;
    public static final T0.a_2 YES_LABEL;
    public static final T0.a_2 NO_LABEL;
    public static final T0.a_2 CORRECT_VALUE_LABEL;
    public static final T0.a_2 HOW_DO_YOU_KNOW_LABEL;

    static {
        // Each field must point at the StringComposables kind whose text it shows, so adding a
        // label needs a new kind there as well.
        JOB_TITLE_OPTIONAL_LABEL = new T0.a_2(StringComposables.JOB_TITLE_OPTIONAL_LABEL, false, 278225191);
        COURSE_LABEL = new T0.a_2(StringComposables.COURSE_LABEL, false, 460647358);
        CITY_LABEL = new T0.a_2(StringComposables.CITY_LABEL, false, 502096098);
        YES_LABEL = new T0.a_2(StringComposables.YES_LABEL, false, -1230238843);
        NO_LABEL = new T0.a_2(StringComposables.NO_LABEL, false, 1987763950);
        CORRECT_VALUE_LABEL = new T0.a_2(StringComposables.CORRECT_VALUE_LABEL, false, 815394721);
        HOW_DO_YOU_KNOW_LABEL = new T0.a_2(StringComposables.HOW_DO_YOU_KNOW_LABEL, false, 784949130);
    }
}
