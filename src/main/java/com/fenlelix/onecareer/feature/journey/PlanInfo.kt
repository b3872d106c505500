/*
 * Describes a plan decoded from JSON, with its acceptance fields read from snake_case keys.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys default to version 1 and an empty acceptedKeys list.
 */
@Serializable
data class PlanInfo(
    val version: Int = 1,
    val proposal: Proposal? = null,
    @SerialName("accepted_at") val acceptedAt: String? = null,
    @SerialName("accepted_keys") val acceptedKeys: List<String> = emptyList(),
)
