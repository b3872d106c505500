/*
 * Builds twenty d_2 values once, when the class is first initialized, and exposes them as public
 * final fields for callers to read. Each value wraps one static member of PlacementScreenItems or
 * ReferralScreenLambda together with false and an int. The class is abstract and has no other
 * members, so nothing here changes once the static block has finished.
 */
package app.ui;

import I0.d_2;

public abstract class ComposableSingletons2 {
    /**
     * Each field is assigned exactly once in the static block below, and lambdaN wraps the source
     * member whose name ends in _N.
     */
    public static final d_2 lambda1;
    public static final d_2 lambda2;
    public static final d_2 lambda3;
    public static final d_2 lambda4;
    public static final d_2 lambda5;
    public static final d_2 lambda6;
    public static final d_2 lambda7;
    public static final d_2 lambda8;
    public static final d_2 lambda9;
    public static final d_2 lambda10;
    public static final d_2 lambda11;
    public static final d_2 lambda12;
    public static final d_2 lambda13;
    public static final d_2 lambda14;
    public static final d_2 lambda15;
    public static final d_2 lambda16;
    public static final d_2 lambda17;
    public static final d_2 lambda18;
    public static final d_2 lambda19;
    public static final d_2 lambda20;

    static {
        // Reading PlacementScreenItems.LAMBDA_1 makes Java run that class's static initialization
        // first if it has not yet run, so this block relies on those members being set by then.
        // Every d_2 here gets the same false flag, and only the wrapped member and the int differ.
        // No two of the twenty ints are equal.
        PlacementScreenItems placementScreenItems = PlacementScreenItems.LAMBDA_1;
        lambda1 = new d_2(placementScreenItems, false, -1769577283);
        PlacementScreenItems placementScreenItems2 = PlacementScreenItems.LAMBDA_2;
        lambda2 = new d_2(placementScreenItems2, false, -1388075954);
        PlacementScreenItems placementScreenItems3 = PlacementScreenItems.LAMBDA_3;
        lambda3 = new d_2(placementScreenItems3, false, -860321161);
        PlacementScreenItems placementScreenItems4 = PlacementScreenItems.LAMBDA_4;
        lambda4 = new d_2(placementScreenItems4, false, 900895510);
        PlacementScreenItems placementScreenItems5 = PlacementScreenItems.LAMBDA_5;
        lambda5 = new d_2(placementScreenItems5, false, 1396550310);
        PlacementScreenItems placementScreenItems6 = PlacementScreenItems.LAMBDA_6;
        lambda6 = new d_2(placementScreenItems6, false, -1572138175);
        // The two sources come in runs. Entries 1 to 6, 9 to 11 and 15 to 18 come from
        // PlacementScreenItems, thirteen in all. Entries 7 to 8, 12 to 14 and 19 to 20 come from
        // ReferralScreenLambda, seven in all.
        ReferralScreenLambda referralScreenLambda = ReferralScreenLambda.LAMBDA_7;
        lambda7 = new d_2(referralScreenLambda, false, -1487735390);
        ReferralScreenLambda referralScreenLambda2 = ReferralScreenLambda.LAMBDA_8;
        lambda8 = new d_2(referralScreenLambda2, false, -661922976);
        PlacementScreenItems placementScreenItems7 = PlacementScreenItems.LAMBDA_9;
        lambda9 = new d_2(placementScreenItems7, false, -856083712);
        PlacementScreenItems placementScreenItems8 = PlacementScreenItems.LAMBDA_10;
        lambda10 = new d_2(placementScreenItems8, false, -602271992);
        PlacementScreenItems placementScreenItems9 = PlacementScreenItems.LAMBDA_11;
        lambda11 = new d_2(placementScreenItems9, false, 1018343421);
        ReferralScreenLambda referralScreenLambda3 = ReferralScreenLambda.LAMBDA_12;
        lambda12 = new d_2(referralScreenLambda3, false, -1641013904);
        ReferralScreenLambda referralScreenLambda4 = ReferralScreenLambda.LAMBDA_13;
        lambda13 = new d_2(referralScreenLambda4, false, 484914983);
        ReferralScreenLambda referralScreenLambda5 = ReferralScreenLambda.LAMBDA_14;
        lambda14 = new d_2(referralScreenLambda5, false, 542897256);
        PlacementScreenItems placementScreenItems10 = PlacementScreenItems.LAMBDA_15;
        lambda15 = new d_2(placementScreenItems10, false, -831484952);
        PlacementScreenItems placementScreenItems11 = PlacementScreenItems.LAMBDA_16;
        lambda16 = new d_2(placementScreenItems11, false, 1809775539);
        PlacementScreenItems placementScreenItems12 = PlacementScreenItems.LAMBDA_17;
        lambda17 = new d_2(placementScreenItems12, false, 1860025982);
        PlacementScreenItems placementScreenItems13 = PlacementScreenItems.LAMBDA_18;
        lambda18 = new d_2(placementScreenItems13, false, -16001341);
        ReferralScreenLambda referralScreenLambda6 = ReferralScreenLambda.LAMBDA_19;
        lambda19 = new d_2(referralScreenLambda6, false, -1641441367);
        ReferralScreenLambda referralScreenLambda7 = ReferralScreenLambda.LAMBDA_20;
        lambda20 = new d_2(referralScreenLambda7, false, 770986182);
    }
}
