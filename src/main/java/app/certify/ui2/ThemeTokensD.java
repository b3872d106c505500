/*
 * Sixteen shared a_2 values in static fields of an abstract class. Each is made once at class
 * initialization from a member of ExamComposables, ExamComposables2 or ExamDialogContent, false
 * and an int constant, so all readers get the same instance.
 */
package app.certify.ui2;

import T0.a_2;

public abstract class ThemeTokensD {
    /**
     * Reading any one field first builds all sixteen in declaration order; despite their
     * measure-like names, the fields hold a_2 objects, not numbers.
     */
    public static final a_2 sliderTrack =
            new a_2(ExamComposables.myCertificates, false, -1821835494);
    /**
     * sliderThumb and the five fields from tooltipDelay to progressHeight take ExamComposables2
     * members, switchWidth and switchHeight take ExamDialogContent members, and the other eight
     * take ExamComposables members.
     */
    public static final a_2 sliderThumb =
            new a_2(ExamComposables2.sliderThumbContent, false, 1967075716);
    public static final a_2 switchWidth =
            new a_2(ExamDialogContent.SEARCH_SKILL_HINT, false, 1438829022);
    public static final a_2 switchHeight =
            new a_2(ExamDialogContent.SEARCH_BUTTON, false, -275227523);
    public static final a_2 tooltipDelay =
            new a_2(ExamComposables2.tooltipDelayContent, false, -1744066977);
    public static final a_2 tooltipSize =
            new a_2(ExamComposables2.tooltipSizeContent, false, -1342375025);
    public static final a_2 cardWidth =
            new a_2(ExamComposables2.cardWidthContent, false, 1755169893);
    public static final a_2 cardHeight =
            new a_2(ExamComposables2.cardHeightContent, false, 1555373347);
    public static final a_2 progressHeight =
            new a_2(ExamComposables2.progressHeightContent, false, -1871209121);
    public static final a_2 progressRadius =
            new a_2(ExamComposables.seeProCertificate, false, 1262220740);
    public static final a_2 rippleAlpha =
            new a_2(ExamComposables.cancelExam, false, -477334944);
    public static final a_2 rippleSpeed =
            new a_2(ExamComposables.continueExam, false, -1265270106);
    public static final a_2 scrimAlpha =
            new a_2(ExamComposables.viewCertificate, false, 173386959);
    public static final a_2 menuElevation =
            new a_2(ExamComposables.getOneCareerId, false, 1981660718);
    public static final a_2 spinnerSize =
            new a_2(ExamComposables.seeProCertificateAgain, false, -505032819);
    public static final a_2 spinnerStroke =
            new a_2(ExamComposables.backToExaminations, false, -1363327969);
}
