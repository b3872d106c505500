/*
 * Wraps two AssessmentLambdas instances, emptyAssessments and scoresAdvisory, in I0.d_2 holders
 * once, when the class is first loaded. Each holder gets false and its own fixed integer.
 */
package app.assess;

public abstract class ExamDialogLambdas {
    public static final I0.d_2 primaryLambda;
    public static final I0.d_2 secondaryLambda;
    static {
        AssessmentLambdas assessmentLambdas = AssessmentLambdas.emptyAssessments;
        primaryLambda = new I0.d_2(assessmentLambdas, false, -1634180497);
        AssessmentLambdas assessmentLambdas2 = AssessmentLambdas.scoresAdvisory;
        secondaryLambda = new I0.d_2(assessmentLambdas2, false, -1343554522);
    }
}
