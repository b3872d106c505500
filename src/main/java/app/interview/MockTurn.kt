/*
 * One mock interview turn: question, answer, feedback and saved label.
 */
package app.interview

data class MockTurn(
    val question: String,
    val bankId:   String?   = null,
    val answer:   String    = "",
    val feedback: Feedback? = null,
    val savedLabel: String? = null
)
