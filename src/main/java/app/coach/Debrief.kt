/*
 * Holds a debrief result: five integer scores, a list of tips and a turn count.
 */
package app.coach

data class Debrief(
    val anchoring: Int,
    val justification: Int,
    val concessions: Int,
    val tone: Int,
    val overall: Int,
    val tips: List<String>,
    val turns: Int,
)
