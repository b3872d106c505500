/*
 * Serializable proposal of milestones, warnings, infeasible entries and a summary; fields absent
 * from the input decode to their defaults.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class Proposal(
    val milestones: List<Milestone> = emptyList(),
    val warnings: List<String> = emptyList(),
    val infeasible: List<Infeasible> = emptyList(),
    val summary: ProposalSummary = ProposalSummary(),
)
