/*
 * Serializable institution record whose org_id key is required; a missing name decodes as empty.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Institution(
    @SerialName("org_id") val orgId: String,
    val name: String = "",
)
