/*
 * Builds five shared T0.a_2 instances once, during static initialization, each from a static
 * source object, a false flag and a distinct integer constant. Four source objects come from
 * OnboardingTextContent and one, the second, from IconComposables.
 */
package app.screens;

public abstract class SettingsComposables {
    public static final T0.a_2 firstComposable;
    public static final T0.a_2 secondComposable;
    public static final T0.a_2 thirdComposable;
    public static final T0.a_2 fourthComposable;
    public static final T0.a_2 fifthComposable;

    static {
        // Each integer passed to a constructor here differs from every other one in this class and
        // in the sibling holder classes.
        OnboardingTextContent nameItemFn = OnboardingTextContent.nameItem;
        firstComposable = new T0.a_2(nameItemFn, false, -1389013989);
        IconComposables countriesPlaceholderFn = IconComposables.countriesPlaceholder;
        secondComposable = new T0.a_2(countriesPlaceholderFn, false, 750816448);
        OnboardingTextContent countriesItemFn = OnboardingTextContent.countriesItem;
        thirdComposable = new T0.a_2(countriesItemFn, false, 472277525);
        OnboardingTextContent skipButtonFn = OnboardingTextContent.skipButton;
        fourthComposable = new T0.a_2(skipButtonFn, false, 777110627);
        OnboardingTextContent privacyButtonFn = OnboardingTextContent.privacyButton;
        fifthComposable = new T0.a_2(privacyButtonFn, false, 1588715779);
    }
}
