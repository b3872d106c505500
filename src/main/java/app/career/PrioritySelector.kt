/*
 * Shared lambda objects, chosen by `variant` and exposed as three companion constants. One is a
 * no-op semantics block, and two give sort keys that order findings ascending.
 */
package app.career

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block and sort keys for findings, selected by variant.
class PrioritySelector(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                // The cast only checks the receiver type and throws on anything else, and
                // returning `Unit` adds no semantics.
                o as SemanticsPropertyReceiver
                Unit
            }
            // Open findings map to 0 and all others to 1, so an ascending sort puts open ones
            // first.
            1 -> if ((o as Finding).status == "open") 0 else 1
            else -> when ((o as Finding).severity) {
                "critical" -> 0
                "warn" -> 1
                else -> 2
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_SEMANTICS = PrioritySelector(0)

        @JvmField
        val OPEN_FIRST = PrioritySelector(1)

        @JvmField
        val BY_SEVERITY = PrioritySelector(2)
    }
}
