/*
 * Holds twenty-one shared ComposableLambda wrappers around assessment UI lambdas, all created in
 * one static initializer the first time the class is used. Eighteen wrap members of
 * AssessmentLambdas, and three wrap ExamDialogComposable entries: noDialog, leaveExamPrompt and
 * answerPrompt. Each wrapper is built with false and its own fixed int, and callers read the
 * fields directly. The field names do not follow the wrapped content; passThreshold, for example,
 * holds the certificationHeader lambda, so go by the assignment, not the name.
 */
package app.assess;

/**
 * Abstract with only static members, so no instances are made; the class only holds these
 * constants.
 */
public abstract class ExamRuleSet {
    /**
     * Each of these static final fields is assigned exactly once below, and every reader shares
     * that one instance.
     */
    public static final composition.ComposableLambda passThreshold;
    public static final composition.ComposableLambda timeLimit;
    public static final composition.ComposableLambda maxAttempts;
    public static final composition.ComposableLambda retakeDelay;
    public static final composition.ComposableLambda scoreWeight;
    public static final composition.ComposableLambda bonusCredit;
    public static final composition.ComposableLambda penaltyRate;
    public static final composition.ComposableLambda reviewWindow;
    public static final composition.ComposableLambda gradeCutoff;
    public static final composition.ComposableLambda sectionQuota;
    public static final composition.ComposableLambda questionPool;
    public static final composition.ComposableLambda answerLimit;
    public static final composition.ComposableLambda hintCost;
    public static final composition.ComposableLambda resumeGrace;
    public static final composition.ComposableLambda lateFee;
    public static final composition.ComposableLambda difficultyStep;
    public static final composition.ComposableLambda difficultyCap;
    public static final composition.ComposableLambda proctorTolerance;
    public static final composition.ComposableLambda certRule;
    public static final composition.ComposableLambda reportRule;
    public static final composition.ComposableLambda archiveRule;
    static {
        // The int given to each constructor is different for every field. When moving or editing
        // lines, keep each number with the lambda it is paired with here.
        composition.ComposableLambda composableLambda = new composition.ComposableLambda(AssessmentLambdas.certificationHeader, false, 123724426);
        passThreshold = composableLambda;
        composition.ComposableLambda composableLambda2 = new composition.ComposableLambda(AssessmentLambdas.oneCareIdButton, false, -231231069);
        timeLimit = composableLambda2;
        composition.ComposableLambda composableLambda3 = new composition.ComposableLambda(AssessmentLambdas.attemptsHeader, false, -2077948618);
        maxAttempts = composableLambda3;
        composition.ComposableLambda composableLambda4 = new composition.ComposableLambda(AssessmentLambdas.feeInfo, false, -69052237);
        retakeDelay = composableLambda4;
        composition.ComposableLambda composableLambda5 = new composition.ComposableLambda(AssessmentLambdas.viewCertificate, false, 702328518);
        scoreWeight = composableLambda5;
        composition.ComposableLambda composableLambda6 = new composition.ComposableLambda(AssessmentLambdas.notNow, false, -1643332665);
        bonusCredit = composableLambda6;
        composition.ComposableLambda composableLambda7 = new composition.ComposableLambda(AssessmentLambdas.padColumn, false, -1399196971);
        penaltyRate = composableLambda7;
        composition.ComposableLambda composableLambda8 = new composition.ComposableLambda(AssessmentLambdas.skipIdentity, false, 1297051695);
        reviewWindow = composableLambda8;
        composition.ComposableLambda composableLambda9 = new composition.ComposableLambda(AssessmentLambdas.backButton, false, -797993940);
        gradeCutoff = composableLambda9;
        composition.ComposableLambda composableLambda10 = new composition.ComposableLambda(AssessmentLambdas.nextButton, false, 955369822);
        sectionQuota = composableLambda10;
        // questionPool is the first wrapper taken from ExamDialogComposable rather than
        // AssessmentLambdas; it wraps noDialog.
        composition.ComposableLambda composableLambda11 = new composition.ComposableLambda(ExamDialogComposable.noDialog, false, 1382699018);
        questionPool = composableLambda11;
        composition.ComposableLambda composableLambda12 = new composition.ComposableLambda(AssessmentLambdas.submitButton, false, -1765319051);
        answerLimit = composableLambda12;
        composition.ComposableLambda composableLambda13 = new composition.ComposableLambda(AssessmentLambdas.keepGoing, false, 771253318);
        hintCost = composableLambda13;
        composition.ComposableLambda composableLambda14 = new composition.ComposableLambda(AssessmentLambdas.leaveButton, false, -1964442561);
        resumeGrace = composableLambda14;
        composition.ComposableLambda composableLambda15 = new composition.ComposableLambda(AssessmentLambdas.stayButton, false, -1448728022);
        lateFee = composableLambda15;
        // difficultyStep and difficultyCap, on the next statement, also come from
        // ExamDialogComposable: leaveExamPrompt and answerPrompt.
        composition.ComposableLambda composableLambda16 = new composition.ComposableLambda(ExamDialogComposable.leaveExamPrompt, false, 1588037080);
        difficultyStep = composableLambda16;
        composition.ComposableLambda composableLambda17 = new composition.ComposableLambda(ExamDialogComposable.answerPrompt, false, 1163475627);
        difficultyCap = composableLambda17;
        composition.ComposableLambda composableLambda18 = new composition.ComposableLambda(AssessmentLambdas.orderConfirm, false, 1592287854);
        proctorTolerance = composableLambda18;
        composition.ComposableLambda composableLambda19 = new composition.ComposableLambda(AssessmentLambdas.continueTraining, false, -2066729792);
        certRule = composableLambda19;
        composition.ComposableLambda composableLambda20 = new composition.ComposableLambda(AssessmentLambdas.answersHeader, false, 521222442);
        reportRule = composableLambda20;
        // archiveRule is the last field set. Once this runs, every field of the class refers to a
        // freshly constructed, non-null wrapper.
        composition.ComposableLambda composableLambda21 = new composition.ComposableLambda(AssessmentLambdas.allExamsButton, false, 262654312);
        archiveRule = composableLambda21;
    }
}
