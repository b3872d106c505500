/*
 * Holds six I0.d_2 holders, all created once in the static block. Four wrap AssessmentLambdas
 * instances, and two wrap the shared ExamDialogComposable prompts for indices 0 and 1.
 */
package app.assess;

public abstract class ExamStepLambdas {
    public static final I0.d_2 lambdaFive;
    public static final I0.d_2 lambdaFour;
    public static final I0.d_2 lambdaOne;
    public static final I0.d_2 lambdaSix;
    public static final I0.d_2 lambdaThree;
    public static final I0.d_2 lambdaTwo;

    static {
        AssessmentLambdas assessmentLambdas = AssessmentLambdas.askAiHowto;
        lambdaOne = new I0.d_2(assessmentLambdas, false, 1244939028);
        AssessmentLambdas assessmentLambdas2 = AssessmentLambdas.adjustmentHelp;
        lambdaTwo = new I0.d_2(assessmentLambdas2, false, 205463234);
        ExamDialogComposable examDialogComposable = ExamDialogComposable.reasonPrompt;
        lambdaThree = new I0.d_2(examDialogComposable, false, 259929795);
        AssessmentLambdas assessmentLambdas3 = AssessmentLambdas.marksBreakdown;
        lambdaFour = new I0.d_2(assessmentLambdas3, false, -361614355);
        AssessmentLambdas assessmentLambdas4 = AssessmentLambdas.statusBadge;
        lambdaFive = new I0.d_2(assessmentLambdas4, false, -259139875);
        ExamDialogComposable examDialogComposable2 = ExamDialogComposable.unclearPrompt;
        lambdaSix = new I0.d_2(examDialogComposable2, false, -1439042569);
    }
}
