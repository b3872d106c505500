/*
 * Fifteen shared a_2 values held in static fields of an abstract class. Each is made once, when
 * the class initializes, from an ExamComposables or ExamDialogContent member, false and an int
 * constant, so every reader sees the same instance.
 */
package app.certify.ui2;

import T0.a_2;

public abstract class ThemeTokensC {
    /**
     * First access to any one field builds all fifteen, in declaration order, before the read
     * completes.
     */
    public static final a_2 strokeWidth =
            new a_2(ExamComposables.previousButton, false, 1792900305);
    public static final a_2 dashLength =
            new a_2(ExamComposables.nextButton, false, -1054541437);
    public static final a_2 gapLength =
            new a_2(ExamComposables.finishExam, false, 461432666);
    /**
     * cornerSmall, sheetOffset, menuWidth, chipRadius and avatarSize take ExamDialogContent
     * members; the other ten fields take ExamComposables members.
     */
    public static final a_2 cornerSmall =
            new a_2(ExamDialogContent.CAMERA_MONITORING, false, 1778678762);
    public static final a_2 cornerLarge =
            new a_2(ExamComposables.noQuestionsNotice, false, 1865807511);
    public static final a_2 pressScale =
            new a_2(ExamComposables.clearAnswer, false, 1345316601);
    public static final a_2 hoverScale =
            new a_2(ExamComposables.returnToExam, false, 1565923284);
    public static final a_2 focusRing =
            new a_2(ExamComposables.submitExam, false, -730192979);
    public static final a_2 dividerHeight =
            new a_2(ExamComposables.cancelDialog, false, 191334078);
    public static final a_2 sheetOffset =
            new a_2(ExamDialogContent.CONFIRM_SUBMISSION, false, 1922339609);
    public static final a_2 menuWidth =
            new a_2(ExamDialogContent.SUBMIT_WARNING, false, 885223032);
    public static final a_2 tabHeight =
            new a_2(ExamComposables.leaveExam, false, 451774529);
    public static final a_2 toastOffset =
            new a_2(ExamComposables.stayButton, false, -323251540);
    public static final a_2 chipRadius =
            new a_2(ExamDialogContent.LEAVE_PROMPT, false, 108546906);
    public static final a_2 avatarSize =
            new a_2(ExamDialogContent.LEAVE_WARNING, false, -928569671);
}
