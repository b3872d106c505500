package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A note event recorded for a meeting; optional structured JSON travels in [data].
 */
@Serializable
data class NoteRow(
    val id: String,
    @SerialName("author_id") val authorId: String? = null,
    val kind: String,
    val body: String = "",
    val data: JsonObject? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
