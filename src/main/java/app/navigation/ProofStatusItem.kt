/*
 * Draws a cache status line for a list item from the CacheUi held in stateHolder, passing savedAt,
 * stale and the source callback.
 */
package app.navigation

import alumni.ui2.EventComposables
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.display.ActionCallback
import app.ui2.CacheUi

class ProofStatusItem(
    val source: ActionCallback,
    val stateHolder: MutableState<CacheUi>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading stateHolder.value during composition redraws this when the state is replaced.
        EventComposables.CacheStatus(stateHolder.value.savedAt, stateHolder.value.stale, source, null)
    }
}
