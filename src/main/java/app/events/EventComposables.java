/*
 * Holds eight ComposableLambda wrappers, each created once during class initialization and shared
 * by every reader of the static fields. Seven of them wrap EventLambdas constants. lambda3 wraps
 * ShareEventLambda.INSTANCE, which draws the share-button row. All eight pass false as the second
 * argument.
 */
package app.events;

import app.compose.internal.ComposableLambda;

public abstract class EventComposables {
    public static final ComposableLambda lambda1 = new ComposableLambda(EventLambdas.LAMBDA_1, false, 1526500971);
    public static final ComposableLambda lambda2 = new ComposableLambda(EventLambdas.LAMBDA_2, false, 445770648);
    public static final ComposableLambda lambda3 = new ComposableLambda(ShareEventLambda.INSTANCE, false, 1814715102);
    public static final ComposableLambda lambda4 = new ComposableLambda(EventLambdas.LAMBDA_4, false, -1727533375);
    public static final ComposableLambda lambda5 = new ComposableLambda(EventLambdas.LAMBDA_5, false, -1016249314);
    public static final ComposableLambda lambda6 = new ComposableLambda(EventLambdas.LAMBDA_6, false, 28163756);
    public static final ComposableLambda lambda7 = new ComposableLambda(EventLambdas.LAMBDA_7, false, 733407176);
    public static final ComposableLambda lambda8 = new ComposableLambda(EventLambdas.LAMBDA_8, false, -253175513);
}
