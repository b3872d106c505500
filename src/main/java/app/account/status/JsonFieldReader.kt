package app.account.status

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Null-tolerant field readers for loosely shaped `JsonObject` payloads, where a field may be absent,
 * `null`, a string, or a number.
 *
 * Every reader lenient-parses the raw [JsonElement] and returns null/empty on an absent, null,
 * or unparseable field instead of throwing.
 */
object JsonFieldReader {
  /** The raw string at [key], or null for absent, JSON `null`, or an empty/`"null"` value. */
  fun getString(key: String, obj: JsonObject?): String? {
    // An object or array at the key gives null rather than its text.
    val primitive = obj?.get(key) as? JsonPrimitive ?: return null
    // JsonNull is itself a JsonPrimitive, so it passes the cast above and has to be rejected here.
    if (primitive is JsonNull) return null
    val content = primitive.content // unquoted for strings, literal text for numbers/booleans
    // A string that reads "null" or is empty is treated the same as an absent field.
    return content.takeIf { it.isNotEmpty() && it != "null" }
  }

  /** [getLong] narrowed to an Int. */
  fun getInt(key: String, obj: JsonObject?): Int? = getLong(key, obj)?.toInt()

  fun string(key: String, obj: JsonObject?): String? = getString(key, obj)

  fun long(key: String, obj: JsonObject?): Long? = getLong(key, obj)

  /** Integer counterpart of [getDouble]: numeric, else a numeric string truncated to a Long. */
  fun getLong(key: String, obj: JsonObject?): Long? {
    val primitive = obj?.get(key) as? JsonPrimitive ?: return null
    // For text such as "3.7", the fallback truncates toward zero: "3.7" gives 3 and "-3.7" gives
    // -3. JSON null gives null.
    return primitive.longOrNull
      ?: primitive.content.toDoubleOrNull()?.toLong()
  }

  /** The number at [key], from a numeric primitive or a numeric string; null otherwise. */
  fun getDouble(key: String, obj: JsonObject?): Double? {
    val primitive = obj?.get(key) as? JsonPrimitive ?: return null
    return primitive.doubleOrNull
      ?: primitive.content.toDoubleOrNull()
  }

  /** The boolean at [key] — a JSON boolean or a `"true"`/`"false"` string — else null. */
  fun getBoolean(key: String, obj: JsonObject?): Boolean? {
    val primitive = obj?.get(key) as? JsonPrimitive ?: return null
    return primitive.booleanOrNull
      ?: primitive.content.toBooleanStrictOrNull()
  }

  /** The nested object at [key], or null when absent / not an object. */
  fun getObject(key: String, obj: JsonObject?): JsonObject? = obj?.get(key) as? JsonObject

  /** The array at [key] as its object entries (non-object entries skipped); empty when absent/not an array. */
  fun getArray(key: String, obj: JsonObject?): List<JsonObject> =
    asObjectList(obj?.get(key))

  /**
   * The primitive entries of the array at [key] as text, blank and `"null"` entries dropped; empty when
   * the field is absent or not an array.
   */
  fun getStringList(key: String, obj: JsonObject?): List<String> =
    (obj?.get(key) as? JsonArray)
      ?.mapNotNull { element ->
        (element as? JsonPrimitive)?.content?.takeIf {
          // Whitespace-only entries are dropped here, while getString drops only empty ones.
          it.isNotBlank() && it != "null"
        }
      } ?: emptyList()

  /** Coerces an arbitrary [JsonElement] to its object entries (empty unless it is an array). */
  fun asObjectList(element: JsonElement?): List<JsonObject> =
    (element as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()

  /** The element itself as an object, or null when it isn't one. */
  fun asObject(element: JsonElement?): JsonObject? = element as? JsonObject

  /**
   * Title-cases a machine status/lifecycle token for display (`under_review` -> `Under review`): `_`
   * becomes a space, the result is trimmed and the first letter is capitalised. A null token gives "".
   */
  fun String?.toTitleCase(): String =
    (this ?: "").replace('_', ' ').trim().replaceFirstChar { it.uppercase() }

  // The readers under the names app/certificates/CertificateApi.kt calls them by.
  fun asObjectOrNull(element: JsonElement?): JsonObject? = asObject(element)

  fun getBooleanLoose(key: String, obj: JsonObject?): Boolean? = getBoolean(key, obj)

  fun str(key: String, obj: JsonObject?): String? = getString(key, obj)

  fun humanize(token: String?): String = token.toTitleCase()

  // And under the names app/nav/graph/SkillRepository.kt calls them by: an RPC's one row (the object,
  // or an array's first object) and its rows.
  fun firstObject(element: JsonElement?): JsonObject? = asObject(element) ?: asObjectList(element).firstOrNull()

  fun objectList(element: JsonElement?): List<JsonObject> = asObjectList(element)

  // The names app/identity/IdentityRepository reads its answer by.
  fun objField(key: String, obj: JsonObject?): JsonObject? = getObject(key, obj)
  fun bool(key: String, obj: JsonObject?): Boolean? = getBoolean(key, obj)
  fun int(key: String, obj: JsonObject?): Int? = getInt(key, obj)
  fun arr(key: String, obj: JsonObject?): List<JsonObject> = getArray(key, obj)

  // The receiver forms app/profile2/ProfileRepository reads an RPC's answer with.
  /** The element as an object; anything else reads as an empty one. */
  @JvmName("asObjectOrEmpty")
  fun JsonElement.asObject(): JsonObject = this as? JsonObject ?: JsonObject(emptyMap())
  fun JsonObject.getBoolean(key: String): Boolean? = getBoolean(key, this)
  fun JsonObject.getString(key: String): String? = getString(key, this)
  fun JsonObject.getNumber(key: String): Double? = getDouble(key, this)
}
