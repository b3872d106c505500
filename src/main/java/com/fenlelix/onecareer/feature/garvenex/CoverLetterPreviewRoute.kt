/*
 * Serializable data holding one required String id, with no default, so kotlinx.serialization
 * needs it present.
 */
package com.fenlelix.onecareer.feature.garvenex

import kotlinx.serialization.Serializable

@Serializable
data class CoverLetterPreviewRoute(
    val id: String
)
