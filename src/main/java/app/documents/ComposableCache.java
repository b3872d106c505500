/*
 * Builds two ComposableLambda wrappers once, at class initialization, around singleton content
 * lambdas, so every composition that reads these fields gets the same instances.
 */
package app.documents;

import app.ui.compose.ComposableLambda;

public abstract class ComposableCache {
    public static final ComposableLambda cachedLambdaA;
    public static final ComposableLambda cachedLambdaB;

    static {
        app.documents.ScreenContentLambda l0 = app.documents.ScreenContentLambda.screenLambda;
        cachedLambdaA = new ComposableLambda(l0, false, 658871814);
        app.documents.VaultSheetContent l1 = app.documents.VaultSheetContent.bestMatchItem;
        cachedLambdaB = new ComposableLambda(l1, false, 582475324);
    }
}
