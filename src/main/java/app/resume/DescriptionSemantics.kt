/*
 * Builds a template option's accessibility semantics as a function object, so it can be passed
 * where a semantics block is expected; the caller supplies the selection state, the template and
 * which description to read.
 */
package app.resume

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

/**
 * Radio-button semantics for a template option. Kind 0 describes the template's
 * name and audience, any other kind its design.
 */
internal class DescriptionSemantics(
    private val isSelected: Boolean,
    private val template: ResumeTemplateSummary,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            selected = isSelected
            role = Role.RadioButton
            contentDescription =
                when (kind) {
                    0 -> {
                        // Example: displayName "Classic", audience "Students" and atsSafe true
                        // read "Classic, Students, ATS-safe"; with atsSafe false the suffix is
                        // empty.
                        val atsSafe = if (template.atsSafe) ", ATS-safe" else ""
                        template.displayName + ", " + template.audience + atsSafe
                    }
                    else -> template.displayName + " design"
                }
        }
    }
}
