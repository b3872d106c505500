/*
 * Wraps seventeen existing lambda singletons in shared a_2 instances, built once in the static
 * initializer when the class is first used, so every caller gets the same wrapper object. Each
 * wrapper gets the flag false and its own integer key, and all seventeen keys differ.
 */
package app.hiring;

import T0.a_2;

public abstract class CachedLambdas {
    public static final a_2 lambda1;
    public static final a_2 lambda2;
    public static final a_2 lambda3;
    public static final a_2 lambda4;
    public static final a_2 lambda5;
    public static final a_2 lambda6;
    public static final a_2 lambda7;
    public static final a_2 lambda8;
    public static final a_2 lambda9;
    public static final a_2 lambda10;
    public static final a_2 lambda11;
    public static final a_2 lambda12;
    public static final a_2 lambda13;
    public static final a_2 lambda14;
    public static final a_2 lambda15;
    public static final a_2 lambda16;
    public static final a_2 lambda17;

    static {
        // Field numbers do not track the wrapped index: lambda1 wraps HiringScreenLambdas.lambda0
        // and lambda10 wraps HiringScreenLambdas.lambda1, so check the right-hand side before
        // moving or swapping one.
        lambda1 = new a_2(HiringScreenLambdas.lambda0, false, -1952682214);
        lambda2 = new a_2(HiringScreenLambdas.lambda8, false, 1156208037);
        lambda3 = new a_2(HiringScreenLambdas.lambda9, false, 1199065263);
        lambda4 = new a_2(HiringScreenLambdas.lambda10, false, -1281498221);
        // lambda5, lambda6 and lambda16 wrap the HiringDialogLambda constants with ids 1, 2 and 0,
        // whose branches print Work email, Job title (optional) and Reply.
        lambda5 = new a_2(HiringDialogLambda.workEmailField, false, -1432588913);
        lambda6 = new a_2(HiringDialogLambda.jobTitleField, false, -636070408);
        lambda7 = new a_2(HiringScreenLambdas.lambda11, false, 1062245816);
        lambda8 = new a_2(HiringScreenLambdas.lambda12, false, -1743376451);
        lambda9 = new a_2(SizeToken.lambda0, false, 1939086953);
        lambda10 = new a_2(HiringScreenLambdas.lambda1, false, -806846482);
        lambda11 = new a_2(HiringScreenLambdas.lambda2, false, -1352491135);
        lambda12 = new a_2(HiringScreenLambdas.lambda3, false, 1572227632);
        lambda13 = new a_2(HiringScreenLambdas.lambda4, false, 386150587);
        lambda14 = new a_2(HiringScreenLambdas.lambda5, false, 810811074);
        lambda15 = new a_2(HiringScreenLambdas.lambda6, false, 1064152741);
        lambda16 = new a_2(HiringDialogLambda.replyField, false, 1732745324);
        lambda17 = new a_2(HiringScreenLambdas.lambda7, false, -1343651750);
    }
}
