package app.journey.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles a received list: if it isn't empty, marks loading and starts [EntryLambda] in [scope]. */
class ListLoadedHandler(
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val resultState: V0.s_2,
    val context: Context,
    val branch: MutableState<Boolean>,
    val caseIndex: Int,
) : Function1<List<*>, Unit> {
    override fun invoke(items: List<*>) {
        // An empty list does nothing and leaves the loading flag as it was.
        if (!items.isEmpty()) {
            // Set before the launch so loading shows at once.
            loadingState.value = true
            val block = EntryLambda(resultState, items, context, branch, loadingState, null)
            scope.launch(block = block)
        }
    }
}
