/*
 * Holds fixed label tables for question difficulty, question type and self-grading, plus the
 * conversion from a numeric score to a 1 to 5 rating.
 */
package app.interview;

import java.util.List;

import B7.m_2;
import C7.E_2;
import C7.q_2;

public final class QuestionOptions {
    public static final QuestionOptions instance = new QuestionOptions();
    public static final Object difficultyLabels;
    public static final Object questionTypeLabels;
    public static final List gradeButtons;

    static {
        // Difficulty levels 1 to 5 are each paired with a label through m_2 and combined by E_2.f.
        // Question type keys such as system_design are paired with their display text the same way
        // on the next line.
        difficultyLabels = E_2.f(new m_2(1, "Very easy"), new m_2(2, "Easy"), new m_2(3, "Medium"), new m_2(4, "Hard"), new m_2(5, "Very hard"));
        questionTypeLabels = E_2.f(new m_2("open", "Open"), new m_2("behavioral", "Behavioural"), new m_2("situational", "Situational"), new m_2("technical", "Technical"), new m_2("system_design", "System design"), new m_2("coding", "Coding"), new m_2("case", "Case"), new m_2("mcq", "Multiple choice"), new m_2("other", "Other"));
        // The five GradeButton entries are numbered 1 to 5, the same range scoreToRating returns.
        gradeButtons = q_2.h(new GradeButton[]{new GradeButton(1, "Blank", "I couldn't answer"), new GradeButton(2, "Weak", "Partly, with gaps"), new GradeButton(3, "OK", "Answered with effort"), new GradeButton(4, "Good", "Clear and structured"), new GradeButton(5, "Nailed it", "Confident, with examples")});
    }

    // Maps a 0..10 score to a 1..5 rating, rounding half up.
    public static int scoreToRating(Double score) {
        int rounded;
        // NaN and infinite scores, positive infinity included, become 0 and end as rating 1. A
        // null score throws NullPointerException when it is unboxed.
        if (Double.isNaN(score.doubleValue()) || Double.isInfinite(score.doubleValue())) {
            rounded = 0;
        } else {
            // The score is clamped to 0..10, halved, then passed through floor(x + 0.5): 7.0 gives
            // floor(4.0) = 4, 6.9 gives floor(3.95) = 3, and 15 clamps to 10 and gives 5.
            rounded = Math.min(5, Math.max(0, (int) (long) Math.floor((Math.min(10.0d, Math.max(0.0d, score.doubleValue())) / 2) + 0.5d)));
        }
        // Raises a rounded 0 to 1, so 0.9 (floor(0.95) = 0) still returns 1.
        return Math.max(1, rounded);
    }
}
