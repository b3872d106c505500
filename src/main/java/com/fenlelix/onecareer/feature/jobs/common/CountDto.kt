/*
 * Serializable labelled count under a string key; absent fields decode to empty strings, zero, or
 * null detail.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

@Serializable
internal data class CountDto(
    val key: String = "",
    val label: String = "",
    val count: Int = 0,
    val detail: String? = null,
)
