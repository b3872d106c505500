/*
 * Renders the contact-details block from a ContactAccess state, reading each masked value by key
 * from state.masked and falling back to "Not added" when a value is absent. Variant 0 draws the
 * title, three label/value rows and a closing note. Any other variant builds a fresh variant-0
 * instance and draws it inside an OcPanel, so both variants share one rendering path and differ
 * only in the surrounding panel.
 */
package app.account

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.OcPanel
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Content of the "Your contact details" panel: variant 0 draws the masked
 * phone, email and address rows, any other variant wraps variant 0 in an [OcPanel].
 */
class ContactSectionLambda(
    private val state: ContactAccess,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Only variant 0 draws content itself; every other value delegates to it.
        when (variant) {
            0 -> {
                Text(
                    "Your contact details",
                    style = MaterialTheme.typography.titleMedium,
                )
                // Each pair is the lookup key in state.masked followed by the label shown beside
                // it, and list order is the on-screen row order.
                val rows = listOf(
                    "phone" to "Phone",
                    "email" to "Email",
                    "address" to "Address",
                )
                for ((key, label) in rows) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
                        // The label takes all free width through weight(1f), which pushes the
                        // value text to the row's end.
                        Text(
                            label,
                            Modifier.weight(1f),
                        )
                        // A missing key, a non-primitive, JsonNull, "" or "null" all count as not added.
                        val primitive = (state.masked?.get(key) as? JsonPrimitive)
                            ?.takeIf { it !is JsonNull }
                        // Numbers and booleans are shown as their text, so a JsonPrimitive(5)
                        // displays "5", while a present key whose string is "" displays "Not
                        // added".
                        val shown = primitive
                            ?.content
                            ?.takeIf { it.isNotEmpty() && it != "null" }
                            ?: "Not added"
                        Text(
                            shown,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                Text(
                    "Recruiters only see these masked. They can ask to see one; you decide for how long and can stop it any time.",
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                OcPanel {
                    // A new instance with variant 0 is used so the panel content is identical to
                    // the unwrapped variant, with the panel's own scope passed in.
                    ContactSectionLambda(state, 0)(this)
                }
            }
        }
    }
}
