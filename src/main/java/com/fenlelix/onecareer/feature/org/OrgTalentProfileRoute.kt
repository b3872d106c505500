/*
 * Serializable value needing candidate, while code defaults to null when omitted at construction.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgTalentProfileRoute(val candidate: String, val code: String? = null)
