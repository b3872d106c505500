/*
 * Holds twelve shared ComposableLambda constants for profile content, each created once at class
 * load. Ten wrap PortfolioButtons entries and two wrap the TitleFooterLambda instances, each with
 * false and its own fixed integer.
 */
package app.profile;

import composable.ComposableLambda;

public abstract class ContentTextStyles {
    public static final ComposableLambda captionStyle = new ComposableLambda(PortfolioButtons.PRIMARY, false, -127526279);
    public static final ComposableLambda headingStyle = new ComposableLambda(PortfolioButtons.OUTLINED, false, -691763294);
    public static final ComposableLambda subheadingStyle = new ComposableLambda(PortfolioButtons.TEXT, false, -1408704863);
    public static final ComposableLambda buttonStyle = new ComposableLambda(PortfolioButtons.ICON, false, 309604156);
    public static final ComposableLambda linkStyle = new ComposableLambda(PortfolioButtons.LINK, false, -918712304);
    public static final ComposableLambda monoStyle = new ComposableLambda(PortfolioButtons.GHOST, false, -3919214);
    public static final ComposableLambda hintStyle = new ComposableLambda(PortfolioButtons.DANGER, false, -1604479922);
    public static final ComposableLambda errorStyle = new ComposableLambda(PortfolioButtons.SUCCESS, false, -1289417252);
    public static final ComposableLambda successStyle = new ComposableLambda(PortfolioButtons.DISABLED, false, -1408947786);
    public static final ComposableLambda bodyStyle = new ComposableLambda(PortfolioButtons.SECONDARY, false, -1032570641);
    /**
     * Wraps the lambda that shows the Username text; these field names follow text styles, but the
     * wrapped lambda decides what is drawn.
     */
    public static final ComposableLambda chipStyle = new ComposableLambda(TitleFooterLambda.INSTANCE, false, -401439711);
    /**
     * Wraps the second TitleFooterLambda instance, which shows a fixed prefix text.
     */
    public static final ComposableLambda tagStyle = new ComposableLambda(TitleFooterLambda.INSTANCE$1, false, -1390667278);
}
