/*
 * Renders the exam rules as bullet lines, with every number passed through the injected formatter.
 * Most rule flags are tested with "!= false", so a null flag reads as the permissive choice;
 * practicalRequired needs an explicit true. The negative-marking and programming sections depend
 * only on the caller's flags. The penalty fraction and the worked example come from the caller and
 * are not derived here.
 */
package app.certify.ui2

import androidx.compose.runtime.Composable
import app.assess.ui.showBulletItem
import app.assess.ui.showToneText
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.certify.CertRules

class RulesSummaryContent(val formatter: (Double) -> String, val rules: CertRules, val totalMarks: Double, val negativeEnabled: Boolean, val negativeFraction: Double, val workedExample: String, val showProgramming: Boolean) {
    @Composable
fun Content() {
      val actualPassPct = formatter(rules.passPct)
      val actualTotalMarks = formatter(totalMarks)
      // With passPct 70 and totalMarks 50 this gives "a net score of at least 70% of 50 marks.",
      // with the practical clause inserted before the full stop when required.
      val passLine = "a net score of at least " + actualPassPct + "% of " + actualTotalMarks + " marks" + (if (rules.practicalRequired == true) ", and every code or written practical item must score at least half of its marks" else "") + "."
      showBulletItem("Passing criteria:", passLine)
      // A null partialCredit counts as yes.
      showBulletItem("Partial marking:", if (rules.partialCredit != false) "yes — multiple-answer, matching, ordering and rubric-graded items earn partial marks for the parts you get right." else "no — an item is either fully right or scores zero.")
      if (negativeEnabled) {
          // Any mode other than "k_minus_1", including a null negative block, falls back to
          // negativeFraction, e.g. 0.25 reads "25%".
          val negativeLine = if (rules.negative?.mode == "k_minus_1") {
              "A wrong answer costs the question's marks divided by (number of options − 1)."
          } else {
              "A wrong answer costs " + Math.round(negativeFraction * 100) + "% of that question's marks."
          }
          // A null or empty applies list adds nothing; underscores become spaces, so
          // "multiple_choice" reads "multiple choice".
          val appliesNote = rules.negative?.applies?.takeIf { it.isNotEmpty() }?.let { " Applies to: " + it.joinToString(", ") { type -> type.replace('_', ' ') } + "." } ?: ""
          // This section is shown as toned text in the Danger colour rather than as a bullet.
          showToneText("Negative marking is enabled. " + negativeLine + " Worked example: " + workedExample + ". A skipped question costs nothing, and a partially correct answer is never penalised." + appliesNote + " Your net score can be below zero.", AppPalette.Danger)
      } else {
          showBulletItem("Negative marking:", "none. A wrong answer scores zero.")
      }
      // allowSkip and allowRevisit are judged independently, and a null value counts as allowed.
      showBulletItem("Skipping and revisiting:", (if (rules.allowSkip != false) "you may skip any question" else "every question must be answered before moving on") + "; " + (if (rules.allowRevisit != false) "you may return to any question and change your answer before submission" else "you cannot return to a question once you move on") + ". Use “Mark for review” to find questions again quickly.")
      // A null autosave counts as enabled.
      showBulletItem("Autosave:", if (rules.autosave != false) "every answer is saved automatically within a second of a change and whenever you move between questions." else "answers are saved when you move between questions.")
      if (showProgramming) {
          // Each language gets an uppercased first letter, e.g. "python" becomes "Python"; a null
          // or empty list omits the note.
          val languageNote =
              rules.languages?.takeIf { it.isNotEmpty() }?.let { "languages allowed: " + it.joinToString(", ") { language -> language.replaceFirstChar { c -> c.uppercase() } } + " (a question may restrict this further). " } ?: ""
          showBulletItem("Programming questions:", languageNote + "Your code is run against hidden tests after submission in an isolated sandbox. Marks follow the published rubric (correctness, logic, edge cases, standards). No network access, no external packages.")
      }
    }

}
