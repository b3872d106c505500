/*
 * Draws one row of a lazy list of requests. It takes the JsonObject inside the IndexedValue at the
 * given index and turns its fields into a title, a summary and a date for RequestCard.Item. The
 * card's body is a RequestDetails lambda that gets a per-row expanded flag and every handler the
 * constructor holds. The row is skipped when neither the scope nor the index changed.
 */
package app.profile.share

import A0.n0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import app.ai.ui.HapticHelper
import app.data.load.Icons
import app.learn.formatDate
import app.ui.theme.Accent
import app.ui3.RequestCard
import kotlinx.serialization.json.JsonObject
import labels.LabelFormatter
import p9.c_2
import util.AudioRecorderKt
import w0.e5_2

class RequestListItem(val items: List<*>, val enabled: Boolean, val onAction: c_2, val mountedItems: e5_2, val navigator: HapticHelper, val viewModel: ScenarioListContinuation, val scope: n0_2, val state: MutableState<*>) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Each parameter owns a bit group in changed. When the caller left that group unset,
        // composer.changed fills in 4 or 2 for itemScope and 32 or 16 for index.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each element must be an IndexedValue wrapping a JsonObject, or these casts throw.
            val entry = items[index] as IndexedValue<*>
            composer.startReplaceGroup(1657769720)
            val request = entry.value as JsonObject
            composer.startReplaceGroup(607665060)
            // This is remembered once per row and starts false, so a row's expanded state survives
            // recomposition.
            var expanded = composer.rememberedValue()
            if (expanded === Composer.Empty) {
                expanded = mutableStateOf(false)
                composer.updateRememberedValue(expanded)
            }
            val expandedState = expanded as MutableState<Boolean>
            composer.endReplaceGroup()
            val org = AudioRecorderKt.getString("org", request) ?: "An organisation"
            val action = AudioRecorderKt.getString("action", request)
            // Known actions have a label; others are shown with underscores as spaces
            val actionLabel = (AudioRouteOption.actionLabels as Map<*, *>)[action] as String?
                ?: (action ?: "").replace('_', ' ')
            val sections = AudioRecorderKt.getList("sections", request).joinToString(", ", transform = LabelFormatter(10))
            // Blank sections add nothing. If the formatted sections read "Skills, Experience", the
            // summary ends in " · saw Skills, Experience".
            val seen = sections.takeUnless { it.isBlank() }?.let { " \u00b7 saw " + it } ?: ""
            val summary = actionLabel + seen
            val at = AudioRecorderKt.getString("at", request)
            // Only the first ten characters of the timestamp reach formatDate, and a missing at
            // passes null.
            val date = formatDate(at?.take(10), composer)
            val details = rememberComposableLambda(-1194017812, true, RequestDetails(expandedState, request, this.enabled, this.onAction, this.mountedItems, this.navigator, this.viewModel, this.scope, this.state), composer)
            RequestCard.Item(org, null, summary, date, Icons.access, Accent.Secondary, null, details, false, null, null, null, composer, 12804096, 0, 3906)
            composer.endReplaceGroup()
        }
    }
}
