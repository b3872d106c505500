/*
 * Serializable progress pair; missing fields decode as zero out of one.
 */
package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.Serializable

@Serializable
data class BadgeProgress(
    val now: Int = 0,
    val target: Int = 1,
)
