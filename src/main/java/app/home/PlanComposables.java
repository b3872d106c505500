/*
 * Holds six T0.a_2 wrappers, one per HomeComposables entry, created once when the class loads so
 * every caller shares the same instance. Each is built with false and its own fixed int key. A
 * field name need not match what it wraps; for example, cachedLambda wraps addTaskButton.
 */
package app.home;

public abstract class PlanComposables {
    public static final T0.a_2 cachedLambda;

    public static final T0.a_2 planWithAiLambda;

    public static final T0.a_2 calendarLambda;

    public static final T0.a_2 exploreHubsLambda;

    public static final T0.a_2 joinNowLambda;

    public static final T0.a_2 prepareWithAiLambda;

    static {
        cachedLambda = new T0.a_2(HomeComposables.addTaskButton, false, 205328922);
        planWithAiLambda = new T0.a_2(HomeComposables.planWithAiButton, false, 302984792);
        calendarLambda = new T0.a_2(HomeComposables.calendarButton, false, -1261087415);
        exploreHubsLambda = new T0.a_2(HomeComposables.exploreHubsHeader, false, -2090736408);
        joinNowLambda = new T0.a_2(HomeComposables.joinNowButton, false, -1796730000);
        prepareWithAiLambda = new T0.a_2(HomeComposables.prepareWithAiButton, false, -1072290935);
    }
}
