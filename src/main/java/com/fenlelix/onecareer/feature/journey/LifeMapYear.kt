package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

/**
 * Данные одного года для карты жизни.
 */
@Serializable
data class LifeMapYear(
    val year: Int = 0,
    val age: Int = 0,
    val current: Boolean = false,
    val stage: String? = null,
    val count: Int = 0,
)
