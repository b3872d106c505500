/*
 * Serializable pair of CertOption lists; either list defaults to empty when its key is absent.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class CertPairs(
    val left: List<CertOption> = emptyList(),
    val right: List<CertOption> = emptyList(),
)
