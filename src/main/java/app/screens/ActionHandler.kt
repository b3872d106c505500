/*
 * Sends a message string down one of three paths picked by caseIndex: 0 goes to launchInScope, 1
 * goes to StorageScreens.showMessage, and any other index launches FetchResultLambda in the given
 * scope.
 */
package app.screens

import androidx.compose.material3.SnackbarHostState
import app.assessment.FetchResultLambda
import app.jobs.ui.StorageScreens
import app.jobs.ui.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionHandler(
    private val scope: CoroutineScope,
    private val state: SnackbarHostState,
    private val caseIndex: Int
) : (String) -> Unit {
    override fun invoke(s: String) {
        when (caseIndex) {
            0 -> launchInScope(scope, state, s)
            1 -> StorageScreens.showMessage(scope, state, s)
            else -> scope.launch(block = FetchResultLambda(state, s))
        }
    }
}
