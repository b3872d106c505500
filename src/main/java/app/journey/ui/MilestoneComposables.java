/*
 * Creates six shared I0.d_2 instances at class load: five from JourneyButtonContent constants and
 * one from JourneyPlaceholders.MilestoneHint, each with false and a fixed int.
 */
package app.journey.ui;

public abstract class MilestoneComposables {
    public static final I0.d_2 MilestoneFiveComposable;
    public static final I0.d_2 MilestoneFourComposable;
    public static final I0.d_2 MilestoneHintComposable;
    public static final I0.d_2 MilestoneOneComposable;
    public static final I0.d_2 MilestoneThreeComposable;
    public static final I0.d_2 MilestoneTwoComposable;

    static {
        JourneyButtonContent journeyButtonContent = JourneyButtonContent.SuggestPlanButton;
        MilestoneOneComposable = new I0.d_2(journeyButtonContent, false, -1985696818);
        MilestoneTwoComposable = new I0.d_2(JourneyButtonContent.LazyItem, false, 1870113689);
        MilestoneThreeComposable = new I0.d_2(JourneyButtonContent.SuggestionButton, false, 1824766934);
        MilestoneFourComposable = new I0.d_2(JourneyButtonContent.DismissButton, false, 664405190);
        // MilestoneHint is index 5 in JourneyPlaceholders, and that branch draws Add your own
        // milestone….
        MilestoneHintComposable = new I0.d_2(JourneyPlaceholders.MilestoneHint, false, -782788942);
        MilestoneFiveComposable = new I0.d_2(JourneyButtonContent.AddButton, false, -1557574863);
    }
}
