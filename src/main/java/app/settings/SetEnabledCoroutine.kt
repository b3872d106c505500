/*
 * Runs as a suspend task started by a coroutine launcher and ignores its TaskScope argument.
 */
package app.settings

import android.content.Context
import app.campaigns.ApiCaller
import app.di.AppContainer
import app.prefs.ContextProvider
import app.prefs.EnabledRequest
import app.util.coroutine.TaskScope

/**
 * Writes the enabled flag to the app's preference store.
 */
class SetEnabledCoroutine(
    val repository: AppContainer,
    val enabled: Boolean
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(p1: TaskScope) {
        // Precondition: prefs.navigator must be a Context, or the cast throws ClassCastException
        // before ApiCaller.edit is reached.
        ApiCaller.edit(ContextProvider.dataStore(repository.prefs.navigator as Context), EnabledRequest(enabled))
    }
}
