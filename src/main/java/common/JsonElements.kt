package common

import app.ai.chat.SupabaseRestClient
import kotlinx.serialization.json.JsonElement

/** This value as JSON (strings, numbers, booleans, null, maps, lists, JSON), as request bodies convert it. */
fun Any?.jsonElement(): JsonElement = SupabaseRestClient.buildJsonObject("v" to this).getValue("v")
