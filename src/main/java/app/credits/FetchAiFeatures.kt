/*
 * Reads the enabled AI feature rows, with their code, name and credit cost, ordered from cheapest
 * to dearest.
 */
package app.credits

import kotlinx.serialization.json.JsonObject

class FetchAiFeatures(
    private val repository: CreditsRepository,
) {
    suspend operator fun invoke(): List<JsonObject> = repository.client.value.selectRows(
        "ai_features",
        "select=code,name,credit_cost&is_enabled=eq.true&order=credit_cost",
    )
}
