/*
 * Routes an incoming action to a coroutine sync task chosen by kind. Kind 0 treats the action as a
 * JsonObject and launches LinkObjectSyncTask. Any other kind treats it as a JsonArray and launches
 * LinkArraySyncTask. Both tasks share the same store, links, session, scope and client.
 */
package app.profile2

import A0.j0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import w0.e5_2

class LinkSyncHandler(
    private val scope: CoroutineScope,
    private val linkStore: LinkStore,
    private val links: JsonObject,
    private val session: j0_2<*>,
    private val client: e5_2,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(action: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the action does not match the kind.
                val linksObject = action as JsonObject
                scope.launch(block = LinkObjectSyncTask(linkStore, links, linksObject, session, scope, client, null))
            }
            else -> {
                val arr = action as JsonArray
                scope.launch(block = LinkArraySyncTask(linkStore, links, arr, session, scope, client, null))
            }
        }
    }
}
