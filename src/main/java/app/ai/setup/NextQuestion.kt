/*
 * A question with optional reason and field, plus answer choices.
 */
package app.ai.setup

data class NextQuestion(val question: String, val why: String?, val field: String?, val options: List<String>)
