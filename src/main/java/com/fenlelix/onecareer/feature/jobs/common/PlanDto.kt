/*
 * Carries a plan's related records through kotlinx.serialization as ten lists, eight of plain
 * strings and two of their own DTO types for activity links and files.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PlanDto(
    @SerialName("entity_links") val entityLinks: List<String> = emptyList(),
    @SerialName("activity_links") val activityLinks: List<ActLinkDto> = emptyList(),
    val activities: List<String> = emptyList(),
    @SerialName("journey_items") val journeyItems: List<String> = emptyList(),
    val attachments: List<String> = emptyList(),
    @SerialName("ai_items") val aiItems: List<String> = emptyList(),
    val notifications: List<String> = emptyList(),
    @SerialName("skill_evidence") val skillEvidence: List<String> = emptyList(),
    val files: List<FileDto> = emptyList(),
    val transitions: List<String> = emptyList()
)
