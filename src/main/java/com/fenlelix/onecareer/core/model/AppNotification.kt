package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of the user's notifications inbox (table notifications); unread until [readAt] is set. */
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
) {
    val unread: Boolean get() = readAt == null
}
