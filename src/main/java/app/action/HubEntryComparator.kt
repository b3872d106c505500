package app.action

import app.feature.VisibleEntry

/** The order of a hub's entries: by each entry's menu order, then by label. */
class HubEntryComparator : Comparator<VisibleEntry> {
    override fun compare(a: VisibleEntry, b: VisibleEntry): Int =
        compareValuesBy(a, b, { it.entry.order }, { it.label })
}
