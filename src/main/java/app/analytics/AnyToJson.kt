package app.analytics

import app.ui3.ValueConverters
import kotlinx.serialization.json.JsonElement

/** A plain value (text, number, flag, map, list or null) as JSON, as app/meet/MeetApi.kt sends a signal's values. */
fun anyToJson(value: Any?): JsonElement = ValueConverters.toJsonElement(value)
