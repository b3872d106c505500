/*
 * Holds the practice screen state, which the view model replaces whole through copy.
 */
package app.interview

import com.fenlelix.onecareer.feature.practice.DailySet

data class PracticeUi(
    val daily: DailySet?,
    val loading: Boolean,
    val error: String?,
    val skill: String,
    val competency: String,
    val paths: List<Any>,
    val role: String
)
