/*
 * Returns the repository's identity status, or JsonNull in place of null.
 */
package app.identity

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

internal class UserJsonFetchLambda(private val repository: IdentityRepository) {
    suspend operator fun invoke(): JsonElement = repository.getIdentityStatus() ?: JsonNull
}
