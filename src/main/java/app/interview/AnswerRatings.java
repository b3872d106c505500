package app.interview;

import java.util.List;

import app.util.coroutine.l_2;
import app.collections.A_2;
import app.collections.n_2;

public final class AnswerRatings {
    public static final AnswerRatings INSTANCE = new AnswerRatings();

    /** Answer rating options, 1 → 5. */
    public static final List RATINGS = n_2.i(new GradeButton[]{
        new GradeButton(1, "Blank", "I couldn't answer"),
        new GradeButton(2, "Weak", "Partly, with gaps"),
        new GradeButton(3, "OK", "Answered with effort"),
        new GradeButton(4, "Good", "Clear and structured"),
        new GradeButton(5, "Nailed it", "Confident, with examples")
    });

    /** Difficulty level descriptions keyed 1–5. */
    public static final Object DIFFICULTY_LEVELS = A_2.f(new l_2(1, "Very easy"), new l_2(2, "Easy"), new l_2(3, "Medium"), new l_2(4, "Hard"), new l_2(5, "Very hard"));

    /** Question-type labels keyed by type id. */
    public static final Object QUESTION_TYPES = A_2.f(new l_2("open", "Open"), new l_2("behavioral", "Behavioural"), new l_2("situational", "Situational"), new l_2("technical", "Technical"), new l_2("system_design", "System design"), new l_2("coding", "Coding"), new l_2("case", "Case"), new l_2("mcq", "Multiple choice"), new l_2("other", "Other"));

    /** Maps a 0–10 score to a rating from 1 to 5; NaN and infinite scores give 1. */
    public static int toRating(Double value) {
        // Clamps to 0–10, halves, then rounds half up: 7.0 gives 3.5 + 0.5 = 4.0, so 4; 6.9 gives
        // 3.95, so 3; 0.9 gives 0.95, so 0, which the outer max lifts to 1. A null value throws
        // NullPointerException when unboxed.
        return java.lang.Math.max(1,
                !Double.isNaN(value.doubleValue()) && !Double.isInfinite(value.doubleValue())
                ? java.lang.Math.min(5, java.lang.Math.max(0, (int) (long) java.lang.Math.floor(java.lang.Math.min(10.0, java.lang.Math.max(0.0, value.doubleValue())) / 2 + 0.5)))
                : 0);
    }
}
