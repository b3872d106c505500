/*
 * Builds twelve shared I0.d_2 values once, on first use of the class; each wraps a ComposeButtons
 * getter result, or ItemTitleSample.INSTANCE, together with false and a fixed integer. Identify a
 * field by the getter it wraps, not by its name.
 */
package app.jobs.ui;

public abstract class ComposableSingletons {
    /**
     * Initializers run in source order during class initialization, so the first access to any
     * field calls every ComposeButtons getter listed here.
     */
    public static final I0.d_2 planningStageLambda = new I0.d_2(ComposeButtons.INSTANCE.getIntroRow(), false, 826144622);
    public static final I0.d_2 stageTitleLambda = new I0.d_2(ComposeButtons.INSTANCE.getSkeletonRow(), false, 1503562205);
    public static final I0.d_2 decisionLambda = new I0.d_2(ComposeButtons.INSTANCE.getExportPackButton(), false, 1655549386);
    public static final I0.d_2 exitLambda = new I0.d_2(ComposeButtons.INSTANCE.getAddInlineButton(), false, -463506221);
    public static final I0.d_2 noticeLambda = new I0.d_2(ComposeButtons.INSTANCE.getCheckInsWebButton(), false, -552647013);
    public static final I0.d_2 joiningLambda = new I0.d_2(ComposeButtons.INSTANCE.getBuildPackWebButton(), false, 1114246212);
    /**
     * FormFieldComposable passes this value as the content argument of D2_2.m in its kind 0
     * branch.
     */
    public static final I0.d_2 joinedLambda = new I0.d_2(ComposeButtons.INSTANCE.getAddButton(), false, -166283909);
    public static final I0.d_2 settlingLambda = new I0.d_2(ComposeButtons.INSTANCE.getCancelButton(), false, 172003641);
    /**
     * The only entry not taken from ComposeButtons; it wraps the instance that draws the text
     * "Item title".
     */
    public static final I0.d_2 itemTitleLambda = new I0.d_2(ItemTitleSample.INSTANCE, false, 1599862041);
    public static final I0.d_2 reviewedLambda = new I0.d_2(ComposeButtons.INSTANCE.getShareLinkButton(), false, -372314324);
    public static final I0.d_2 cancelledLambda = new I0.d_2(ComposeButtons.INSTANCE.getShareFileButton(), false, 358766414);
    public static final I0.d_2 delayedLambda = new I0.d_2(ComposeButtons.INSTANCE.getSaveCopyButton(), false, 248902597);
}
