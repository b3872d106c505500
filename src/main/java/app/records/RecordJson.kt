package app.records

import app.account.status.JsonFieldReader
import app.account2.SupabaseAuthRepository
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// The records code's names for the built readers.

/** The reply as an object; anything else reads as an empty object. */
internal fun JsonFieldReader.obj(element: JsonElement?): JsonObject = asObject(element) ?: JsonObject(emptyMap())

internal fun JsonFieldReader.str(key: String, obj: JsonObject?): String? = getString(key, obj)

internal fun JsonFieldReader.int(key: String, obj: JsonObject?): Int? = getInt(key, obj)

internal fun JsonFieldReader.toTitleCase(s: String?): String = s.toTitleCase()

/** The signed-in user's id, or null. */
internal val SupabaseAuthRepository.userId: String? get() = currentUserId()
