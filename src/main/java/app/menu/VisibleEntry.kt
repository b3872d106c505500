package app.menu

import app.money.EntryCount

/** A visible menu entry with its label and optional counts. */
data class VisibleEntry(val entry: MenuEntry, val label: String, val count: EntryCount?) {
    /** The label followed by the record and attention counts, when there are any. */
    val displayLabel: String
        get() {
            // A missing count leaves the label as it is.
            val value = count ?: return label
            // When both counts are zero the label is shown bare, with no trailing commas.
            if (value.records == 0 && value.needsAttention == 0) return label
            // Parts for zero counts drop out, so 1 record and 3 needing attention give "Label, 1
            // record, 3 need attention".
            return listOf(
                label,
                if (value.records > 0) "${value.records} ${if (value.records == 1) "record" else "records"}" else null,
                if (value.needsAttention > 0) "${value.needsAttention} ${if (value.needsAttention == 1) "needs" else "need"} attention" else null,
            ).filterNotNull().joinToString(", ")
        }

    /** Compact count text; blank when there is nothing to show. */
    val badgeText: String
        get() {
            val value = count ?: return ""
            val records = when {
                value.records > 99 -> "99+"
                value.records > 0 -> value.records.toString()
                else -> ""
            }
            val needed = when {
                value.needsAttention > 99 -> "99+"
                value.needsAttention > 0 -> value.needsAttention.toString()
                else -> ""
            }
            // Counts over 99 are capped at "99+". For example, 120 records and 5 due give "99+ · 5
            // due", and 0 records with 5 due give "5 due".
            return when {
                records.isNotEmpty() && needed.isNotEmpty() -> "$records · $needed due"
                needed.isNotEmpty() -> "$needed due"
                else -> records
            }
        }
}
