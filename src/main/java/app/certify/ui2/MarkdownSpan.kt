package app.certify.ui2

/** Кусок параграфа: обычный текст / жирный / инлайн-код. */
internal data class MarkdownSpan(val text: String, val code: Boolean = false, val bold: Boolean = false) {
    /**
     * code and bold are independent flags, so both may be true.
     */
    override fun toString(): String = "MdSpan(text=$text, code=$code, bold=$bold)"
}
