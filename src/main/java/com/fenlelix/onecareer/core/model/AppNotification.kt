package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of the back end's notifications table, as the app reads it. */
@Serializable
data class AppNotification(
    val id: String,
    val kind: String? = null,
    val title: String = "",
    val body: String? = null,
    val link: String? = null,
    @SerialName("entity_type") val entityType: String? = null,
    @SerialName("entity_id") val entityId: String? = null,
    @SerialName("read_at") val readAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
