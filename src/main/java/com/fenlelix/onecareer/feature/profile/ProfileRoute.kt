/*
 * Serializable route value with an optional section string that defaults to null.
 */
package com.fenlelix.onecareer.feature.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRoute(val section: String? = null)
