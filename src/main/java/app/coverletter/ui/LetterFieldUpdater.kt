package app.coverletter.ui

/**
 * Writes one text field of the letter, cut to its length limit, and sets the flag.
 * [field] 0 is the greeting, 1 the closing, any other value the signature.
 */
class LetterFieldUpdater(
    private val field: Int,
    private val textState: A0.j0_2<LetterBody>,
    private val flagState: A0.j0_2<Boolean>,
    private val editState: LetterBody,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Each copy starts from editState, not textState.value. Limits are 200 characters for
        // greeting, 60 for closing and 120 for signature. Shorter input passes unchanged.
        textState.value = when (field) {
            0 -> editState.copy(greeting = v.take(200))
            1 -> editState.copy(closing = v.take(60))
            else -> editState.copy(signature = v.take(120))
        }
        // Set even when the text was cut or equals the old value.
        flagState.value = true
    }
}
