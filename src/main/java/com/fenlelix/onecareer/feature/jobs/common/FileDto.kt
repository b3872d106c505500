/*
 * Serializable file reference whose id defaults to empty and whose path may be absent or null.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

@Serializable
internal data class FileDto(
    val id: String = "",
    val path: String? = null,
)
