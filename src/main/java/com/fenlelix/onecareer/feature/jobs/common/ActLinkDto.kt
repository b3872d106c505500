/*
 * Serializable record tying an activity id to an entity's type and id, read from snake_case keys;
 * missing keys decode to empty strings.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ActLinkDto(
    @SerialName("activity_id") val activityId: String = "",
    @SerialName("entity_type") val entityType: String = "",
    @SerialName("entity_id") val entityId: String = "",
)
