/*
 * Creates five shared I0.d_2 instances at class load. Each pairs false and a fixed int with one
 * JourneyButtonContent constant. The numbered names follow field order, not content, so read the
 * constant to know which button each field holds.
 */
package app.journey.ui;

public abstract class SuggestionComposables {
    public static final I0.d_2 SuggestionFiveComposable;
    public static final I0.d_2 SuggestionFourComposable;
    public static final I0.d_2 SuggestionOneComposable;
    public static final I0.d_2 SuggestionThreeComposable;
    public static final I0.d_2 SuggestionTwoComposable;

    static {
        JourneyButtonContent journeyButtonContent = JourneyButtonContent.AddMomentWithFilesButton;
        SuggestionOneComposable = new I0.d_2(journeyButtonContent, false, 1013151964);
        SuggestionTwoComposable = new I0.d_2(JourneyButtonContent.AddMomentButton, false, -1459537539);
        SuggestionThreeComposable = new I0.d_2(JourneyButtonContent.PlanSomethingButton, false, -1035547962);
        SuggestionFourComposable = new I0.d_2(JourneyButtonContent.OpenInPlanButton, false, -876550163);
        SuggestionFiveComposable = new I0.d_2(JourneyButtonContent.DownloadFilesButton, false, -123927175);
    }
}
