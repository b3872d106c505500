/*
 * Renders one of six UI pieces chosen by kind, each adjusting to the online flag and sharing one
 * mutable state whose type depends on kind. Kind 0 treats the state as the selected tag of a chip
 * row. Every other kind treats it as a Boolean: most set it to true from a button or action, and
 * kind 4 reads it as a busy flag. Kind 2 wraps the kind 1 content in a panel by nesting a new
 * instance with the same flag and state.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SectionsContent(
    private val online: Boolean,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Kinds 0 to 4 are matched exactly, and any other value falls through to the links empty
        // state.
        when (kind) {
            0 -> {
                val selectedTag = state as MutableState<String>
                // Chips appear in the order of PortalState.options, and clicking one stores its
                // tag as the selection, so clicking the selected chip again leaves it selected.
                for (entry in PortalState.options) {
                    val (tag, label) = entry
                    val hidden = !online && tag == "trust"   // offered only while online
                    if (hidden) continue
                    val selected = selectedTag.value == tag
                    // The click lambda is remembered per state and tag, so each chip keeps a
                    // stable callback across recompositions.
                    FilterChip(
                        selected = selected,
                        onClick = remember(selectedTag, tag) { { selectedTag.value = tag } },
                        label = { Text(label) },
                    )
                }
            }
            1 -> {
                Text(
                    "Encrypted and masked",
                    style = MaterialTheme.typography.titleMedium,
                )
                BodyText("Numbers are encrypted with a separate key. Aadhaar, SSN and similar IDs keep only the last digits, as their laws require. Showing a full number is logged.")
                Spacer(Modifier.height(8.dp))
                // When offline, the button is disabled and its label says why, in place of the add
                // prompt.
                val enabled = online
                val onAdd = remember { { (state as MutableState<Boolean>).value = true } }
                ActionButton(
                    text = if (enabled) "Add an ID" else "Needs internet — we'll do it when you're back online",
                    onClick = onAdd,
                    enabled = enabled,
                )
            }
            2 -> {
                // The nested instance is given kind 1, so the panel body is the kind 1 branch
                // above.
                OcPanel(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    content = rememberComposableLambda(-1623372472, true, SectionsContent(online, state, 1)),
                )
            }
            3 -> {
                // When offline, the action label is null, but onAction is still passed.
                val onAdd = remember { { (state as MutableState<Boolean>).value = true } }
                EmptyState(
                    icon = AppIcons.Pf,
                    title = "No PF details yet",
                    body = "Add your 12-digit UAN from your payslip or the EPFO portal.",
                    actionLabel = if (online) "Add UAN" else null,
                    onAction = onAdd,
                )
            }
            4 -> {
                val reading = state as MutableState<Boolean>
                Icon(ReadAiIcon, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                // The busy flag takes priority over connectivity, so while reading is true it
                // shows "Reading…" whether online or not.
                Text(
                    if (reading.value) "Reading…"
                    else if (online) "Read with AI" else "Read with AI · needs internet",
                )
            }
            else -> {
                val onCreate = remember { { (state as MutableState<Boolean>).value = true } }
                EmptyState(
                    icon = AppIcons.Link,
                    title = "No active links",
                    body = "Create a link, copy the snippet into your site, done.",
                    actionLabel = if (online) "New link" else null,
                    onAction = onCreate,
                )
            }
        }
    }

}
