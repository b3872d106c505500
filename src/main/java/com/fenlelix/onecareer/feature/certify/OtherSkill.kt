/*
 * Serializable skill reference; the JSON key term_id maps to termId, and both fields default to
 * empty strings.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtherSkill(
    @SerialName("term_id") val termId: String = "",
    val name: String = "",
)
