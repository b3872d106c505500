/*
 * Creates one shared I0.d_2 at class load that wraps ActionButtons.cancel with false and a fixed
 * key.
 */
package app.ai.ui;

public abstract class ComposableSingletonsD {
    public static final I0.d_2 FooterLambda;

    static {
        ActionButtons actionButtons = ActionButtons.cancel;
        FooterLambda = new I0.d_2(actionButtons, false, 678646693);
    }
}
