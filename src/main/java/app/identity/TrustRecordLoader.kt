/*
 * Calls the my_record_trust RPC with authentication required and returns its raw JSON.
 */
package app.identity

import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonElement

internal class TrustRecordLoader(private val dataSource: AppContainer) {
    suspend operator fun invoke(): JsonElement =
        dataSource.getPracticeRepository().callRpc("my_record_trust", requireAuth = true)
}
