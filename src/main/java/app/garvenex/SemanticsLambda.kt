/*
 * Sets accessibility semantics on a template option. The option is always announced as a radio
 * button, and its selected state comes from the constructor flag. The spoken description depends
 * on mode.
 */
package app.garvenex

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.resume.editor.ResumeTemplate

/**
 * Semantics for a selectable template option.
 */
class SemanticsLambda(
    private val atsSafe: Boolean,
    private val design: ResumeTemplate,
    private val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                // Selection follows the atsSafe constructor argument, which is separate from
                // design.atsSafe.
                scope.selected = atsSafe
                scope.role = Role.RadioButton
                scope.contentDescription = "${design.name} design"
            }

            else -> {
                scope.selected = atsSafe
                scope.role = Role.RadioButton
                // Mode 0 gives, for example, "Classic design". Any other mode gives "Classic,
                // Modern, ATS-safe" when design.atsSafe is true, else "Classic, Modern".
                val atsLabel = if (design.atsSafe) ", ATS-safe" else ""
                scope.contentDescription = "${design.name}, ${design.category}$atsLabel"
            }
        }
    }
}
