/*
 * Holds eight shared d_2 constants, all built in one static initializer from a LabelContent or
 * ActionContent member, the flag false and a fixed integer. The class is abstract and has only
 * static members.
 */
package app.interview;

import I0.d_2;

public abstract class InterviewTokens {
    public static final d_2 interviewKey;
    public static final d_2 practiceKey;
    public static final d_2 scoreKey;
    public static final d_2 feedbackKey;
    public static final d_2 profileKey;
    public static final d_2 resumeKey;
    public static final d_2 portfolioKey;
    public static final d_2 skillKey;

    static {
        // The names differ from the content they wrap; for example, interviewKey takes
        // LabelContent.jobTitleLabel.
        interviewKey = new d_2(LabelContent.jobTitleLabel, false, 843708865);
        practiceKey = new d_2(LabelContent.companyLabel, false, 212032298);
        scoreKey = new d_2(LabelContent.answerField, false, -87994253);
        feedbackKey = new d_2(LabelContent.exampleHint, false, 952207686);
        profileKey = new d_2(ActionContent.skipQuestion, false, -864208656);
        resumeKey = new d_2(ActionContent.readAloud, false, 1920814961);
        portfolioKey = new d_2(ActionContent.retryAnswer, false, -1865264527);
        skillKey = new d_2(ActionContent.practiseAgain, false, 1428646898);
    }
}
