package coach

/** Debrief for a finished practice session. */
data class Debrief(
    val anchoring: Int,
    val justification: Int,
    val concessions: Int,
    val tone: Int,
    val overall: Int,
    val tips: List<String>,
    val turns: Int,
)
