/*
 * Serializable value with one required round string, which alone decides equality.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgRoundRoute(val round: String)
