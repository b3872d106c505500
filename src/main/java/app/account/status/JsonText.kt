package app.account.status

import kotlinx.serialization.json.JsonObject

/** The string at [key] of this row, or null. */
internal fun JsonObject.text(key: String): String? = JsonFieldReader.getString(key, this)
