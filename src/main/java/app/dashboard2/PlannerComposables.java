/*
 * Each of the six ActionButtonContent entries is wrapped in an I0.d_2 holder once, when the class
 * is initialised, so every use reads the same instance.
 */
package app.dashboard2;

/** Composable lambdas of the planner screen, created once and shared. */
public abstract class PlannerComposables {
    /**
     * Each holder gets false and its own fixed integer, and no two of the six share an integer.
     */
    public static final I0.d_2 cachedLambda1 = new I0.d_2(ActionButtonContent.addTaskButton, false, 205328922);
    public static final I0.d_2 cachedLambda2 = new I0.d_2(ActionButtonContent.planWithAiButton, false, 302984792);
    public static final I0.d_2 cachedLambda3 = new I0.d_2(ActionButtonContent.thirdButton, false, -1261087415);
    public static final I0.d_2 cachedLambda4 = new I0.d_2(ActionButtonContent.fourthButton, false, -2090736408);
    public static final I0.d_2 cachedLambda5 = new I0.d_2(ActionButtonContent.joinNowButton, false, -1796730000);
    public static final I0.d_2 cachedLambda6 = new I0.d_2(ActionButtonContent.sixthButton, false, -1072290935);
}
