/*
 * Serializable value of three optional strings, each null when left out.
 */
package com.fenlelix.onecareer.feature.vault

import kotlinx.serialization.Serializable

@Serializable
data class VaultRoute(
    val group: String? = null,
    val q: String? = null,
    val focus: String? = null,
)
