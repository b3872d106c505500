package app.learn.ui;

/**
 * Holds five shared content wrappers, each built once when the class loads and reused wherever it
 * is referenced.
 */
public abstract class LearnComposables {
    public static final T0.a_2 skillLevelLambda = new T0.a_2(ButtonContentLambda.skillLevel, false, -856461717);
    /**
     * LessonContentLambda passes this wrapper as the content of its lesson-list branch.
     */
    public static final T0.a_2 lessonListLambda = new T0.a_2(ButtonContentLambda.lessonList, false, -1278760517);
    public static final T0.a_2 lessonDetailLambda = new T0.a_2(ButtonContentLambda.lessonDetail, false, -1359874300);
    public static final T0.a_2 checkLambda = new T0.a_2(ButtonContentLambda.check, false, 541227417);
    public static final T0.a_2 emptyStateLambda = new T0.a_2(ButtonContentLambda.emptyState, false, -502700596);
}
