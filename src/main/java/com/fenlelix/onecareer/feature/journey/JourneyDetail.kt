/*
 * Bundles a serializable journey with its window, items, suggestions, plan, progress and three
 * counts.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

/**
 * Each absent key decodes to a default: journey and plan become null, lists become empty, counts
 * become zero, and window and progress use their own defaults.
 */
@Serializable
data class JourneyDetail(
    val journey: JourneyInfo? = null,
    val window: JourneyWindow = JourneyWindow(),
    val items: List<PlanItem> = emptyList(),
    val suggestions: List<Suggestion> = emptyList(),
    val plan: PlanInfo? = null,
    val progress: Progress = Progress(),
    val conflicts: Int = 0,
    val earlier: Int = 0,
    val later: Int = 0,
)
