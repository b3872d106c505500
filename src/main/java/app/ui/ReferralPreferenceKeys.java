/*
 * Creates twelve I0.d_2 constants at class load, each pairing a composable body with false and a
 * fixed int. Seven wrap CandidateContentLambda blocks 17 to 23, three wrap ComposableLabels
 * entries, and two wrap ReferralScreenLambda instances.
 */
package app.ui;

public abstract class ReferralPreferenceKeys
{
    public static final I0.d_2 block17;
    public static final I0.d_2 block19;
    public static final I0.d_2 noCommonStage;
    public static final I0.d_2 block20;
    public static final I0.d_2 clearSelection;
    public static final I0.d_2 block21;
    public static final I0.d_2 candidateMessage;
    public static final I0.d_2 block22;
    public static final I0.d_2 block23;
    public static final I0.d_2 reason2;
    public static final I0.d_2 feedback2;
    public static final I0.d_2 block18;
    static {
        block17 = new I0.d_2(CandidateContentLambda.BLOCK_17, false, -268228504);
        block19 = new I0.d_2(CandidateContentLambda.BLOCK_19, false, -1158679316);
        noCommonStage = new I0.d_2(ComposableLabels.NO_COMMON_STAGE, false, 1282929289);
        block20 = new I0.d_2(CandidateContentLambda.BLOCK_20, false, -551224714);
        // ReferralScreenLambda.INSTANCE has id 0, whose branch passes app.learn.L_2.a() and the
        // literal "Clear selection" to w0.t2_2.a.
        clearSelection = new I0.d_2(ReferralScreenLambda.INSTANCE, false, 1230767382);
        block21 = new I0.d_2(CandidateContentLambda.BLOCK_21, false, -978180285);
        // INSTANCE2 carries id 1, not 2. Its branch passes the label "Message to candidates
        // (optional)".
        candidateMessage = new I0.d_2(ReferralScreenLambda.INSTANCE2, false, -1509172499);
        block22 = new I0.d_2(CandidateContentLambda.BLOCK_22, false, 2458998);
        block23 = new I0.d_2(CandidateContentLambda.BLOCK_23, false, 1401412600);
        reason2 = new I0.d_2(ComposableLabels.REASON_2, false, -1875270002);
        feedback2 = new I0.d_2(ComposableLabels.FEEDBACK_2, false, -1647485883);
        block18 = new I0.d_2(CandidateContentLambda.BLOCK_18, false, 578662504);
    }
}
