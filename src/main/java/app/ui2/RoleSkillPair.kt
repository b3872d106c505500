/*
 * Holds one role–skill link with its importance, expected and current levels, and a weighted sum.
 */
package app.ui2

data class RoleSkillPair(
    val roleTermId: String,
    val role: String,
    val skillTermId: String,
    val skill: String,
    val importance: String,
    val expected: Int,
    val current: Double,
    val wsum: Double,
) {
    /**
     * Prints under the shorter label "Pair".
     */
    override fun toString(): String =
        "Pair(roleTermId=$roleTermId, role=$role, skillTermId=$skillTermId, skill=$skill, importance=$importance, expected=$expected, current=$current, wsum=$wsum)"
}
