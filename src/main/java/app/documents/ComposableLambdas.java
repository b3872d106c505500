/*
 * Builds nine ComposableLambda wrappers once, in the static initializer. Each wrapper pairs a
 * singleton ScreenContentLambda or VaultSheetContent with a fixed integer key and false. Because
 * the fields are static and final, each is assigned exactly once, and callers always get the same
 * instance back.
 */
package app.documents;

import app.ui.compose.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaH;
    public static final ComposableLambda lambdaI;
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaE;
    public static final ComposableLambda lambdaF;
    public static final ComposableLambda lambdaG;

    static {
        // The fields are declared in a different order from the one they are assigned in, so a
        // field's letter suffix does not tell you which content it wraps.
        app.documents.ScreenContentLambda l0 = app.documents.ScreenContentLambda.searchLambda;
        lambdaA = new ComposableLambda(l0, false, 1182591752);
        app.documents.ScreenContentLambda l1 = app.documents.ScreenContentLambda.searchScreenLambda;
        lambdaB = new ComposableLambda(l1, false, 1234368893);
        app.documents.ScreenContentLambda l2 = app.documents.ScreenContentLambda.nameLambda;
        lambdaC = new ComposableLambda(l2, false, 529508572);
        app.documents.VaultSheetContent l3 = app.documents.VaultSheetContent.uploadButton;
        lambdaD = new ComposableLambda(l3, false, -227888483);
        app.documents.VaultSheetContent l4 = app.documents.VaultSheetContent.fileItem;
        lambdaE = new ComposableLambda(l4, false, 1980436447);
        app.documents.VaultSheetContent l5 = app.documents.VaultSheetContent.dividerItem;
        lambdaF = new ComposableLambda(l5, false, 1933684860);
        app.documents.VaultSheetContent l6 = app.documents.VaultSheetContent.renameButton;
        lambdaG = new ComposableLambda(l6, false, -1680415725);
        app.documents.VaultSheetContent l7 = app.documents.VaultSheetContent.deleteButton;
        lambdaH = new ComposableLambda(l7, false, -1475643254);
        // lambdaI wraps index 4 of ScreenContentLambda, and that index renders the "Name" text.
        app.documents.ScreenContentLambda l8 = app.documents.ScreenContentLambda.fileLambda;
        lambdaI = new ComposableLambda(l8, false, 150195093);
    }
}
