/*
 * Builds four shared T0.a_2 instances once, during static initialization, each from a static
 * source object, a false flag and its own integer constant. The fields are static and final, so
 * every reader gets the same instances.
 */
package app.screens;

public abstract class DetailComposables {
    public static final T0.a_2 firstComposable;
    public static final T0.a_2 secondComposable;
    public static final T0.a_2 thirdComposable;
    public static final T0.a_2 fourthComposable;

    static {
        IconComposables searchPlaceholderFn = IconComposables.searchPlaceholder;
        firstComposable = new T0.a_2(searchPlaceholderFn, false, 2027743193);
        IconComposables searchIconFn = IconComposables.searchIcon;
        secondComposable = new T0.a_2(searchIconFn, false, 1873970138);
        IconComposables clearSearchButtonFn = IconComposables.clearSearchButton;
        thirdComposable = new T0.a_2(clearSearchButtonFn, false, -1024228909);
        // Only the fourth instance takes its source from OnboardingTextContent; the other three
        // take theirs from IconComposables.
        OnboardingTextContent yourThingsItemFn = OnboardingTextContent.yourThingsItem;
        fourthComposable = new T0.a_2(yourThingsItemFn, false, -1027922272);
    }
}
