/*
 * Sends one action on a news item to the news_act RPC through the store's practice repository. It
 * then maps the action and the reply's ok flag to a message for the user. For dismiss and save, it
 * first posts an update to the store's feed.
 */
package app.ui2

import com.fenlelix.onecareer.feature.grow.GrowStore
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.feed
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import rpc.RpcClient

class NewsActionTask(private val store: GrowStore, private val newsItem: NewsItem, private val action: String) {
    suspend operator fun invoke(): String? {
        val container = store.container
        val rest = container.practiceRepository
        val payload = RpcClient.jsonOf("p_item" to newsItem.id, "p_action" to action)
        val result = rest.callRpc("news_act", payload)
        val response = (result as? JsonObject)
        // ok is true only when the reply is a JSON object whose ok value has the content "true",
        // as in {"ok":true}; a null result, a non-object reply or a missing key gives false.
        val ok = (response?.get("ok") as? JsonPrimitive)?.contentOrNull == "true"
        // Dismiss and save update the feed without reading ok, and an action not listed still
        // makes the call but returns null.
        return when (action) {
            "dismiss" -> {
                store.feed.post(NewsItemUpdater(newsItem, 0))
                "Hidden from your feed."
            }
            "save" -> {
                store.feed.post(NewsItemUpdater(newsItem, 1))
                "Saved."
            }
            "save_job" -> if (ok) "Saved to your applications tracker." else "This item has no job details to save."
            "add_learning" -> if (ok) "Added to your tasks." else "Couldn't add it to your tasks."
            "useful" -> "Thanks — we'll show more like this."
            else -> null
        }
    }
}
