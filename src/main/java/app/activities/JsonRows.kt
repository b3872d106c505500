package app.activities

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray

/** Two REST reads' row arrays as one list (the activity fetch joins its open and closed reads). */
internal operator fun JsonElement.plus(other: JsonElement): List<JsonElement> = jsonArray.toList() + other.jsonArray
