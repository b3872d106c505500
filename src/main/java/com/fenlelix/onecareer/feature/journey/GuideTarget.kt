/*
 * Serializable value with a name and optional band and coverage; every field has a default, so
 * decoding tolerates missing keys.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class GuideTarget(val name: String = "", val band: String? = null, val coverage: String? = null)
