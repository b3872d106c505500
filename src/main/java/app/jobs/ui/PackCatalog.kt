package app.jobs.ui

import java.text.Normalizer

/** The joining pack's categories and file rules, as TransitionService reads them. */
internal object PackCatalog {
/** Category ids and their display labels, in display order. */
internal val CATEGORY_LABELS = mapOf(
    "offer" to "Offer", "relieving" to "Relieving letters", "experience" to "Experience letters",
    "payslips" to "Payslips", "tax" to "Tax documents", "id" to "ID proofs",
    "education" to "Education", "certificates" to "Certificates", "bank_pf" to "Bank / PF",
    "resume" to "Resume", "checklist" to "Checklist evidence", "photo" to "Photo",
    "references" to "References",
)
/**
 * This holds the same ids, in the same order, as the keys of CATEGORY_LABELS, so an id added to
 * one belongs in the other too.
 */
internal val CATEGORY_IDS: List<String> = listOf(
    "offer", "relieving", "experience", "payslips", "tax", "id",
    "education", "certificates", "bank_pf", "resume", "checklist", "photo", "references",
)

/** Keys of the items that are on by default; a sensitive item is never selected by default. */
internal fun autoSelectedKeys(items: List<PackItem>): Set<String> =
    items.filter { it.defaultOn && !it.sensitive }.map { it.key }.toSet()

/** Masks every run of 5 or more digits. */
internal fun maskLongNumbers(text: String?): String =
    Regex("\\d{5,}").replace(text ?: "") { match -> "\u2022\u2022\u2022\u2022" + match.value.takeLast(4) }

// ─── Logic ──────────────────────────────────────────────────────────────

/** NFKD-normalize, strip combining marks, drop chars outside [A-Za-z0-9._ -], collapse
 *  whitespace → underscore, collapse `_+`, strip leading `._`, truncate to [max]. */
internal fun sanitizeFileName(max: Int, name: String): String {
    // NFKD splits an accented letter into its base letter plus a combining mark, so stripping the
    // marks keeps the letter instead of dropping it. For example, "Résumé 2024.pdf" becomes
    // "Resume_2024.pdf".
    val base = Normalizer.normalize(if (name.isBlank()) "file" else name, Normalizer.Form.NFKD)
        .replace(Regex("\\p{M}+"), "")        // strip diacritics
        .replace(Regex("[^A-Za-z0-9._ -]+"), "")
        .replace(Regex("\\s+"), " ")
        .trim()
        .replace(' ', '_')
        .replace(Regex("_+"), "_")
        .replace(Regex("^[._]+"), "")
    // Input made only of dropped characters, such as "..." or "©", ends up empty and becomes
    // "file". Truncation runs last and can cut off the extension, and a max of 0 yields "".
    return base.ifEmpty { "file" }.take(max)
}

/** The items whose keys are in [selectedKeys], sorted. */
internal fun selectItems(items: List<PackItem>, selectedKeys: Set<String>): List<PackItem> =
    items.filter { it.key in selectedKeys }.sortedWith(compareBy({ it.group }, { it.sort }))
}
