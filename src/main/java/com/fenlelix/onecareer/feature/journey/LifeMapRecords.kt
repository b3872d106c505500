/*
 * Serializable record; fields absent from the input decode as null strings and a zero count.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class LifeMapRecords(
    val from: String? = null,
    val to: String? = null,
    val count: Int = 0,
)
