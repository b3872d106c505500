/*
 * Holds eight shared ComposableLambda wrappers for the account dialogs. Each is built once, when
 * the class is initialised, from a PrivacyContent or LeaveConfirmContent constant, the flag false
 * and its own fixed integer key. Because the fields are static and final, every reader of a field
 * gets the same instance.
 */
package app.account;

import app.composable.ComposableLambda;

/**
 * Declared abstract and used through its static fields.
 */
public abstract class DialogSingletons {
    public static final ComposableLambda deleteButton = new ComposableLambda(PrivacyContent.DELETE_BUTTON, false, 1520231921);
    public static final ComposableLambda deleteButtonDark = new ComposableLambda(PrivacyContent.DELETE_BUTTON_DARK, false, 965653003);
    public static final ComposableLambda exitButton = new ComposableLambda(PrivacyContent.EXIT_BUTTON, false, 1837509828);
    public static final ComposableLambda exitButtonDark = new ComposableLambda(PrivacyContent.EXIT_BUTTON_DARK, false, -782825640);
    public static final ComposableLambda saveButton = new ComposableLambda(PrivacyContent.SAVE_BUTTON, false, 833864628);
    public static final ComposableLambda leaveReasonLabel = new ComposableLambda(LeaveConfirmContent.WHY_LEAVING, false, 1874643219);
    public static final ComposableLambda deleteConfirmLabel = new ComposableLambda(LeaveConfirmContent.TYPE_DELETE, false, 503886474);
    public static final ComposableLambda discardButtonDark = new ComposableLambda(PrivacyContent.DISCARD_BUTTON_DARK, false, -1263870310);
}
