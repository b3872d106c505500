/*
 * Receives a list of picked documents and, when it is non-empty, sets the loading flag and
 * launches PickFilesCoroutine on the given scope with the documents and both state holders.
 */
package app.journey.ui

import K0.t_2
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks loading and hands a non-empty list of picked files to [PickFilesCoroutine]. */
class ListLoadedHandler(
    val scope: CoroutineScope,
    val loading: MutableState<Boolean>,
    val navigator: t_2,
    val context: Context,
    val loadingState: MutableState<Boolean>,
    val index: Int,
) : (List<*>) -> Unit {
    override fun invoke(documents: List<*>) {
        // An empty pick leaves the loading flag untouched and starts nothing.
        if (documents.isNotEmpty()) {
            loading.value = true
            scope.launch {
                PickFilesCoroutine(navigator, documents, context, loadingState, loading).run()
            }
        }
    }
}
