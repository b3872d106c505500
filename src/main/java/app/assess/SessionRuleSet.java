/*
 * Eleven shared ComposableLambda wrappers for session-screen UI pieces, built in a static
 * initializer on first use of the class. Six come from AssessmentLambdas, including
 * previousButton, nextStepButton and okButton. Three are prompts from ExamDialogComposable, and
 * two are the confirm and cancel buttons from ExitDialogButtons. As in the other rule holder, the
 * field names do not describe what each wrapper holds.
 */
package app.assess;

/**
 * Abstract holder with no instance members; all fields are read statically.
 */
public abstract class SessionRuleSet {
    public static final composition.ComposableLambda sessionTimeout;
    public static final composition.ComposableLambda idleLimit;
    public static final composition.ComposableLambda heartbeatRate;
    public static final composition.ComposableLambda warningWindow;
    public static final composition.ComposableLambda reconnectLimit;
    public static final composition.ComposableLambda submitRule;
    public static final composition.ComposableLambda exitConfirmRule;
    public static final composition.ComposableLambda exitCancelRule;
    public static final composition.ComposableLambda leaveTestRule;
    public static final composition.ComposableLambda reviewRule;
    public static final composition.ComposableLambda acknowledgeRule;

    static {
        // One local is reused for every construction, and each value is copied into its field
        // before comp is overwritten. Keep each construct-then-assign pair together when editing.
        composition.ComposableLambda comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.previousButton, false, 121522214);
        sessionTimeout = comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.nextStepButton, false, -437263528);
        idleLimit = comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.reha, false, 1182006767);
        heartbeatRate = comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.address, false, 1156110465);
        warningWindow = comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.continuing, false, 1154494674);
        reconnectLimit = comp;
        // submitRule, leaveTestRule and reviewRule wrap ExamDialogComposable prompts rather than
        // AssessmentLambdas entries.
        comp = new composition.ComposableLambda(ExamDialogComposable.submitPrompt, false, 701239021);
        submitRule = comp;
        // The exit confirm and cancel wrappers are the only ones in this class built from
        // ExitDialogButtons.
        comp = new composition.ComposableLambda(ExitDialogButtons.confirmExit, false, -530811371);
        exitConfirmRule = comp;
        comp = new composition.ComposableLambda(ExitDialogButtons.cancelExit, false, 1119413824);
        exitCancelRule = comp;
        comp = new composition.ComposableLambda(ExamDialogComposable.leaveTestPrompt, false, 1987721326);
        leaveTestRule = comp;
        comp = new composition.ComposableLambda(ExamDialogComposable.reviewPrompt, false, 1326131853);
        reviewRule = comp;
        comp = new composition.ComposableLambda(AssessmentLambdas.okButton, false, 1658798889);
        acknowledgeRule = comp;
    }
}
