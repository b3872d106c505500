/*
 * Holds two shared I0.d_2 instances, built once at class load, that wrap the
 * ActionButtons.tryAgain and NavigationLambda.ToggleButton singletons with fixed integer keys.
 */
package app.ai.ui;

public abstract class ComposableSingletons {
    public static final I0.d_2 ContentLambda;
    public static final I0.d_2 IconLambda;

    static {
        ActionButtons actionButtons = ActionButtons.tryAgain;
        ContentLambda = new I0.d_2(actionButtons, false, 119446924);
        NavigationLambda navigationLambda = NavigationLambda.ToggleButton;
        IconLambda = new I0.d_2(navigationLambda, false, -309916709);
    }
}
