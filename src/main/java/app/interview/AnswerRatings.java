/*
 * Holds fixed lookup data for rating interview answers: five rating buttons, names for difficulty
 * levels 1 to 5, and labels keyed by question type id. toRating turns a 0 to 10 score into one of
 * those five ratings.
 */
package app.interview;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class AnswerRatings {
    public static final AnswerRatings INSTANCE = new AnswerRatings();

    /** Answer rating options, 1 → 5. */
    public static final List RATINGS = CollectionsKt.listOf(new GradeButton[]{
        new GradeButton(1, "Blank", "I couldn't answer"),
        new GradeButton(2, "Weak", "Partly, with gaps"),
        new GradeButton(3, "OK", "Answered with effort"),
        new GradeButton(4, "Good", "Clear and structured"),
        new GradeButton(5, "Nailed it", "Confident, with examples")
    });

    /** Difficulty level descriptions keyed 1–5. */
    public static final Object DIFFICULTY_LEVELS = MapsKt.mapOf(new Pair(1, "Very easy"), new Pair(2, "Easy"), new Pair(3, "Medium"), new Pair(4, "Hard"), new Pair(5, "Very hard"));

    /** Question-type labels keyed by type id. */
    public static final Object QUESTION_TYPES = MapsKt.mapOf(new Pair("open", "Open"), new Pair("behavioral", "Behavioural"), new Pair("situational", "Situational"), new Pair("technical", "Technical"), new Pair("system_design", "System design"), new Pair("coding", "Coding"), new Pair("case", "Case"), new Pair("mcq", "Multiple choice"), new Pair("other", "Other"));

    /** Maps a 0–10 score to a rating from 1 to 5; NaN and infinite scores give 1. */
    public static int toRating(Double value) {
        // Clamps to 0..10, halves and adds 0.5, floors, clamps to 0..5 and lifts to at least 1.
        // For example 7.0 gives floor(4.0) = 4, 0.9 gives floor(0.95) = 0 and then 1, and 15
        // clamps to 10 giving 5. A null argument throws NullPointerException when unboxed.
        return java.lang.Math.max(1,
                !Double.isNaN(value.doubleValue()) && !Double.isInfinite(value.doubleValue())
                ? java.lang.Math.min(5, java.lang.Math.max(0, (int) (long) java.lang.Math.floor(java.lang.Math.min(10.0, java.lang.Math.max(0.0, value.doubleValue())) / 2 + 0.5)))
                : 0);
    }
}
