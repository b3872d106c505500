package app.meet

data class CaptionLine(
    val who: String,
    val text: String,
    val at: Long,
    val id: Long?,
    val lang: String,
    val mine: Boolean = false,
    val translated: String? = null,
) {
    /**
     * Copies every field and replaces translated; passing null clears it.
     */
    fun withTranslation(translatedText: String?): CaptionLine {
        return CaptionLine(who, text, at, id, lang, mine, translatedText)
    }
}
