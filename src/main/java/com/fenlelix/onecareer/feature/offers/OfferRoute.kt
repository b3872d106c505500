/*
 * Serializable value pairing a required id with an optional tab that defaults to null.
 */
package com.fenlelix.onecareer.feature.offers

import kotlinx.serialization.Serializable

@Serializable
data class OfferRoute(
    val id: String,
    val tab: String? = null
)
