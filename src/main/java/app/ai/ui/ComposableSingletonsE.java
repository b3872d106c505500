/*
 * Builds four shared I0.d_2 instances once at class load: HeaderLambda wraps ActionButtons.empty,
 * and the other three wrap NavigationLambda singletons.
 */
package app.ai.ui;

public abstract class ComposableSingletonsE {
    public static final I0.d_2 HeaderLambda;
    public static final I0.d_2 LabelLambda;
    public static final I0.d_2 LeadingIconLambda;
    public static final I0.d_2 TrailingLambda;

    static {
        ActionButtons actionButtons = ActionButtons.empty;
        HeaderLambda = new I0.d_2(actionButtons, false, -854103504);
        NavigationLambda navigationLambda = NavigationLambda.EmptyLeading;
        // EmptyLeading and EmptyLabel draw nothing; their invoke only decides whether to call P()
        // on the first argument.
        LeadingIconLambda = new I0.d_2(navigationLambda, false, -523310702);
        NavigationLambda navigationLambda2 = NavigationLambda.EmptyLabel;
        LabelLambda = new I0.d_2(navigationLambda2, false, -1945180685);
        NavigationLambda navigationLambda3 = NavigationLambda.BackIcon;
        // BackIcon draws the back icon labelled "Back" unless the skip check in NavigationLambda
        // holds.
        TrailingLambda = new I0.d_2(navigationLambda3, false, -1278135298);
    }
}
