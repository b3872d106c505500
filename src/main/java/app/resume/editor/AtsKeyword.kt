/*
 * Holds one keyword term with its weight and its required and skill flags.
 */
package app.resume.editor

data class AtsKeyword(
    val term: String,
    val weight: Double,
    val required: Boolean,
    val isSkill: Boolean
)
