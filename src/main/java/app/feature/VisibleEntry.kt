package app.feature

import app.display.DueCount

/** An entry in one hub's currently-shown list. */
data class VisibleEntry(val entry: MenuEntry, val label: String, val count: DueCount?) {
    /** [label] with its counts appended (`Jobs, 3 records, 1 needs attention`). */
    fun withCounts(): String {
        val c = count ?: return label
        // Zero counts give the bare label, never "0 records".
        if (c.n == 0 && c.due == 0) return label
        val parts = mutableListOf(label)
        if (c.n > 0) parts.add("${c.n} ${if (c.n == 1) "record" else "records"}")
        if (c.due > 0) parts.add("${c.due} ${if (c.due == 1) "needs" else "need"} attention")
        return parts.joinToString(", ")
    }

    /** The badge text: record and due counts, each capped at `99+`. */
    fun badgeText(): String {
        val c = count ?: return ""
        // Counts above 99 show as "99+" and zero is omitted. With n=120 and due=3 the badge reads
        // "99+ · 3 due".
        val records = if (c.n > 0) c.n.let { if (it > 99) "99+" else "$it" } else ""
        val due = if (c.due > 0) c.due.let { if (it > 99) "99+" else "$it" } else ""
        return when {
            records.isNotEmpty() && due.isNotEmpty() -> "$records · $due due"
            // With only due items the badge reads "3 due". With no counts it is "".
            due.isNotEmpty() -> "$due due"
            else -> records
        }
    }
}
