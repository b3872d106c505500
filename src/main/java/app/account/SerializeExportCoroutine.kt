package app.account

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Serialises the export payload to UTF-8 JSON bytes. */
fun SerializeExportCoroutine(data: JsonElement): ByteArray =
    Json { prettyPrint = true }.encodeToString(JsonElement.serializer(), data).toByteArray(Charsets.UTF_8)
