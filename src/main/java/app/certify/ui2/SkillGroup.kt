/*
 * Holds one skill with its term id and a list of levels.
 */
package app.certify.ui2

data class SkillGroup(
    val skill: String,
    val termId: String,
    val levels: ArrayList<Any?>,
)
