/*
 * Runs FileActionButton through runSuspendCatching and stores its result in owner.state.
 */
package app.ui

import app.ui3.runSuspendCatching
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectState(owner: SessionViewModel4) {
    owner.state.value = runSuspendCatching(FileActionButton(owner, null))
}
