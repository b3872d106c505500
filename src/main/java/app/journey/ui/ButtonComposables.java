/*
 * Holds one I0.d_2 that is built once at class load from JourneyButtonContent.DownloadAllButton.
 */
package app.journey.ui;

public abstract class ButtonComposables {
    public static final I0.d_2 ButtonComposable;

    static {
        JourneyButtonContent journeyButtonContent = JourneyButtonContent.DownloadAllButton;
        ButtonComposable = new I0.d_2(journeyButtonContent, false, 2077007524);
    }
}
