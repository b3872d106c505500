/*
 * Holds thirteen static composable lambdas, each wrapping a content object from FormLabelContent
 * or ScreenLambdas in a ComposableLambdaImpl with false as the second argument and a fixed integer
 * as the third. All are built once when the class is initialised and shared by every caller.
 */
package app.ui;

import app.runtime.lambda.ComposableLambdaImpl;

/**
 * Declared abstract with only static fields; names such as titleStyle also appear in Palette but
 * refer to different objects there.
 */
public abstract class Typography {
    /**
     * Wraps FormLabelContent.TITLE, not the PALETTE_TITLE content used by Palette.titleStyle.
     */
    public static final ComposableLambdaImpl titleStyle = new ComposableLambdaImpl(FormLabelContent.TITLE, false, -1901776005);
    public static final ComposableLambdaImpl bodyStyle = new ComposableLambdaImpl(ScreenLambdas.BODY, false, 1513696601);
    public static final ComposableLambdaImpl captionStyle = new ComposableLambdaImpl(ScreenLambdas.CAPTION, false, -2086008247);
    public static final ComposableLambdaImpl labelStyle = new ComposableLambdaImpl(FormLabelContent.LABEL, false, 1543916681);
    public static final ComposableLambdaImpl headlineStyle = new ComposableLambdaImpl(FormLabelContent.HEADLINE, false, 779845431);
    public static final ComposableLambdaImpl subtitleStyle = new ComposableLambdaImpl(ScreenLambdas.SUBTITLE, false, 1910140663);
    public static final ComposableLambdaImpl buttonStyle = new ComposableLambdaImpl(ScreenLambdas.BUTTON, false, -1403871819);
    public static final ComposableLambdaImpl overlineStyle = new ComposableLambdaImpl(ScreenLambdas.OVERLINE, false, 1620895186);
    public static final ComposableLambdaImpl tagStyle = new ComposableLambdaImpl(ScreenLambdas.TAG, false, -103947052);
    public static final ComposableLambdaImpl hintStyle = new ComposableLambdaImpl(FormLabelContent.HINT, false, -1666609447);
    public static final ComposableLambdaImpl linkStyle = new ComposableLambdaImpl(ScreenLambdas.LINK, false, 1922684333);
    public static final ComposableLambdaImpl errorStyle = new ComposableLambdaImpl(ScreenLambdas.ERROR, false, 2070086884);
    public static final ComposableLambdaImpl footnoteStyle = new ComposableLambdaImpl(ScreenLambdas.FOOTNOTE, false, 512724426);
}
