/*
 * Creates one shared I0.d_2 at class load that wraps ActionButtons.loadMore with false and a fixed
 * key.
 */
package app.ai.ui;

public abstract class ComposableSingletonsC {
    public static final I0.d_2 TopBarLambda;

    static {
        ActionButtons actionButtons = ActionButtons.loadMore;
        TopBarLambda = new I0.d_2(actionButtons, false, -552793549);
    }
}
