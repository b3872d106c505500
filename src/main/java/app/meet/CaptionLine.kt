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
    /** The line under the names TranscriptSaveJob.kt gives its time and transcript id by. */
    constructor(who: String, text: String, timestampMs: Long, messageId: Long?, lang: String, mine: Boolean) :
        this(who, text, timestampMs, messageId, lang, mine, null)

    /**
     * Copies every field and replaces translated; passing null clears it.
     */
    fun withTranslation(translatedText: String?): CaptionLine {
        return CaptionLine(who, text, at, id, lang, mine, translatedText)
    }
}
