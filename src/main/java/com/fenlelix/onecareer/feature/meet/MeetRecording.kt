/*
 * Models a recording by id and an optional start time kept as text.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MeetRecording(
    val id: String,
    @SerialName("started_at") val startedAt: String? = null
)
