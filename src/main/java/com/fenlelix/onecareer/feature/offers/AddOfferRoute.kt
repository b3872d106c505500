/*
 * Serializable value holding an optional application string, which is null when omitted.
 */
package com.fenlelix.onecareer.feature.offers

import kotlinx.serialization.Serializable

@Serializable
data class AddOfferRoute(
    val application: String? = null
)
