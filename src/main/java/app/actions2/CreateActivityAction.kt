/*
 * Turns a title, detail and optional route into an RPC payload nested under a "p" key. It queues
 * that payload on the container's outbox, then suspends while the optional snackbar shows its
 * message.
 */
package app.actions2

import androidx.compose.material3.SnackbarHostState
import app.di.AppContainer
import continuation.OutboxSpec
import com.fenlelix.onecareer.core.nav.WebRoute
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** Enqueues a create_activity RPC, then confirms it in the snackbar if there is one. */
public class CreateActivityAction(
    private val client: AppContainer, private val snackbar: SnackbarHostState?,
    private val title: String, private val detail: String, private val link: WebRoute?,
) {
    suspend operator fun invoke() {
        val pXRowSpine = buildJsonObject {
            putJsonObject("p") {
                // activity_guid is sent on every call as an explicit JSON null rather than being
                // left out.
                put("activity_guid", JsonNull)
                put("title", title)
                put("detail", detail)
                // With no route, link?.toString() is null, so the "link" key is still written,
                // holding JSON null.
                put("link", link?.toString())
            }
        }
        val federalOwnsProductDeposit = client.outbox
        federalOwnsProductDeposit.enqueue(null, null, OutboxSpec("rpc", "create_activity", json = pXRowSpine))
        // This runs only after enqueue returns, so an enqueue that throws skips the message.
        // showSnackbar suspends until the snackbar is dismissed.
        snackbar?.showSnackbar("Added to your Today \u2014 open it on your laptop")
    }
}
