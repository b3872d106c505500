package app.analytics

/**
 * Builds a human readable PDF file name from [name] and [suffix]. A blank
 * name falls back to "One-Career"; the result always ends with `.pdf`.
 */
fun buildPdfFileName(name: String, suffix: String?): String {
    val base = name.trim().ifBlank { "One-Career" }
    // For example, ("CV", "draft") gives "CV – draft.pdf", and a null suffix adds no separator.
    return listOfNotNull(base, suffix).joinToString(separator = " – ") + ".pdf"
}

/** The share jobs' PDF file names. */
object FileNames {
    /** [name] without the characters a file name can't hold, or [fallback] when nothing is left, as a PDF's name. */
    fun sanitize(name: String, fallback: String): String =
        buildPdfFileName(name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), " ").trim().ifBlank { fallback }, null)
}
