package app.certify.ui2

import kotlinx.coroutines.CoroutineScope

/** Reloads the proctor session. */
internal fun refreshTask(
    repository: ProctorSession,
): suspend CoroutineScope.() -> Unit = {
    repository.reload()
}
