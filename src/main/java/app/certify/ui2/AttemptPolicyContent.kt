/*
 * Renders the attempt-policy section as a fixed series of bullet items whose sentences are filled
 * in from the certification rules, the credential name, the fee and the optional eligibility.
 * Content reads the rules on each composition and keeps no state. Where a rule field is null, a
 * built-in default is used instead.
 */
package app.certify.ui2

import androidx.compose.runtime.Composable
import app.assess.ui.showBulletItem
import com.fenlelix.onecareer.feature.certify.CertEligibility
import com.fenlelix.onecareer.feature.certify.CertRules

class AttemptPolicyContent(val rules: CertRules, val credentialName: String, val feeCredits: Int, val eligibility: CertEligibility?) {
    @Composable
fun Content() {
      showBulletItem("Automatic submission:", "when the timer reaches zero the examination is submitted automatically with everything saved so far.")
      showBulletItem("Final submission:", "submitting is a two-step confirmation and cannot be undone.")
      // Only "summary" and "score_only" get their own notes; any other disclosure value, including
      // null, gets the full-detail note.
      val disclosureNote = when (rules.disclosure) {
          "summary" -> " (outcome and marks per question)."
          "score_only" -> " (overall score only)."
          else -> " (your answer, the key for objective items, and the explanation)."
      }
      // The note chosen above is appended directly after the disclosure value, so the sentence
      // ends with its closing parenthesis and full stop.
      showBulletItem("Result verification:", "objective items are marked immediately. Code and written answers go through evaluation (“Pending practical evaluation”). If monitoring thresholds were crossed the attempt is “Pending integrity review”. The final statuses are Passed, Not passed, or Invalidated. Results you can see follow the published disclosure policy: " + rules.disclosureOrFull + disclosureNote)
      // A null validityMonths falls back to 24 months.
      showBulletItem("Certificate:", "a pass issues a " + credentialName + " credential valid for " + (rules.validityMonths ?: 24) + " months, with a public verification page.")
      // A missing retake block, or a null field inside it, falls back to 3 days and 3 attempts.
      showBulletItem("Retake policy:", "after a failed attempt you may retake after " + (rules.retake?.cooldownDays ?: 3) + " days, with at most " + (rules.retake?.maxPer30d ?: 3) + " attempts in any 30 days. Each attempt is charged separately.")
      showBulletItem("Appeal policy:", "you may appeal a result or a single question within 30 days of the result. Appeals are decided by a person; the decision note is shown on your result page.")
      // Only a fee of exactly zero reads "free."; for example, 40 credits with a 10% discount
      // gives "40 credits (includes a 10% discount), charged when you confirm the start.", and a
      // null eligibility or zero discount drops the parenthesis.
      val feeLine = if (feeCredits == 0) "free." else "" + feeCredits + " credits" + (if (eligibility != null && eligibility.discountPct > 0) " (includes a " + eligibility.discountPct + "% discount)" else "") + ", charged when you confirm the start."
      showBulletItem("Fee:", feeLine)
    }

}
