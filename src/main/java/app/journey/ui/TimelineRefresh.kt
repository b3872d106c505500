package app.journey.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import timeline.TimelineTapHandler

/** Pointer input for the timeline: taps go to a [TimelineTapHandler]. */
internal fun TimelineRefresh(
    state: CalendarLayout,
    width: Float,
    fills: Map<String, MonthSummary>,
    onFirst: (Any?) -> Any?,
    onSecond: (Any?) -> Any?,
    onThird: (Any?) -> Any?,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = TimelineTapHandler(state, width, fills, onFirst, onSecond, onThird))
}
