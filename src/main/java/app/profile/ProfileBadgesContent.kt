/*
 * Shows a panel with a switch for whether the portfolio photo appears, plus a note that verified
 * badges always show. The switch state is read only from the passed settings. Toggling launches a
 * repository write and changes nothing locally, so the switch moves once the caller supplies
 * updated settings.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.learn.BodyText
import app.ui3.OcPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

@Composable
internal fun LazyItemScope.ProfileBadgesContent(
    settings: JsonObject?,
    scope: CoroutineScope,
    repository: PortfolioRepository,
) {
    OcPanel {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1f gives the label all spare width, which pushes the switch to the
            // row's end.
            Text("My photo", modifier = Modifier.weight(1f))
            // The photo stays visible unless the setting is explicitly false.
            val showPhoto =
                (settings?.get("show_photo_portfolio") as? JsonPrimitive)
                    ?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() } != false
            // Keyed on scope, repository and settings, so the callback is rebuilt when any of them
            // change. The write is launched and not awaited.
            val onToggle: (Boolean) -> Unit = remember(scope, repository, settings) {
                { on -> scope.launch { repository.set("show_photo_portfolio", on) } }
            }
            // A JSON false or the string "false" unchecks the switch. A missing key, JSON null or
            // any other text leaves it checked.
            Switch(
                checked = showPhoto,
                onCheckedChange = onToggle,
            )
        }
        BodyText("Verified badges (ID, jobs, certificates) always show \u2014 they're the point.")
    }
}
