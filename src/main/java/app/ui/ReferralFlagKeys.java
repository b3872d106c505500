/*
 * Creates six I0.d_2 constants when the class loads. Each one wraps the CandidateContentLambda
 * block of the same number, 24 to 29, together with false and a fixed int that is passed through
 * unchanged.
 */
package app.ui;

public abstract class ReferralFlagKeys
{
    public static final I0.d_2 block24;
    public static final I0.d_2 block25;
    public static final I0.d_2 block26;
    public static final I0.d_2 block27;
    public static final I0.d_2 block28;
    public static final I0.d_2 block29;
    static {
        block24 = new I0.d_2(CandidateContentLambda.BLOCK_24, false, 1929624808);
        block25 = new I0.d_2(CandidateContentLambda.BLOCK_25, false, -643940535);
        block26 = new I0.d_2(CandidateContentLambda.BLOCK_26, false, -830142472);
        block27 = new I0.d_2(CandidateContentLambda.BLOCK_27, false, -1380992740);
        block28 = new I0.d_2(CandidateContentLambda.BLOCK_28, false, 448734763);
        block29 = new I0.d_2(CandidateContentLambda.BLOCK_29, false, 640636229);
    }
}
