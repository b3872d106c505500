package app.home

import java.time.LocalDate

/** Orders pairs by their date. */
class ByDateComparator : Comparator<Pair<*, LocalDate>> {
    override fun compare(a: Pair<*, LocalDate>, b: Pair<*, LocalDate>): Int {
        return compareValues(a.second, b.second)
    }
}

/**
 * Orders quick actions so that "Scan document" comes first.
 */
class ItemComparator : Comparator<QuickAction> {
    override fun compare(a: QuickAction, b: QuickAction): Int {
        // false sorts before true, so the exact label "Scan document" comes first. All other
        // labels compare equal.
        return compareValues(a.label != "Scan document", b.label != "Scan document")
    }
}

/** Orders quick actions as "Add task", then "Add offer", then the rest. */
class AddActionsFirstComparator : Comparator<QuickAction> {
    override fun compare(a: QuickAction, b: QuickAction): Int {
        return compareValues(rank(a.label), rank(b.label))
    }

    /**
     * Labels must match exactly, including case. Unmatched labels share rank 2 and keep their
     * order under a stable sort.
     */
    private fun rank(label: String): Int = when (label) {
        "Add task" -> 0
        "Add offer" -> 1
        else -> 2
    }
}
