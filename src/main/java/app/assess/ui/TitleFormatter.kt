package app.assess.ui

/** A cover letter's title from the job it is written for. */
object TitleFormatter {
    /** "Role at Company", either part alone, or "Cover letter" when both are blank. */
    fun format(role: String?, company: String?): String =
        listOfNotNull(role?.trim()?.ifBlank { null }, company?.trim()?.ifBlank { null }).joinToString(" at ").ifEmpty { "Cover letter" }

    /** The stored title of a new letter, capped at the column's 160 characters. */
    fun letterTitle(role: String, company: String): String = format(role, company).take(160)
}
