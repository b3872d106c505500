/*
 * Builds three shared T0.a_2 instances once, during class initialization: two from IconComposables
 * values and one from OnboardingTextContent.turnOnButton, each with a false flag and its own
 * integer constant.
 */
package app.screens;

public abstract class RouteComposables {
    public static final T0.a_2 firstComposable;
    public static final T0.a_2 secondComposable;
    public static final T0.a_2 thirdComposable;

    static {
        IconComposables whatLabelFn = IconComposables.whatLabel;
        firstComposable = new T0.a_2(whatLabelFn, false, -1113909804);
        IconComposables whatPlaceholderFn = IconComposables.whatPlaceholder;
        secondComposable = new T0.a_2(whatPlaceholderFn, false, 600111869);
        OnboardingTextContent turnOnButtonFn = OnboardingTextContent.turnOnButton;
        thirdComposable = new T0.a_2(turnOnButtonFn, false, -707375608);
    }
}
