package app.exec

import helpers.CollectionRecord
import mapping.Sink4
import ordering.EntryComparator
import summaries.CollectionSummary
import summaries.LabeledItem

/**
 * Implements several unrelated callbacks; [kind] selects the variant used by [mapResult].
 */
class ServiceHub(val kind: Int) : Sink4 {

    override fun mapResult(o1: Any): Any {
        // Kind 8 builds a summary. Every other kind returns the item's label, with null mapped to
        // "".
        return when (kind) {
            8 -> {
                val entry = o1 as CollectionRecord
                // entry.items is sorted in place when present. A null list is replaced by an empty
                // one, and the summary is built with the sorted list.
                val items = entry.items ?: arrayListOf()
                items.sortWith(EntryComparator(8))
                val summary = CollectionSummary(
                    entry.institution, entry.collectedAmount,
                    entry.collectedCurrency, entry.costRollupMarker, items
                )
                summary
            }
            else -> {
                ((o1 as LabeledItem).label as String?) ?: ""
            }
        }
    }
}
