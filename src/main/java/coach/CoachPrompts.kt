/*
 * Builds the opening prompt for a practice chat from a Scenario. It also keeps regular expressions
 * that spot amounts, ranges, concessions, perks, justifications, offers to trade and tone in text,
 * plus a rounding helper for percentages.
 */
package coach

import kotlin.math.floor

internal object CoachPrompts {
  /**
   * Matches a number with an optional decimal part followed by a unit such as %, percent, lpa,
   * lakh, k, l or cr (as in "12 lpa" or "7.5%"), or any standalone run of two or more digits; a
   * lone "5" matches neither branch.
   */
  val numberPattern =
    Regex("(\\d+(\\.\\d+)?\\s?(%|percent|lpa|lakh|lakhs|k\\b|l\\b|cr\\b))|(\\b\\d{2,}\\b)", RegexOption.IGNORE_CASE)
  /**
   * Unlike numberPattern, this pattern and all later ones lack IGNORE_CASE, so they match only
   * lowercase wording: "between" matches, "Between" does not.
   */
  val rangePattern = Regex("\\b(range|between|at least|looking for|expect(ing)?|target)\\b")
  val concessionPattern =
    Regex("\\bwhatever you (think|offer)|anything is fine|i'?ll take (it|whatever)\\b")
  val perkPattern =
    Regex("\\b(joining bonus|sign(ing)?-on|notice (buyout|period)|remote|hybrid|equity|esop|title)\\b")

  val justificationPattern =
    Regex("\\b(because|since|given|based on|market|benchmark|competing|other offer|experience|delivered|led|impact|results?|certified|skills?|data)\\b")
  /**
   * Matches a number directly followed by % or x (as in "30%" or "3x"), or the words saved, grew
   * or reduced.
   */
  val impactPattern = Regex("\\b\\d+%|\\b\\d+x\\b|\\bsaved\\b|\\bgrew\\b|\\breduced\\b")
  val exchangePattern = Regex("\\b(if you can|in exchange|in return|would you consider|could we|what if)\\b")
  /**
   * Any text with "ok fine" or "okay fine" also matches agreementPattern below, so a text can
   * count as both.
   */
  val acceptPattern = Regex("\\b(ok(ay)? fine|i accept|deal\\b|sounds good, i'?ll accept|no problem, i accept)\\b")
  val agreementPattern = Regex("\\b(ok(ay)?|fine|sure)\\b")
  val gratitudePattern = Regex("\\b(thank|appreciate|excited|glad|keen)\\b")
  val apologyPattern = Regex("\\b(sorry|apologi[sz]e|i know this is a lot|i hate to ask)\\b")
  val threatPattern = Regex("\\b(or else|final offer from me|take it or leave|i will walk|ridiculous|insult)\\b")

  // Rounds half up (floor(x + 0.5)) and clamps to [0, 100].
  fun roundPercent(value: Double): Int = floor(value + 0.5).toInt().coerceIn(0, 100)

  /**
   * Any kind equal to "raise" returns a fixed manager script and ignores the scenario; every other
   * kind builds a recruiter prompt from the scenario's facts.
   */
  fun buildPrompt(s: Scenario, kind: String): String {
    if (kind == "raise") return "Let's practise a raise conversation. You are my manager; I've asked for a meeting about my pay. Start the conversation, then play the manager realistically."
    val company = s.company
    val role = s.role
    // A role with no company falls through to "a new role", so the role is named only when the
    // company is also present.
    val whose =
      when {
        !role.isNullOrBlank() && !company.isNullOrBlank() -> "the $role role at $company"
        !company.isNullOrBlank() -> "a role at $company"
        else -> "a new role"
      }
    // Whole numbers are shown without a decimal part.
    val hike =
      s.hikePct?.let { percent ->
        val plus = if (percent >= 0.0) "+" else ""
        // 12.0 shows as "+12" and 12.5 as "+12.5"; -5.0 shows as "-5", because the minus sign
        // comes from the number itself; infinite values skip toLong and print through toString.
        val shown = if (percent == floor(percent) && !percent.isInfinite()) percent.toLong().toString() else percent.toString()
        "the offer is $plus$shown% over my current pay"
      }
    val variable =
      s.variableSharePct?.let { percent ->
        val shown = if (percent == floor(percent) && !percent.isInfinite()) percent.toLong().toString() else percent.toString()
        "$shown% of it is variable"
      }
    // This fact always appears in the prompt, whether the bonus is present or absent.
    val joiningBonus = if (s.hasJoiningBonus) "it includes a joining bonus" else "there is no joining bonus"
    // A null or zero notice period is left out, while a negative one is kept as written; the bond
    // on the next line follows the same rule.
    val notice = s.noticeDays?.takeIf { it != 0 }?.let { days -> "my notice period is $days days" }
    val bond = s.bondMonths?.takeIf { it != 0 }?.let { months -> "there is a $months-month bond" }
    val window = s.daysToRespond?.let { days -> "I have ${maxOf(0, days)} days to respond" }
    // listOfNotNull drops the absent facts; whose and joiningBonus are never null, so facts is
    // never empty.
    val facts =
      listOfNotNull(whose, hike, variable, joiningBonus, notice, bond, window)
        .joinToString("; ")
    return "Let's practise negotiating. You are the HR recruiter for $facts. " +
      "Make me a firm but realistic first response and push back like a real recruiter would. " +
      "Don't reveal you're an AI coach until I say \"debrief\"."
  }

}
