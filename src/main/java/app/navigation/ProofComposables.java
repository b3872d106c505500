/*
 * Holds eight shared I0.d_2 values, each built once at class load from a lambda, false and a fixed
 * int. Six wrap ProofListItem members and two wrap the ProofContentLambda singletons.
 */
package app.navigation;

/**
 * Composable lambda singletons used by the proof screens.
 */
public abstract class ProofComposables {
    public static final I0.d_2 footerBar = new I0.d_2(ProofListItem.footerHint, false, -502715738);
    public static final I0.d_2 placeholderContent = new I0.d_2(ProofListItem.placeholder, false, 684422220);
    public static final I0.d_2 noTasksContent = new I0.d_2(ProofListItem.noTasksMessage, false, 803516740);
    public static final I0.d_2 moreTasksHeaderContent = new I0.d_2(ProofListItem.moreTasksHeader, false, -570795992);
    public static final I0.d_2 earnedHeaderContent = new I0.d_2(ProofListItem.earnedHeader, false, -865686831);
    /**
     * These two reuse the ProofContentLambda singletons, so they draw the Verified badge and the
     * working caption.
     */
    public static final I0.d_2 verifiedContent = new I0.d_2(ProofContentLambda.VerifiedContent, false, -1483620575);
    public static final I0.d_2 timerHintContent = new I0.d_2(ProofListItem.timerHint, false, 760024780);
    public static final I0.d_2 workingContent = new I0.d_2(ProofContentLambda.WorkingContent, false, -2082430973);
}
