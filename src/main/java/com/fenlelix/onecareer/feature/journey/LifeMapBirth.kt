/*
 * Holds a birth date, year and precision, each optional for serialization.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
data class LifeMapBirth(val date: String? = null, val year: Int? = null, val precision: String? = null)
