/*
 * Keeps the arguments of one of two header kinds in four untyped slots and renders them: content
 * draws a moment group's label pill, its moment and attachment counts and an optional Files
 * button, while invokeVisible forwards meet state to renderHeader. The constructor used decides
 * what each slot holds, so each renderer works only on an instance built by its matching
 * constructor; otherwise its casts fail.
 */
package app.journey.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.meet.MeetUiState
import app.meet.renderHeader
import com.fenlelix.onecareer.feature.meet.MeetState
import i0.d_2

/** Header row of a moment group, or the meet header shown while animated into view. */
class MomentListContent private constructor(
    val first: Any?,
    val second: Any?,
    val count: Int,
    val callback: Any?,
) {
    /**
     * Meet header: state and UI state fill the first two slots, and the pager state becomes the
     * callback.
     */
    constructor(state: MeetState, uiState: MeetUiState, count: Int, pagerState: d_2) :
        this(state as Any?, uiState, count, pagerState)

    /**
     * Moment group: the label moves into the second slot and the actions into the callback, where
     * content casts them.
     */
    constructor(moments: List<*>, count: Int, label: String, actions: JourneyActions) :
        this(moments, label, count, actions)

    @Composable
    fun LazyItemScope.content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val label = second as String
            Surface(
                shape = MaterialTheme.shapes.extraLarge,
                color = MaterialTheme.colorScheme.inverseSurface,
            ) {
                Text(text = label)
            }
            Spacer(Modifier.width(8.dp))
            val moments = first as List<*>
            // For three moments and two attachments the text reads "3 moments · 📎 2"; one moment
            // takes the singular.
            val base = "${moments.size} moment${if (moments.size == 1) "" else "s"}"
            Text(
                text = base + if (count > 0) " · 📎 $count" else "",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Only an all-digit label (a year) with attachments gets the shortcut button.
            if (count > 0 && label.all { it.isDigit() }) {
                val actions = callback as JourneyActions
                TextButton(onClick = { actions.onYearSelected(label) }) {
                    Text("Files")
                }
            }
        }
    }

    @Composable
    fun invokeVisible() {
        renderHeader(first as MeetState, second as MeetUiState, count, (callback as d_2).j())
    }
}
