package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as b_2

/**
 * A note event recorded for a meeting; optional structured JSON travels in [data].
 */
@Serializable
data class NoteRow(
    val id: String,
    @SerialName("author_id") val authorId: String? = null,
    val kind: String,
    val body: String = "",
    val data: b_2? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
