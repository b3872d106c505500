/*
 * Creates nine ComposableLambda wrappers once, in the static initializer, and shares them as
 * static fields. Seven wrap lambdas from HiringScreenLambdas and two wrap lambdas from
 * HiringDialogLambda. Each wrapper is built with false and its own integer constant.
 */
package app.hiring;

import composable.ComposableLambda;

public abstract class ToolbarComposables {
    public static final ComposableLambda cancelSlot;
    public static final ComposableLambda confirmSlot;
    public static final ComposableLambda dialogSlot;
    public static final ComposableLambda footerSlot;
    public static final ComposableLambda headerSlot;
    public static final ComposableLambda iconSlot;
    public static final ComposableLambda labelSlot;
    public static final ComposableLambda rowSlot;
    public static final ComposableLambda trailingSlot;

    static {
        HiringScreenLambdas nothingNeedsDecisionItem = HiringScreenLambdas.nothingNeedsDecisionItem;
        rowSlot = new ComposableLambda(nothingNeedsDecisionItem, false, 189071663);
        HiringScreenLambdas recentDecisionsItem = HiringScreenLambdas.recentDecisionsItem;
        labelSlot = new ComposableLambda(recentDecisionsItem, false, 1201948599);
        HiringScreenLambdas manageApproversButton = HiringScreenLambdas.manageApproversButton;
        iconSlot = new ComposableLambda(manageApproversButton, false, -540137351);
        HiringScreenLambdas sendBackTextButton = HiringScreenLambdas.sendBackTextButton;
        trailingSlot = new ComposableLambda(sendBackTextButton, false, 8546701);
        HiringScreenLambdas cancelTextButton = HiringScreenLambdas.cancelTextButton;
        headerSlot = new ComposableLambda(cancelTextButton, false, -390959729);
        HiringDialogLambda dialogContent = HiringDialogLambda.dialogContent;
        // dialogSlot and confirmSlot are the only two slots that wrap HiringDialogLambda contents.
        dialogSlot = new ComposableLambda(dialogContent, false, -1252334572);
        HiringDialogLambda confirmContent = HiringDialogLambda.confirmContent;
        confirmSlot = new ComposableLambda(confirmContent, false, 593161381);
        HiringScreenLambdas sendBackOutlinedButton = HiringScreenLambdas.sendBackOutlinedButton;
        cancelSlot = new ComposableLambda(sendBackOutlinedButton, false, -1266798149);
        HiringScreenLambdas candidateButton = HiringScreenLambdas.candidateButton;
        footerSlot = new ComposableLambda(candidateButton, false, -712585612);
    }
}
