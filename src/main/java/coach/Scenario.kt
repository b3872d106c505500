/*
 * Describes a job offer for buildPrompt, where every field is optional and absent facts are
 * omitted from the prompt.
 */
package coach

data class Scenario(
  val company: String? = null,
  val role: String? = null,
  val workMode: String? = null,
  val hikePct: Double? = null,
  val variableSharePct: Double? = null,
  val hasJoiningBonus: Boolean = false,
  val noticeDays: Int? = null,
  val probationMonths: Int? = null,
  val bondMonths: Int? = null,
  val daysToRespond: Int? = null,
)
