package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** `{id, org, title, body, created_at}` */
@Serializable
data class Announcement(
    val id: String,
    val org: String = "",
    val title: String = "",
    val body: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
