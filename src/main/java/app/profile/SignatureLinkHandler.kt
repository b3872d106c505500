/*
 * Forwards edited profile sections to ProfileController, launching each save as a coroutine so
 * that the callbacks return at once.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** Save callbacks of the profile's resume sections; each launches its save in [scope]. */
internal class SignatureLinkHandler(
    private val scope: CoroutineScope,
    private val controller: ProfileController,
    private val current: JsonObject,
    private val busy: MutableState<Boolean>,
    private val state: SnackbarHostState,
) {
    /**
     * Repeated calls start independent coroutines that can overlap. Each one passes the same
     * current object captured at construction, along with busy, scope and state.
     */
    fun onLinks(links: JsonObject) {
        scope.launch { controller.saveLinks(current, links, busy, scope, state) }
    }

    fun onArray(arr: JsonArray) {
        scope.launch { controller.saveArray(current, arr, busy, scope, state) }
    }
}
