package app.resume

import app.data.LocalRecord
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.util.Comparator

/**
 * Sorts in descending order: mode 0 by [ApiException.sortKey], any other mode puts primary resumes first.
 */
class PrimaryFirstComparator(val mode: Int) : Comparator<Any?> {
    /**
     * Comparing o2 before o1 sorts descending; for Boolean false sorts before true, so primaries
     * come first and a null isPrimary counts as false.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> compareValues((o2 as ApiException).sortKey, (o1 as ApiException).sortKey)
            else -> compareValues(
                ((o2 as LocalRecord).value as ResumeRow).isPrimary == true,
                ((o1 as LocalRecord).value as ResumeRow).isPrimary == true,
            )
        }
    }
}
