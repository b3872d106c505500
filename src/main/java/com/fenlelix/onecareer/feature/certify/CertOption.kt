/*
 * Serializable pair of id and text, each defaulted when absent from input.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class CertOption(
    val id: String = "",
    val text: String = "",
)
