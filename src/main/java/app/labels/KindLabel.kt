package app.labels

import app.me.JsonFields

/** A document kind code as words: "tax_form" → "Tax form". */
fun kindLabel(kind: String): String = JsonFields.toTitleCase(kind)
