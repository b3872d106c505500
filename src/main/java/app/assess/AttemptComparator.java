/*
 * Comparator with two orderings. Mode 0 sorts JSON objects by their integer "pulse" field. Any
 * other mode sorts LocalRecord entries holding ExamAttemptRow values by their createdAt string.
 * Elements must match the types the mode expects, or the casts throw ClassCastException.
 */
package app.assess;

import app.analytics.Compare;
import com.fenlelix.onecareer.feature.assess.ExamAttemptRow;
import app.data.LocalRecord;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.Comparator;

public final class AttemptComparator implements Comparator {
    /**
     * Fixed at construction, so one instance always applies the same ordering.
     */
    public final int mode;
    
    public AttemptComparator(int mode) {
        this.mode = mode;
    }

    // Both modes sort in descending order: by "pulse" value or by creation time.
    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
            {
                Object pulseB = ((JsonObject) b).get("pulse");
                JsonPrimitive primitiveB = pulseB instanceof JsonPrimitive ? (JsonPrimitive) pulseB : null;
                // A missing key, a non-primitive value, or a primitive that intOrNull cannot read
                // as an int all become 0, so an object with pulse 5 sorts ahead of one with no
                // pulse.
                Integer valueB = primitiveB != null ? json.JsonValues.intOrNull(primitiveB) : null;
                Object pulseA = ((JsonObject) a).get("pulse");
                JsonPrimitive primitiveA = pulseA instanceof JsonPrimitive ? (JsonPrimitive) pulseA : null;
                Integer valueA = primitiveA != null ? json.JsonValues.intOrNull(primitiveA) : null;
                // The value from b goes first. For example, with a = 3 and b = 7 this compares 7
                // with 3, so a is placed after b.
                return Compare.compareValues(
                        valueB != null ? valueB : 0,
                        valueA != null ? valueA : 0);
            }
            // Any mode other than 0, negatives included, takes this branch.
            default:
            {
                String createdAtB = ((ExamAttemptRow) ((LocalRecord) b).value).getCreatedAt();
                String createdAtA = ((ExamAttemptRow) ((LocalRecord) a).value).getCreatedAt();
                // A null createdAt counts as the empty string, the smallest string, so such rows
                // end up last. The strings are compared as text, not parsed as dates.
                return Compare.compareValues(
                        createdAtB != null ? createdAtB : "",
                        createdAtA != null ? createdAtA : "");
            }
        }
    }
}
