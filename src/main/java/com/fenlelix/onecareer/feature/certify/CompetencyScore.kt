/*
 * Serializable record of earned versus maximum points for one competency.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class CompetencyScore(val competency: String = "", val max: Double = 0.0, val earned: Double = 0.0)
