/*
 * Groups five lists decoded from one JSON object, two of them read from snake_case keys.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so a response that omits a key decodes to an empty list instead of
 * failing.
 */
@Serializable
data class Catalog(
    val programs: List<ProgramCard> = emptyList(),
    @SerialName("my_skills") val mySkills: List<MySkill> = emptyList(),
    val recent: List<AttemptSummary> = emptyList(),
    val tiers: List<TierInfo> = emptyList(),
    @SerialName("other_skills") val otherSkills: List<OtherSkill> = emptyList(),
)
