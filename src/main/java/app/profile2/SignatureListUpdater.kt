/*
 * Callback whose behaviour is fixed by kind at construction. state is cast to MutableState<Any?>
 * without a check, so the caller must pass a state whose value type matches what that kind writes.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.resume.ItemSection
import app.resume.ResumeItem
import app.resume.ResumeSection

/**
 * Shared two-argument callback. Kind 1 stores the picked item of a section,
 * every other kind appends the drag position to the current stroke.
 */
class SignatureListUpdater(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        a: Any?,
        b: Any?
    ) {
        val target = state as MutableState<Any?>
        when (kind) {
            0 -> {
                val change = a as PointerInputChange
                // Each call builds a new list instead of mutating the old one, so the state write
                // counts as a change; for example [p1] plus p2 gives [p1, p2].
                target.value = (target.value as List<Offset>) + change.position
            }

            1 -> {
                val section = a as ResumeSection
                val item = b as ResumeItem
                // Only the section's id is kept, together with the picked item.
                target.value = ItemSection(section.id, item)
            }

            else -> {
                val change = a as PointerInputChange
                target.value = (target.value as List<Offset>) + change.position
            }
        }
    }
}
