/*
 * Serializable bundle of due and new practice items plus stats; every field has a default, so
 * absent fields decode as empty.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

@Serializable
data class DailySet(
    val due: List<PracticeItem> = emptyList(),
    val new: List<PracticeItem> = emptyList(),
    val stats: PracticeStats = PracticeStats(),
)
