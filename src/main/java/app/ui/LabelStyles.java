/*
 * Builds five shared static I0.d_2 values once, when the class loads. Each one wraps a constant
 * from PlacementScreenItems or ReferralScreenLambda together with false and its own fixed int.
 */
package app.ui;

public abstract class LabelStyles {
    public static final I0.d_2 accentStyle;
    public static final I0.d_2 primaryStyle;
    public static final I0.d_2 quaternaryStyle;
    public static final I0.d_2 secondaryStyle;
    public static final I0.d_2 tertiaryStyle;

    static {
        PlacementScreenItems placementScreenItems = PlacementScreenItems.NoOpContent;
        primaryStyle = new I0.d_2(placementScreenItems, false, -1110317590);
        ReferralScreenLambda referralScreenLambda = ReferralScreenLambda.mainContent;
        secondaryStyle = new I0.d_2(referralScreenLambda, false, -1989211960);
        ReferralScreenLambda referralScreenLambda2 = ReferralScreenLambda.footerSpacer;
        accentStyle = new I0.d_2(referralScreenLambda2, false, -1691319417);
        PlacementScreenItems placementScreenItems2 = PlacementScreenItems.CancelButton;
        // tertiaryStyle is the value that ScreenLambda2 case 1 passes to w0.D2_2.m, so changing
        // what it wraps changes that button.
        tertiaryStyle = new I0.d_2(placementScreenItems2, false, 1770839913);
        ReferralScreenLambda referralScreenLambda3 = ReferralScreenLambda.openOnWebAction;
        quaternaryStyle = new I0.d_2(referralScreenLambda3, false, 1772886040);
    }
}
