/*
 * Two static composable lambdas wrapping ScreenLambdas.PRIMARY and ScreenLambdas.SECONDARY, each
 * built once at class initialisation with a fixed integer.
 */
package app.ui;

import app.runtime.lambda.ComposableLambdaImpl;

public abstract class Styles {
    public static final ComposableLambdaImpl primaryStyle = new ComposableLambdaImpl(ScreenLambdas.PRIMARY, false, -2026637076);
    public static final ComposableLambdaImpl secondaryStyle = new ComposableLambdaImpl(ScreenLambdas.SECONDARY, false, -489268569);
}
