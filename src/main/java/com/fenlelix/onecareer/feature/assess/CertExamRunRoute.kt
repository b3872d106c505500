/*
 * Serializable value carrying a single id string, which kotlinx.serialization encodes and decodes
 * as its only field.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data class CertExamRunRoute(
    val id: String,
)
