/*
 * Same shape as CoverLetterPreviewRoute: one required String id, serializable through
 * kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.garvenex

import kotlinx.serialization.Serializable

@Serializable
data class CoverLetterRoute(val id: String)
