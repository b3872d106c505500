/*
 * Ten shared a_2 values, each created once at class initialization from an ExamComposables or
 * ExamDialogContent member, false and an int constant, and read through the static fields rather
 * than through an instance.
 */
package app.certify.ui2;

import T0.a_2;

public abstract class ThemeTokensB {
    /**
     * Names aside, each field holds an a_2, not a number; all ten pass false as the middle
     * argument and use different int constants.
     */
    public static final a_2 gutter =
            new a_2(ExamComposables.submittedAutomatically, false, 741555887);
    public static final a_2 columnWidth =
            new a_2(ExamComposables.retakeExam, false, 1759559788);
    public static final a_2 rowHeight =
            new a_2(ExamComposables.allExaminations, false, 1488050531);
    public static final a_2 titleSize =
            new a_2(ExamComposables.appealResult, false, -678480769);
    public static final a_2 bodySize =
            new a_2(ExamComposables.appealsHeader, false, 1832451240);
    public static final a_2 captionSize =
            new a_2(ExamComposables.scoreOnlyNotice, false, 831395369);
    public static final a_2 chipSize =
            new a_2(ExamDialogContent.WHOLE_RESULT, false, -1810807786);
    public static final a_2 badgeSize =
            new a_2(ExamDialogContent.REASON_LABEL, false, 1084096890);
    public static final a_2 tintAlpha =
            new a_2(ExamDialogContent.MARK_PROMPT, false, -1115034855);
    public static final a_2 shadowDepth =
            new a_2(ExamComposables.cancelButton, false, -73532515);
}
