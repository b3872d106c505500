/*
 * Like ComposableSingletons2, builds thirteen final d_2 values once, during class initialization,
 * for callers to read by field. Each value wraps a static member of another class together with
 * false and an int. The sources are mixed: five ReferralScreenLambda members, four ScreenLambdas
 * members, two FormLabelContent instances and two PlacementScreenItems members.
 */
package app.ui;

import I0.d_2;

public abstract class PreviewComposables {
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

    static {
        // Each field matches the PREVIEW_LAMBDA_N suffix of its source, except lambda8 and
        // lambda9, which take FormLabelContent variants 0 and 1, the skill-area and specific-skill
        // texts.
        ReferralScreenLambda referralScreenLambda = ReferralScreenLambda.PREVIEW_LAMBDA_1;
        lambda1 = new d_2(referralScreenLambda, false, -1588441727);
        ReferralScreenLambda referralScreenLambda2 = ReferralScreenLambda.PREVIEW_LAMBDA_2;
        lambda2 = new d_2(referralScreenLambda2, false, 1153675754);
        ReferralScreenLambda referralScreenLambda3 = ReferralScreenLambda.PREVIEW_LAMBDA_3;
        lambda3 = new d_2(referralScreenLambda3, false, -1597907756);
        ReferralScreenLambda referralScreenLambda4 = ReferralScreenLambda.PREVIEW_LAMBDA_4;
        lambda4 = new d_2(referralScreenLambda4, false, -1307563118);
        ScreenLambdas screenLambdas = ScreenLambdas.PREVIEW_LAMBDA_5;
        lambda5 = new d_2(screenLambdas, false, 1219650828);
        ScreenLambdas screenLambdas2 = ScreenLambdas.PREVIEW_LAMBDA_6;
        lambda6 = new d_2(screenLambdas2, false, -1446038734);
        ScreenLambdas screenLambdas3 = ScreenLambdas.PREVIEW_LAMBDA_7;
        lambda7 = new d_2(screenLambdas3, false, 464841530);
        // Reading these constants makes FormLabelContent's own static block run first, which
        // creates all ten of its instances.
        FormLabelContent formLabelContent = FormLabelContent.SKILL_AREA_LABEL;
        lambda8 = new d_2(formLabelContent, false, 866245672);
        FormLabelContent formLabelContent2 = FormLabelContent.SPECIFIC_SKILL_LABEL;
        lambda9 = new d_2(formLabelContent2, false, -1084350255);
        ReferralScreenLambda referralScreenLambda5 = ReferralScreenLambda.PREVIEW_LAMBDA_10;
        lambda10 = new d_2(referralScreenLambda5, false, -1972387792);
        PlacementScreenItems placementScreenItems = PlacementScreenItems.PREVIEW_LAMBDA_11;
        lambda11 = new d_2(placementScreenItems, false, 150278476);
        PlacementScreenItems placementScreenItems2 = PlacementScreenItems.PREVIEW_LAMBDA_12;
        lambda12 = new d_2(placementScreenItems2, false, 1283288343);
        // lambda13 comes from ScreenLambdas again, after the PlacementScreenItems pair. No two of
        // the thirteen ints are equal.
        ScreenLambdas screenLambdas4 = ScreenLambdas.PREVIEW_LAMBDA_13;
        lambda13 = new d_2(screenLambdas4, false, -1646504803);
    }
}
