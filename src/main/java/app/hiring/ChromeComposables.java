/*
 * Builds five ComposableLambda wrappers once, in the static initializer, around singleton lambdas
 * from SizeToken, HiringDialogLambda and HiringScreenLambdas, and shares them as static fields.
 */
package app.hiring;

import composable.ComposableLambda;

public abstract class ChromeComposables {
    public static final ComposableLambda badgeSlot;
    public static final ComposableLambda emptySlot;
    public static final ComposableLambda footerSlot;
    public static final ComposableLambda headerSlot;
    public static final ComposableLambda sectionSlot;

    static {
        SizeToken headerContent = SizeToken.headerContent;
        headerSlot = new ComposableLambda(headerContent, false, -1545091906);
        HiringDialogLambda footerContent = HiringDialogLambda.footerContent;
        footerSlot = new ComposableLambda(footerContent, false, -641984687);
        HiringScreenLambdas interviewersItem = HiringScreenLambdas.interviewersItem;
        sectionSlot = new ComposableLambda(interviewersItem, false, -1378653099);
        HiringScreenLambdas jobQualityItem = HiringScreenLambdas.jobQualityItem;
        badgeSlot = new ComposableLambda(jobQualityItem, false, 1632403030);
        HiringScreenLambdas aggregatesItem = HiringScreenLambdas.aggregatesItem;
        emptySlot = new ComposableLambda(aggregatesItem, false, -89796676);
    }
}
