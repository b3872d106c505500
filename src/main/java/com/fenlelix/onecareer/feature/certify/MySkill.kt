package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Владеемый скилл. */
@Serializable
data class MySkill(
    @SerialName("term_id") val termId: String,
    val name: String = "",
    val level: Int = 1,
    // пруфнутый уровень; null = не пруфился ни разу.
    @SerialName("proven_level") val provenLevel: Int? = null,
)
