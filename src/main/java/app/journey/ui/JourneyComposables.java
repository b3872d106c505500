/*
 * Creates eleven shared I0.d_2 instances at class load. Each wraps one JourneyButtonContent or
 * JourneyPlaceholders constant together with false and a fixed int. The numbered field names say
 * nothing about the content, so check the constant passed to see what each one renders.
 */
package app.journey.ui;

public abstract class JourneyComposables {
    public static final I0.d_2 JourneyEightComposable;
    public static final I0.d_2 JourneyElevenComposable;
    public static final I0.d_2 JourneyFiveComposable;
    public static final I0.d_2 JourneyFourComposable;
    public static final I0.d_2 JourneyNineComposable;
    public static final I0.d_2 JourneyOneComposable;
    public static final I0.d_2 JourneySevenComposable;
    public static final I0.d_2 JourneySixComposable;
    public static final I0.d_2 JourneyTenComposable;
    public static final I0.d_2 JourneyThreeComposable;
    public static final I0.d_2 JourneyTwoComposable;

    static {
        JourneyButtonContent journeyButtonContent = JourneyButtonContent.AskAiButton;
        JourneyOneComposable = new I0.d_2(journeyButtonContent, false, 1426267423);
        JourneyTwoComposable = new I0.d_2(JourneyButtonContent.NewGoalButton, false, -956594369);
        JourneyThreeComposable = new I0.d_2(JourneyButtonContent.TellGoalButton, false, 816216680);
        JourneyFourComposable = new I0.d_2(JourneyButtonContent.LetAiSuggestButton, false, 1139993736);
        JourneyFiveComposable = new I0.d_2(JourneyButtonContent.MainGoalButton, false, 360230210);
        // Wraps CalendarIcon, which draws an icon with a null description and a size modifier.
        JourneySixComposable = new I0.d_2(JourneyPlaceholders.CalendarIcon, false, 1840560585);
        // Wraps AskHint, whose branch draws Ask anything about your path….
        JourneySevenComposable = new I0.d_2(JourneyPlaceholders.AskHint, false, -992216191);
        JourneyEightComposable = new I0.d_2(JourneyButtonContent.AskButton, false, -640478494);
        JourneyNineComposable = new I0.d_2(JourneyButtonContent.TypeFlowRow, false, 668729318);
        // Wraps ThisMonthLabel, whose branch draws the text This month.
        JourneyTenComposable = new I0.d_2(JourneyPlaceholders.ThisMonthLabel, false, 286915100);
        // Wraps EmptySlot, whose branch never draws anything.
        JourneyElevenComposable = new I0.d_2(JourneyPlaceholders.EmptySlot, false, -1104129014);
    }
}
