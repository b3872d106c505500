/*
 * Holds one assessment attempt as decoded by kotlinx.serialization, with snake_case keys mapped
 * through SerialName and a default on every field so absent keys still decode. Proctoring stays
 * raw text and becomes an AssessLevel only when level is read.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.assess.AssessLevel

/** An assessment attempt; [level] is derived from [proctoring]. */
@Serializable
internal data class AssessAttempt(
    val ok: Boolean = false,
    val error: String? = null,
    val state: String? = null,
    @SerialName("deadline_at") val deadlineAt: String? = null,
    @SerialName("server_now") val serverNow: String? = null,
    val title: String = "Assessment",
    val proctoring: String? = null,
    val snapshots: Boolean = false,
    val warnings: Int = 0,
    @SerialName("warn_level") val warnLevel: String? = null,
    val sections: List<AssessSection> = emptyList(),
    val questions: List<AssessQuestion> = emptyList(),
) {
    /**
     * Has no backing field, so it is recomputed on every read and left out of serialized output.
     */
    val level: AssessLevel get() = AssessLevel.parseMode(proctoring)
}
