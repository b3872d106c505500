/*
 * Builds eighteen constant wrappers once, in the static initializer, each pairing one lambda field
 * from HiringScreenLambdas, HiringDialogLambda or ContentLambdas with false and a fixed integer
 * key. Callers read the flag fields directly, and nothing here changes them after class
 * initialization.
 */
package app.hiring;

/** Holds the composable lambda singletons used by the hiring screens. */
public abstract class FeatureFlags {
    /**
     * Every field is final and assigned only in the static block below, so a field added here
     * needs a matching assignment there or the class will not compile.
     */
    public static final T0.a_2 flag1;
    public static final T0.a_2 flag2;
    public static final T0.a_2 flag3;
    public static final T0.a_2 flag4;
    public static final T0.a_2 flag5;
    public static final T0.a_2 flag6;
    public static final T0.a_2 flag7;
    public static final T0.a_2 flag8;
    public static final T0.a_2 flag9;
    public static final T0.a_2 flag10;
    public static final T0.a_2 flag11;
    public static final T0.a_2 flag12;
    public static final T0.a_2 flag13;
    public static final T0.a_2 flag14;
    public static final T0.a_2 flag15;
    public static final T0.a_2 flag16;
    public static final T0.a_2 flag17;
    public static final T0.a_2 flag18;

    static {
        // Reading each source field initializes its holder class first. Only flag9 comes from
        // ContentLambdas; the rest come from HiringScreenLambdas or HiringDialogLambda. When
        // reordering, keep each integer key paired with its own lambda.
        flag1 = new T0.a_2(HiringScreenLambdas.spacerItem, false, 1155888005);
        flag2 = new T0.a_2(HiringDialogLambda.statusField, false, -1108761195);
        flag3 = new T0.a_2(HiringScreenLambdas.cancelButton, false, -1952585726);
        flag4 = new T0.a_2(HiringDialogLambda.messageToCandidatesField, false, 2067904172);
        flag5 = new T0.a_2(HiringScreenLambdas.trailingSpacerItem, false, 1038767541);
        flag6 = new T0.a_2(HiringScreenLambdas.candidatesByStateItem, false, 1408061748);
        flag7 = new T0.a_2(HiringDialogLambda.vaultIconField, false, 71794512);
        flag8 = new T0.a_2(HiringScreenLambdas.defaultSpacerItem, false, 165098025);
        flag9 = new T0.a_2(ContentLambdas.flag9Content, false, -2069946774);
        flag10 = new T0.a_2(HiringDialogLambda.nameField, false, 1759601107);
        flag11 = new T0.a_2(HiringDialogLambda.scoreField, false, -1247123345);
        flag12 = new T0.a_2(HiringDialogLambda.percentileField, false, -737151976);
        flag13 = new T0.a_2(HiringDialogLambda.anyFilterField, false, 272314581);
        flag14 = new T0.a_2(HiringDialogLambda.anyFilterSecondField, false, -164675814);
        flag15 = new T0.a_2(HiringDialogLambda.anyFilterThirdField, false, -1685679170);
        flag16 = new T0.a_2(HiringDialogLambda.anyFilterFourthField, false, 1935221341);
        flag17 = new T0.a_2(HiringScreenLambdas.resetButton, false, 963222613);
        flag18 = new T0.a_2(HiringScreenLambdas.applyButton, false, 529759554);
    }
}
