/*
 * Bundles an intake id with proposals, an optional next question and warnings.
 */
package app.ai.setup

data class IntakeResult(val intakeId: String, val proposals: ArrayList<Proposal>, val next: NextQuestion?, val warnings: ArrayList<String>)
