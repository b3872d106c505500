/*
 * Defines twelve shared ComposableLambda constants, created once when the class is loaded. Each
 * wraps a composable body from PortfolioComposables or FieldLabelLambda together with a fixed
 * integer and false. Each constant holds content to draw rather than a style value, and the
 * abstract class serves only as their holder.
 */
package app.portfolio;

import app.compose.runtime.ComposableLambda;

public abstract class TextStyles {
    public static final ComposableLambda accentStyle = new ComposableLambda(PortfolioComposables.AddProjectPanel, false, -1289417252);
    public static final ComposableLambda borderStyle = new ComposableLambda(PortfolioComposables.EditButton, false, -1408947786);
    public static final ComposableLambda buttonStyle = new ComposableLambda(PortfolioComposables.LinkGithubButton, false, -1032570641);
    public static final ComposableLambda captionStyle = new ComposableLambda(PortfolioComposables.DesignThemeButton, false, -3919214);
    public static final ComposableLambda errorStyle = new ComposableLambda(PortfolioComposables.WhatShowsItem, false, -1604479922);
    /**
     * footerStyle and inputStyle reuse the two FieldLabelLambda singletons, so they draw the
     * "Username" label and the URL prefix text respectively.
     */
    public static final ComposableLambda footerStyle = new ComposableLambda(FieldLabelLambda.usernameInstance, false, -401439711);
    public static final ComposableLambda headlineStyle = new ComposableLambda(PortfolioComposables.EditHeadlineButton, false, -1408704863);
    public static final ComposableLambda hintStyle = new ComposableLambda(PortfolioComposables.ThemeItem, false, -918712304);
    public static final ComposableLambda inputStyle = new ComposableLambda(FieldLabelLambda.urlInstance, false, -1390667278);
    public static final ComposableLambda labelStyle = new ComposableLambda(PortfolioComposables.LinkVisibilityButton, false, 309604156);
    public static final ComposableLambda linkStyle = new ComposableLambda(PortfolioComposables.OutlinedViewButton, false, -127526279);
    public static final ComposableLambda subtitleStyle = new ComposableLambda(PortfolioComposables.ThemeSelectButton, false, -691763294);
}
