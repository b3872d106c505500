/*
 * Builds a profile JSON object from the view model. It puts the current profile under "me" when
 * one exists, and the fetched status under "status" unless the fetch fails or returns null. It
 * always adds three scores as "b1", "b2" and "b3".
 */
package app.identity

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class LoadProfileAction(private val viewModel: IdentityViewModel) {
    suspend fun invoke(): JsonObject {
        val me = viewModel.current()
        return buildJsonObject {
            val profile = me.profile
            if (profile != null) {
                put("me", profile)
            }
            val status = try {
                viewModel.fetchStatus()
            } catch (e: Throwable) {
                null
            }
            if (status != null) {
                put("status", status)
            }
            // If the score fetch fails, the three keys are still written, each as 0, so readers
            // always find them.
            val x = try {
                viewModel.fetchScores()
            } catch (e: Throwable) {
                Triple(
                    first = 0,
                    second = 0,
                    third = 0
                )
            }
            put("b1", x.first)
            put("b2", x.second)
            put("b3", x.third)
        }
    }
}
