/*
 * Creates three I0.d_2 values once, when the class is initialized, from the SEND_NUDGE,
 * NEVER_REPLIED and SWIPE_HINT NudgeContent constants, each with false and its own integer
 * literal.
 */
package app.dashboard;

/**
 * Shared lambdas wrapping the {@link NudgeContent} instances, each under its own key.
 */
public abstract class SyncMotionSpecs {
    public static final I0.d_2 firstNudgeContent;
    public static final I0.d_2 secondNudgeContent;
    public static final I0.d_2 thirdNudgeContent;

    static {
        NudgeContent first = NudgeContent.SEND_NUDGE;
        firstNudgeContent = new I0.d_2(first, false, -1936054916);
        NudgeContent second = NudgeContent.NEVER_REPLIED;
        secondNudgeContent = new I0.d_2(second, false, 14751493);
        NudgeContent third = NudgeContent.SWIPE_HINT;
        thirdNudgeContent = new I0.d_2(third, false, -1146629520);
    }
}
