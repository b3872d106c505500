/*
 * Orders items in one of three ways chosen by kind: pairs by their LocalDate, or Quick actions by
 * label rank.
 */
package app.dashboard2

import java.time.LocalDate
import java.util.Comparator

/** Több rendezés egy osztályban; a [kind] választja ki, melyik fut. */
class ItemComparator(val kind: Int) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int {
        return when (kind) {
            0 -> compareValues(
                (left as Pair<*, *>).second as LocalDate,
                (right as Pair<*, *>).second as LocalDate,
            )
            // Since false sorts before true, "Scan document" comes first and all other labels
            // compare equal.
            1 -> compareValues(
                (left as Quick).label != "Scan document",
                (right as Quick).label != "Scan document",
            )
            else -> {
                // The ranks run "Add task" 0, "Add offer" 1, everything else 2.
                val leftRank = when ((left as Quick).label) {
                    "Add task" -> 0
                    "Add offer" -> 1
                    else -> 2
                }
                val rightRank = when ((right as Quick).label) {
                    "Add task" -> 0
                    "Add offer" -> 1
                    else -> 2
                }
                compareValues(leftRank, rightRank)
            }
        }
    }
}
