/*
 * Serializable scoring setup for an assessment: track, negative-marking settings, optional pass
 * percentage and total marks, and sections.
 */
package app.assess

import kotlinx.serialization.Serializable

@Serializable
data class AssessScoring(
    val track: String,
    val negativeEnabled: Boolean,
    val negativeMode: String,
    val negativeFraction: Double?,
    val negativeApplies: ArrayList<String>,
    val passPct: Double?,
    val totalMarks: Double?,
    val sections: ArrayList<ExamSection>,
)
