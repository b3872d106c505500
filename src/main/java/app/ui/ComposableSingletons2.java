/*
 * Builds eighteen shared wrapper objects once, when the class is first initialised, each pairing
 * one constant from ContentLambdas, ItemLambdas or ScopeLambdas with the flag false and its own
 * fixed int. Callers read these fields instead of allocating, so every use of a given field sees
 * the same instance.
 */
package app.ui;

public abstract class ComposableSingletons2 {
    /**
     * Fourteen of these wrap ContentLambdas constants, three (lambda5, lambda6 and lambda17) wrap
     * ItemLambdas and one (lambda9) wraps ScopeLambdas; each field's number matches the constant
     * it wraps.
     */
    public static final I0.d_2 lambda1;
    public static final I0.d_2 lambda2;
    public static final I0.d_2 lambda3;
    public static final I0.d_2 lambda4;
    public static final I0.d_2 lambda5;
    public static final I0.d_2 lambda6;
    public static final I0.d_2 lambda7;
    public static final I0.d_2 lambda8;
    public static final I0.d_2 lambda9;
    public static final I0.d_2 lambda10;
    public static final I0.d_2 lambda11;
    public static final I0.d_2 lambda12;
    public static final I0.d_2 lambda13;
    public static final I0.d_2 lambda14;
    public static final I0.d_2 lambda15;
    public static final I0.d_2 lambda16;
    public static final I0.d_2 lambda17;
    public static final I0.d_2 lambda18;

    static {
        // All eighteen int arguments are distinct and every wrapper is built with false; a new
        // entry here follows the same pattern with a constant of its own and an int not used
        // above.
        ContentLambdas content1 = ContentLambdas.LAMBDA_1;
        lambda1 = new I0.d_2(content1, false, -1952682214);
        ContentLambdas content2 = ContentLambdas.LAMBDA_2;
        lambda2 = new I0.d_2(content2, false, 1156208037);
        ContentLambdas content3 = ContentLambdas.LAMBDA_3;
        lambda3 = new I0.d_2(content3, false, 1199065263);
        ContentLambdas content4 = ContentLambdas.LAMBDA_4;
        lambda4 = new I0.d_2(content4, false, -1281498221);
        ItemLambdas content5 = ItemLambdas.LAMBDA_5;
        lambda5 = new I0.d_2(content5, false, -1432588913);
        ItemLambdas content6 = ItemLambdas.LAMBDA_6;
        lambda6 = new I0.d_2(content6, false, -636070408);
        ContentLambdas content7 = ContentLambdas.LAMBDA_7;
        lambda7 = new I0.d_2(content7, false, 1062245816);
        ContentLambdas content8 = ContentLambdas.LAMBDA_8;
        lambda8 = new I0.d_2(content8, false, -1743376451);
        // The only entry built from ScopeLambdas.
        ScopeLambdas content9 = ScopeLambdas.LAMBDA_9;
        lambda9 = new I0.d_2(content9, false, 1939086953);
        ContentLambdas content10 = ContentLambdas.LAMBDA_10;
        lambda10 = new I0.d_2(content10, false, -806846482);
        ContentLambdas content11 = ContentLambdas.LAMBDA_11;
        lambda11 = new I0.d_2(content11, false, -1352491135);
        ContentLambdas content12 = ContentLambdas.LAMBDA_12;
        lambda12 = new I0.d_2(content12, false, 1572227632);
        ContentLambdas content13 = ContentLambdas.LAMBDA_13;
        lambda13 = new I0.d_2(content13, false, 386150587);
        ContentLambdas content14 = ContentLambdas.LAMBDA_14;
        lambda14 = new I0.d_2(content14, false, 1066660502);
        ContentLambdas content15 = ContentLambdas.LAMBDA_15;
        lambda15 = new I0.d_2(content15, false, 810811074);
        ContentLambdas content16 = ContentLambdas.LAMBDA_16;
        lambda16 = new I0.d_2(content16, false, 1064152741);
        ItemLambdas content17 = ItemLambdas.LAMBDA_17;
        lambda17 = new I0.d_2(content17, false, 1732745324);
        ContentLambdas content18 = ContentLambdas.LAMBDA_18;
        lambda18 = new I0.d_2(content18, false, -1343651750);
    }
}
