/*
 * Builds lazy-list error items that show the load state's error, with retry calling the view
 * model's refresh. Both functions produce identical content.
 */
package app.evrevan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.load.LoadState
import app.ui3.ErrorState

internal object RefreshSlots {
 /**
  * The lambda captures state and model, and the error is read when the item composes.
  */
 fun errorToSkeletonItem(state: LoadState<*>, model: EvreVanViewModel): @Composable LazyItemScope.() -> Unit = {
  ErrorState(
   error = state.error,
   onRetry = model::refresh,
  )
 }

 fun errorRetryItem(state: LoadState<*>, model: EvreVanViewModel): @Composable LazyItemScope.() -> Unit = {
  ErrorState(
   error = state.error,
   onRetry = model::refresh,
  )
 }

}
