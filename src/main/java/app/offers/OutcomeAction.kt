/*
 * Turns a stored item and a kind code into a no-argument callback that passes target the item, an
 * outcome string and an optional note.
 */
package app.offers

class OutcomeAction(
    val target: (OutcomeItem, String, String?) -> Unit,
    val item: OutcomeItem,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target)(item, "clarification", "Clarified with HR")
            1 -> (target)(item, "corrected", "Corrected in the letter")
            // Items whose kind is "action" report task_evidence; all others report acknowledged.
            2 -> (target)(
                item,
                if (item.kind == "action") "task_evidence" else "acknowledged",
                null,
            )

            else -> (target)(item, "dismiss", null)
        }
    }
}
