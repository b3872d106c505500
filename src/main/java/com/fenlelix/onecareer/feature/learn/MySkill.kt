/*
 * Describes one profile skill, which the learn skills loader caches as a list.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key term_id fills termId, and a missing level decodes as 1.
 */
@Serializable
data class MySkill(
    @SerialName("term_id") val termId: String,
    val level: Int = 1,
    val term: TermRef? = null,
)
