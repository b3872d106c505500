/*
 * Supplies two fixed lists of key and label pairs, plus a helper that turns a nullable percentage
 * into a fraction clamped to 0..1.
 */
package app.feedback;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class ReasonOptions {
    public static final List reasonOptions;
    public static final List noneOptions;

    /**
     * Null counts as 0. For example, 45.0 gives 0.45, 250.0 is clamped to 1.0, and -10.0 to 0.0.
     */
    public static float percentToFraction(Double value) {
        return RangesKt.coerceIn((float) ((value != null ? value.doubleValue() : 0.0) / 100), 0.0F, 1.0F);
    }

    static {
        // In each pair the first item is the key and the second the label. noneOptions has three
        // entries and reasonOptions six, with "other" last.
        noneOptions = CollectionsKt.listOf(new Pair[]{new Pair("none", "Nobody"),
                new Pair("applied", "Orgs I apply to"), new Pair("verified_orgs", "All verified orgs")});

        reasonOptions = CollectionsKt.listOf(new Pair[]{new Pair("layoff", "Layoff"),
                new Pair("student_job", "Student / part-time job"), new Pair("project_end", "Project ended"),
                new Pair("relocation", "Relocation"), new Pair("health_or_care", "Health or caring"),
                new Pair("other", "Other")});
    }
}
