/*
 * Sends a contact-share request for the profile's id through the repository, with sharePublic set
 * to false.
 */
package app.share2

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class ShareContactRequest(
    private val viewModel: CertifyRepository,
    private val profileJson: JsonObject?,
) {
    suspend operator fun invoke(): Any? {
        // An absent, JSON-null, empty or "null" id leaves id null, and the !! below then throws
        // before runRequest runs.
        val id = (profileJson?.get("id") as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
        return viewModel.runRequest(ModelHolder(model = viewModel, requestId = id!!, sharePublic = false))
    }
}
