/*
 * Serializable option record; every field has a default, so decoding accepts objects that omit any
 * key.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

@Serializable
data class OptionDto(
    val key: String = "",
    val label: String = "",
    val default: Boolean = false,
    val count: Int = 0,
    val warning: String? = null,
)
