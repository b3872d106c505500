/*
 * Runs LoadSessionData inside coroutineScope, which returns only once all its children finish,
 * then writes that result into the owner's mutableState.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class OrgScopeCollector(private val owner: PortalViewModel) {

    suspend fun collect(scope: kotlinx.coroutines.CoroutineScope) {
        val recs = coroutineScope {
            LoadSessionData(owner, scope)
        }
        owner.mutableState.value = recs
    }
}
