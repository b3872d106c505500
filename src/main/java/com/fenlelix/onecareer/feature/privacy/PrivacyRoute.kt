/*
 * Serializable route value carrying an optional section string; it is null when omitted.
 */
package com.fenlelix.onecareer.feature.privacy

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyRoute(val section: String? = null)
