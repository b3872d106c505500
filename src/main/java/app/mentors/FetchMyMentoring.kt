/*
 * Calls the read-only my_mentoring RPC through the container's practice repository and returns its
 * JSON result, which may be null.
 */
package app.mentors

import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement

class FetchMyMentoring(
    private val client: AppContainer
) {
    suspend operator fun invoke(): JsonElement? =
        client.practiceRepository.callRpc("my_mentoring", readOnly = true)
}
