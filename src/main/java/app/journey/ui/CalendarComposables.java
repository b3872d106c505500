/*
 * Builds eight I0.d_2 instances once at class load and keeps them in static fields so callers
 * share them. Each one pairs false and a fixed int with a single JourneyPlaceholders or
 * JourneyButtonContent constant. The field names do not always match that content, so read the
 * constant passed to learn what each field holds.
 */
package app.journey.ui;

public abstract class CalendarComposables {
    public static final I0.d_2 ExampleComposable;
    public static final I0.d_2 MonthLabelComposable;
    public static final I0.d_2 NextMonthComposable;
    public static final I0.d_2 NoteComposable;
    public static final I0.d_2 PreviousMonthComposable;
    public static final I0.d_2 SectionComposable;
    public static final I0.d_2 SectionLabelComposable;
    public static final I0.d_2 TitleComposable;

    static {
        JourneyPlaceholders journeyPlaceholders = JourneyPlaceholders.TitleLabel;
        // TitleLabel is index 0 in JourneyPlaceholders, and that branch draws the text Title.
        TitleComposable = new I0.d_2(journeyPlaceholders, false, 1317379576);
        JourneyPlaceholders journeyPlaceholders2 = JourneyPlaceholders.ExampleHint;
        ExampleComposable = new I0.d_2(journeyPlaceholders2, false, -638767337);
        JourneyButtonContent journeyButtonContent = JourneyButtonContent.MinusOneYearButton;
        // Despite the field name, this wraps the MinusOneYearButton content rather than a section.
        SectionComposable = new I0.d_2(journeyButtonContent, false, -1117783233);
        JourneyPlaceholders journeyPlaceholders3 = JourneyPlaceholders.PreviousMonthButton;
        PreviousMonthComposable = new I0.d_2(journeyPlaceholders3, false, -1492294177);
        JourneyPlaceholders journeyPlaceholders4 = JourneyPlaceholders.NextMonthButton;
        NextMonthComposable = new I0.d_2(journeyPlaceholders4, false, 821900822);
        JourneyPlaceholders journeyPlaceholders5 = JourneyPlaceholders.NoteHint;
        NoteComposable = new I0.d_2(journeyPlaceholders5, false, 373566255);
        JourneyButtonContent journeyButtonContent2 = JourneyButtonContent.PhotosButton;
        // Wraps the PhotosButton content, not a section label.
        SectionLabelComposable = new I0.d_2(journeyButtonContent2, false, -736064468);
        JourneyButtonContent journeyButtonContent3 = JourneyButtonContent.DocumentsButton;
        // Wraps the DocumentsButton content, not a month label.
        MonthLabelComposable = new I0.d_2(journeyButtonContent3, false, 1027946851);
    }
}
