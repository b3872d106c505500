/*
 * A decodable search hit; only id is required when decoding.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class TermHit(val id: String, val name: String = "", val kind: String? = null)
