/*
 * Sorts elements of unknown type by casting each one to the shape its mode expects.
 */
package app.resume.editor

import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.util.Comparator

/** Descending order: by weight (mode 0), or primary resumes first. */
private class ResumeComparator(val mode: Int) : Comparator<Any?> {
    /**
     * Any mode other than 0 compares isPrimary, with null counted as false.
     */
    override fun compare(a: Any?, b: Any?): Int = when (mode) {
        // Arguments are swapped so larger weights come first; a wrong element type throws
        // ClassCastException.
        0 -> compareValues((b as WeightedItem).weight, (a as WeightedItem).weight)
        else -> compareValues(
            ((b as r6.e_2).a as ResumeRow).isPrimary == true,
            ((a as r6.e_2).a as ResumeRow).isPrimary == true,
        )
    }
}
