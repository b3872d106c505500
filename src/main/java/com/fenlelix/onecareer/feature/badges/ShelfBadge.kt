package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// One badge on the shelf. Earned iff earned_at is present.
@Serializable
data class ShelfBadge(
    val code: String,
    val name: String = "",
    val description: String = "",
    @SerialName("how_to") val howTo: String? = null,
    val icon: String = "spark",
    val category: String = "practice",
    val tier: String = "bronze",
    val hidden: Boolean = false,
    @SerialName("earned_at") val earnedAt: String? = null,
    val progress: BadgeProgress? = null,
) {
    // Earned iff earned_at is set.
    val earned: Boolean get() = earnedAt != null

    // A hidden badge that is not yet earned is a mystery badge.
    val mystery: Boolean get() = hidden && !earned
}
