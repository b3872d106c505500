/*
 * Builds the opening message for a negotiation role-play and holds regular expressions for
 * classifying what the user writes during it. buildPrompt returns a fixed manager script for a
 * raise and otherwise joins the Scenario fields into a recruiter brief; roundToPercent rounds a
 * score and clamps it to 0..100.
 */
package app.coach

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object NegotiationPrompts {

    /**
     * Adds 0.5 and floors, so halves round up, then clamps: 72.5 gives 73, -3.2 gives 0, 140 gives
     * 100, and NaN gives 0 because toInt maps it to 0.
     */
    fun roundToPercent(value: Double): Int {
        val step = (value + 0.5).let { floor(it).toInt() }
        return max(0, min(100, step))
    }

    fun buildPrompt(scenario: Scenario, kind: String): String {
        if (kind == "raise") {
            return "Let's practise a raise conversation. You are my manager; I've asked for a meeting about my pay. " +
                "Start the conversation, then play the manager realistically."
        }
        val parts = mutableListOf<String>()
        val company = scenario.company
        val role = scenario.role
        // A role given without a company is dropped, and the text falls back to "a new role".
        val roleHead = if (!role.isNullOrBlank() && !company.isNullOrBlank()) {
            "the $role role at $company"
        } else if (!company.isNullOrBlank()) {
            "a role at $company"
        } else {
            "a new role"
        }
        parts.add(roleHead)
        scenario.hikePct?.let {
            // Only non-negative hikes get "+"; negatives keep their own minus, so 12.0 shows as
            // +12% and -2.5 as -2.5%.
            val sign = if (it >= 0) "+" else ""
            // Whole numbers are shown without a decimal part.
            val hike = if (it == floor(it) && !it.isInfinite()) it.toLong().toString() else it.toString()
            parts.add("the offer is $sign$hike% over my current pay")
        }
        scenario.variableSharePct?.let {
            val share = if (it == floor(it) && !it.isInfinite()) it.toLong().toString() else it.toString()
            parts.add("$share% of it is variable")
        }
        parts.add(if (scenario.hasJoiningBonus) "it includes a joining bonus" else "there is no joining bonus")
        // Zero notice and bond values count as absent and are left out, whereas a zero or negative
        // daysToRespond is kept and shown as 0.
        scenario.noticeDays?.takeIf { it != 0 }?.let { parts.add("my notice period is $it days") }
        scenario.bondMonths?.takeIf { it != 0 }?.let { parts.add("there is a $it-month bond") }
        scenario.daysToRespond?.let { parts.add("I have ${max(0, it)} days to respond") }
        val detail = parts.joinToString("; ")
        return "Let's practise negotiating. You are the HR recruiter for $detail. " +
            "Make me a firm but realistic first response and push back like a real recruiter would. " +
            "Don't reveal you're an AI coach until I say \"debrief\"."
    }

    /**
     * Matches a number followed by a unit, such as 20%, 18 lpa or 5k, or else any bare number of
     * two or more digits; it is the only pattern here compiled case-insensitive.
     */
    val numberPattern = Regex("(\\d+(\\.\\d+)?\\s?(%|percent|lpa|lakh|lakhs|k\\b|l\\b|cr\\b))|(\\b\\d{2,}\\b)", RegexOption.IGNORE_CASE)
    /**
     * This pattern and the ones below are case-sensitive and lowercase, so they match only
     * lowercased input.
     */
    val rangePattern = Regex("\\b(range|between|at least|looking for|expect(ing)?|target)\\b")
    val flexiblePattern = Regex("\\bwhatever you (think|offer)|anything is fine|i'?ll take (it|whatever)\\b")
    val perksPattern = Regex("\\b(joining bonus|sign(ing)?-on|notice (buyout|period)|remote|hybrid|equity|esop|title)\\b")
    val justificationPattern = Regex(
        "\\b(because|since|given|based on|market|benchmark|competing|other offer|" +
            "experience|delivered|led|impact|results?|certified|skills?|data)\\b"
    )
    val impactPattern = Regex("\\b\\d+%|\\b\\d+x\\b|\\bsaved\\b|\\bgrew\\b|\\breduced\\b")
    val tradePattern = Regex("\\b(if you can|in exchange|in return|would you consider|could we|what if)\\b")
    val acceptPattern = Regex("\\b(ok(ay)? fine|i accept|deal\\b|sounds good, i'?ll accept|no problem, i accept)\\b")
    val agreePattern = Regex("\\b(ok(ay)?|fine|sure)\\b")
    val gratitudePattern = Regex("\\b(thank|appreciate|excited|glad|keen)\\b")
    val apologyPattern = Regex("\\b(sorry|apologi[sz]e|i know this is a lot|i hate to ask)\\b")
    val pressurePattern = Regex("\\b(or else|final offer from me|take it or leave|i will walk|ridiculous|insult)\\b")
}
