package app.data

import kotlinx.serialization.json.JsonElement

/** A cached payload, when it was saved, and whether it's stale. */
data class Cached(val value: JsonElement?, val savedAt: Long?, val stale: Boolean)
