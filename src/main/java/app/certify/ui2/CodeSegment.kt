package app.certify.ui2

/** Блок кода с необязательным указанием языка. */
internal data class CodeSegment(val lang: String?, val code: String) : ListBlock {
    /**
     * lang may print as null, and code is printed whole and unescaped.
     */
    override fun toString(): String = "Code(lang=$lang, code=$code)"
}
