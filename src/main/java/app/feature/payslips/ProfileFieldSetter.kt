/*
 * Routes one incoming value to a state holder, using the fixed index given at construction to pick
 * how the value is cast, trimmed or capped and where it goes. Indexes 0 to 7, except 3, write a
 * named field through putFieldValue, and the rest replace target.value outright. Each call casts
 * args to the type its branch expects, so a value of the wrong type throws ClassCastException.
 */
package app.feature.payslips

import androidx.compose.runtime.MutableState
import app.resume.editor.RenameSection
import app.resume.editor.ResumeSection
import app.resume.editor.SectionItem
import app.resume.editor.SectionKind
import app.resume.editor.SectionWithItem
import app.resume.editor.TextSection

class ProfileFieldSetter(
    val target: MutableState<Any?>,
    val index: Int
) : (Any?) -> Unit {

    /**
     * Every index outside 0 to 28, negatives included, falls to the else branch, which caps text
     * at 8000 characters.
     */
    override fun invoke(args: Any?) {
        when (index) {
            0 -> { val s = args as String; target.putFieldValue("issuer", s.take(200)) }
            1 -> { val newVlue = args as String?; target.putFieldValue("awarded_on", newVlue) }
            2 -> { val sorted = args as String?; target.putFieldValue("start_date", sorted) }
            3 -> { val oldValue = args as Boolean; target.value = oldValue }
            4 -> { val descanted = args as String?; target.putFieldValue("end_date", descanted) }
            5 -> { val transformed = args as String; target.putFieldValue("description", transformed) }
            6 -> { val s = args as String; target.putFieldValue("achievements", s) }
            7 -> { val s = args as String; target.putFieldValue("employer_name", s.take(200)) }
            8 -> { val s = args as String; target.value = s.trim() }
            9 -> { val s = args as String?; target.value = s }
            // take(n) keeps shorter strings whole: a 20-character input is cut to its first 14
            // characters, and a 5-character one stays as is.
            10 -> { val s = args as String; target.value = s.take(14) }
            11 -> { val s = args as String; target.value = s.take(14) }
            // Uppercases before capping, so "usd dollars" becomes "USD".
            12 -> { val s = args as String; target.value = s.uppercase().take(3) }
            13 -> { val s = args as String; target.value = s.take(200) }
            14 -> {
                val nValue = args as String
                target.value = nValue
            }
            15 -> { val currentMs = args as String; target.value = currentMs.take(40) }
            16 -> { val s = args as String; target.value = s.take(160) }
            17 -> { val s = args as String?; target.value = s }
            18 -> { val newSelected = args as String?; target.value = newSelected }
            // Drops every non-digit before capping, so "+1 (555) 010-0199" becomes "15550100199",
            // which is 11 digits and under the cap of 12.
            19 -> { val s = args as String; target.value = s.filter { it.isDigit() }.take(12) }
            20 -> { val valName = args as String; target.value = valName.take(40) }
            21 -> { val expiredD = args as String; target.value = expiredD.take(120) }
            22 -> { val newOpen = args as Boolean; target.value = newOpen }
            23 -> { val currentEmail = args as String; target.value = currentEmail.take(120) }
            // Only a SUMMARY section yields a TextSection for its id, and any other kind clears
            // the target to null.
            24 -> { val updatedSection = args as ResumeSection; target.value = if (updatedSection.kind == SectionKind.SUMMARY) TextSection(updatedSection.id) else null }
            25 -> { val updatedSection = args as ResumeSection; target.value = SectionWithItem(updatedSection.id, SectionItem()) }
            26 -> { val updatedSection = args as ResumeSection; target.value = RenameSection(updatedSection.id) }
            27 -> { val exampleSubtitle = args as String; target.value = exampleSubtitle.take(120) }
            28 -> { val s = args as String; target.value = s.take(160) }
            else -> { val s = args as String; target.value = s.take(8000) }
        }
    }
}
