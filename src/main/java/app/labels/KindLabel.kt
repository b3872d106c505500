package app.labels

import java.util.Locale

/** A document kind code as words: "tax_form" → "Tax form". */
fun kindLabel(kind: String): String =
    kind.replace('_', ' ').replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
