/*
 * Serializable singleton with no fields, so every use refers to one value.
 */
package com.fenlelix.onecareer.feature.offers

import kotlinx.serialization.Serializable

@Serializable
data object OffersRoute
