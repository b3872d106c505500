/*
 * Warning record: id, level and message are required, while both flags default to false and count
 * to null.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable

@Serializable
data class ServerWarning(
    val id: Long,
    val level: Int,
    val message: String,
    val alerted: Boolean = false,
    val cooldown: Boolean = false,
    val count: Int? = null,
)
