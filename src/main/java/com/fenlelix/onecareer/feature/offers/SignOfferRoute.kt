/*
 * Serializable value holding only a required id string, with no default.
 */
package com.fenlelix.onecareer.feature.offers

import kotlinx.serialization.Serializable

@Serializable
data class SignOfferRoute(val id: String)
