/*
 * Reads "id" from the JSON params and calls the repository's updateShare with false inside
 * runSafely; ShareIdLoader differs only in passing true.
 */
package app.profile.share

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private class ShareCardIdLoader(private val repository : ViewersLoader, private val params : JsonObject?) {

    /**
     * A missing id throws NullPointerException at !!, outside runSafely's block.
     */
    suspend operator fun invoke() : Any? {

        // Empty or literal "null" values count as missing.
        val id = (params?.get("id") as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }!!
        return repository.runSafely {
            repository.updateShare(id, false)
        }
    }

}
