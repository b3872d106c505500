/*
 * Serializable offer summary where only id is required; a missing company decodes as "Offer".
 */
package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.Serializable

@Serializable
data class OfferLite(
    val id: String,
    val company: String = "Offer",
    val role: String? = null,
    val status: String? = null,
)
