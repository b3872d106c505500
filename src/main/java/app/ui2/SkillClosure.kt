package app.ui2

/**
 * Equality, hashing and copy still use these property names; only toString differs.
 */
data class SkillClosure(
    val role: String,
    val roleTermId: String,
    val skill: String,
    val fromLevel: Double,
    val toLevel: Double,
    val importance: String,
) {
    /** Text form uses the `Closes` label with `from`/`to` keys. */
    override fun toString(): String =
        "Closes(role=$role, roleTermId=$roleTermId, skill=$skill, from=$fromLevel, to=$toLevel, importance=$importance)"
}
