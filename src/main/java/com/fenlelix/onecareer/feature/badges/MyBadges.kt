/*
 * Serializable badge summary combining preferences, two flags, earned and total counts, and a
 * badge list.
 */
package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults; the two flags use snake_case names.
 */
@Serializable
data class MyBadges(
    val prefs: BadgePrefs = BadgePrefs(),
    @SerialName("portfolio_public")
    val portfolioPublic: Boolean = false,
    @SerialName("has_id")
    val hasId: Boolean = false,
    val earned: Int = 0,
    val total: Int = 0,
    val badges: List<ShelfBadge> = emptyList(),
)
