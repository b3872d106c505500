/*
 * Holder of shared a_2 instances, each built from an ExamComposables or ExamDialogContent member,
 * false and a fixed int; the class is abstract and declares only static fields.
 */
package app.certify.ui2;

import T0.a_2;

public abstract class ThemeTokensA {
    /**
     * Touching any one field initializes the class, which creates all eight instances in
     * declaration order.
     */
    public static final a_2 padding =
            new a_2(ExamComposables.multiPartNotice, false, -228806129);
    public static final a_2 margin =
            new a_2(ExamDialogContent.CHOOSE_HEADER, false, -1527609878);
    public static final a_2 radius =
            new a_2(ExamComposables.orderConfirmed, false, 1659869837);
    public static final a_2 elevation =
            new a_2(ExamComposables.discardChanges, false, -126553554);
    public static final a_2 textSize =
            new a_2(ExamDialogContent.CODE_LABEL, false, 244541077);
    public static final a_2 lineHeight =
            new a_2(ExamComposables.replaceAnswers, false, -1584338520);
    public static final a_2 iconSize =
            new a_2(ExamComposables.keepMine, false, 952233849);
    public static final a_2 borderWidth =
            new a_2(ExamDialogContent.OPTION_LABEL, false, -884690412);
}
