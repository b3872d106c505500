/*
 * Calls the my_mentoring RPC with silent set and returns its raw JSON without decoding it.
 */
package app.mentors

import app.di.AppContainer
import kotlinx.serialization.json.JsonElement

class LoadMyMentoringCoroutine(
    private val client: AppContainer) {

    suspend operator fun invoke(): JsonElement {
        val r = client.profileRepository
        return r.rpc("my_mentoring", silent = true)
    }

}
