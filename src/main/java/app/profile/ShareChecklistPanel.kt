/*
 * Adds a single lazy-list item holding a readiness panel for sharing a profile. Each of five
 * checks comes from the profile JSON or the project count. Each check is drawn as a marked,
 * coloured row and is exposed to accessibility as a toggleable state. Below the rows, one button
 * opens the profile editor through the navigator. A second button appears only when the caller
 * asks for it and opens the Portfolio sheet by writing true into a MutableState that the caller
 * owns and reads.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.json.bool
import app.json.str
import app.feature.Navigator
import app.ui.OcPanel
import kotlinx.serialization.json.JsonObject

/** Share Checklist panel: five pass/fail rows, then the profile and optional Portfolio actions. */
internal fun LazyListScope.shareChecklistItem(
    profile: JsonObject,
    projectCount: Int,
    navigator: Navigator,
    showPortfolioAction: Boolean,
    portfolioSheetOpen: MutableState<Boolean>,
) {
    item {
        OcPanel {
            Text("Ready to share?", style = MaterialTheme.typography.titleMedium)
            // The text fields pass when `str` returns non-null. Publishing passes only on an
            // explicit true, so a missing or null "portfolio_public" counts as unpublished.
            val checks = listOf(
                "A username for your link" to (profile.str("username") != null),
                "A headline" to (profile.str("headline") != null),
                "A short bio" to (profile.str("bio") != null),
                "At least one public project" to (projectCount > 0),
                "Published" to (profile.bool("portfolio_public") == true),
            )
            for ((label, ok) in checks) {
                Text(
                    text = (if (ok) "✓ " else "○ ") + label,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .semantics(mergeDescendants = false) {
                            contentDescription = label
                            // The label alone becomes the description, and the pass or fail result
                            // is reported as on or off through the toggleable state.
                            toggleableState = ToggleableState(ok)
                        },
                    color = if (ok) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Row {
                TextButton(onClick = { navigator.openProfileEditor() }) {
                    Text("Edit profile")
                }
                if (showPortfolioAction) {
                    TextButton(onClick = { portfolioSheetOpen.value = true }) {
                        Text("Set up your Portfolio")
                    }
                }
            }
        }
    }
}
