package app.identity

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The signed-in person's identity from my_identity, as IdentityRepository.getMyIdentity builds it
 * (declared nowhere; written from that call): the whole answer, the ID card, the open verification
 * request, whether a card can be claimed, and the wizard's inputs.
 */
data class IdentityState(
    val id: JsonObject?,
    val card: JsonObject?,
    val request: JsonObject?,
    val canClaim: Boolean,
    val locked: Boolean,
    val minor: Boolean,
    val feeCents: Int,
    val balanceCents: Int?,
    val reissueCredits: Int?,
    val capture: JsonObject?,
    val idTypes: List<JsonObject>,
    val scans: List<JsonObject>,
)

/** The number of rows in a selectRows answer, as IdentityRepository.countRecords reads it. */
internal val JsonElement.size: Int get() = (this as? JsonArray)?.size ?: 0
