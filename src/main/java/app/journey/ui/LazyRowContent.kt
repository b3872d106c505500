/*
 * Fills a LazyListScope with either the journey list (caseIndex 0) or the fixed JourneyHelpers
 * filters (any other caseIndex). Each item's content is handed to LazyItemContent with the
 * matching caseIndex, so both classes branch the same way.
 */
package app.journey.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.help.ui.DispatchLambda
import app.evrevan.ItemAccessLambda

internal class LazyRowContent(
    private val state: JourneyUi,
    private val onAction: JourneyViewModel,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            p1 as LazyListScope
            // The count, key, contentType and content all read the same state.journeys list, so
            // they agree within one composition.
            p1.items(
                state.journeys.size,
                key = DispatchLambda(
          JourneyKeyLambda(16),
          14,
          state.journeys
        ),
                contentType = ItemAccessLambda(
          state.journeys,
          8
        ),
                itemContent = I0.d_2(LazyItemContent(
          state.journeys,
          state,
          onAction,
          0
        ), true, -632812321)
            )
            Unit
        }
        else -> {
            p1 as LazyListScope
            p1.items(
                JourneyHelpers.filters.size,
                key = null,
                contentType = ItemAccessLambda(
          JourneyHelpers.filters,
          10
        ),
                itemContent = I0.d_2(LazyItemContent(
          JourneyHelpers.filters,
          state,
          onAction,
          1
        ), true, -632812321)
            )
            Unit
        }
    }
}
