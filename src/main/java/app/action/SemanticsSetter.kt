package app.action

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics block that labels a node with its nav item's text. */
class SemanticsSetter(
    private val owner: NavItem,
    private val variant: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Every variant sets the same description from the owner's label.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> receiver.contentDescription = owner.label
            else -> receiver.contentDescription = owner.label
        }
    }
}
