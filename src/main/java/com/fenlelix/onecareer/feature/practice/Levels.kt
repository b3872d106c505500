/*
 * Serializable counts for easy, medium and hard, each zero when omitted.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

@Serializable
data class Levels(
    val easy: Int = 0,
    val medium: Int = 0,
    val hard: Int = 0,
)
