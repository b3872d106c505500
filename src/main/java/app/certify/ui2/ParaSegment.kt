/*
 * A paragraph list block; toString prints it as Para(text=...).
 */
package app.certify.ui2

/** Параграф текста. */
internal data class ParaSegment(val text: String) : ListBlock {
    override fun toString(): String = "Para(text=$text)"
}
