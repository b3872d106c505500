package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The computed Life Map: birth, age, stages, years, placed events and the prompts to answer.
 */
@Serializable
data class LifeMap(
    val ready: Boolean = false,
    val birth: LifeMapBirth? = null,
    val age: Int? = null,
    val today: String = "",
    @SerialName("current_stage") val currentStage: String? = null,
    val stages: List<LifeMapStage> = emptyList(),
    val years: List<LifeMapYear> = emptyList(),
    val events: List<LifeMapEvent> = emptyList(),
    val prompts: List<LifeMapPrompt> = emptyList(),
) {
    /**
     * Blocking and others split prompts into two disjoint lists in their original order, and both
     * filter again on every read.
     */
    val blocking get() = prompts.filter { it.blocking }
    val others get() = prompts.filter { !it.blocking }
    /**
     * This is the first stage flagged current, or null when none is. It is not taken from
     * currentStage.
     */
    val current get() = stages.firstOrNull { it.current }
    /** Placed events excluding the birth marker. */
    val placed get() = events.count { it.type != "birth" }
}
