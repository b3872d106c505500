/*
 * Holds thirty shared instances of one three-argument function, each with a fixed kind number that
 * picks which piece of assessment-screen UI it draws. A caller passes a layout scope as the first
 * argument, a Composer as the second and an integer flag word as the third. invoke casts all three
 * and tests the flags and the composer to decide whether to skip. Otherwise it emits a text,
 * section header, plan card, empty state or padded box. The companion object builds every instance
 * once, and callers reach them by name.
 */
package app.assess

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.load.Icons
import app.ui.theme.Accent
import app.ui3.ButtonComponents
import app.ui3.PlanCard
import app.ui3.SectionHeader

/**
 * Composable content blocks of the assessment screens, selected by [kind].
 * Each block skips itself when the composer reports nothing has changed.
 */
class AssessmentLambdas(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatches on kind with one when expression. Each branch casts p1 to the type it expects,
     * reads the composer from p2 and the flags from p3, then either returns early after
     * skipToGroupEnd or emits its fixed content.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 28 each have their own branch; 29, negative numbers and anything larger fall
        // to else.
        when (kind) {
            // Kind 0 is a lazy-list item that draws an empty state with the assessment icon, a
            // title and a message.
            0 -> {
                // The cast throws ClassCastException if p1 is not a LazyItemScope, so this kind
                // fits only lazy-list item slots, as do kinds 1, 6, 15, 17 and 18.
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                // p3 must be a non-null Number; toInt truncates a fractional value, so 16.9
                // becomes 16 (0x10).
                val flags = (p3 as Number).toInt()
                // The test needs bit 0x10 set and bit 0x1 clear. Flags 0x10 mask to 0x10 and may
                // skip, while 0x11 and 0 never match and always draw. Even a match skips only
                // while c.skipping is true.
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    // Returning right after skipToGroupEnd is needed so that none of the body
                    // below runs once the group has been passed over.
                    c.skipToGroupEnd()
                    return Unit
                }

                // The icon, title and message are fixed; nothing from p1, p2 or p3 reaches this
                // call.
                ButtonComponents.emptyState(icon = Icons.assessment, title = "No assessments yet", message = "When an organisation invites you to a test, it appears here and in your calendar.")
            }
            // Kind 1 is a lazy-list item holding a single small note.
            1 -> {
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // Style and colour are read from MaterialTheme during composition, with 12 dp of
                // horizontal padding, so a theme change restyles the note without editing this
                // branch.
                Text(text = "Scores are advisory: a person at the organisation reviews every result.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 12.dp))
            }
            // Kind 2 starts the RowScope group: kinds 2 to 5, 7 to 14, 16, 19, 20, 22 to 28 and
            // else all draw one Text after the same skip test.
            2 -> {
                // The local p1 shadows the parameter of the same name and holds the same object
                // narrowed to RowScope; a wrong type fails here with ClassCastException.
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // A Text given only a string takes the default style and colour from its
                // surroundings, unlike kinds 1, 18 and 25, which set them here.
                Text("Ask AI how to prepare")
            }
            3 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Need an adjustment, more time or a different slot?")
            }
            // Kinds 4 and 5 repeat the skip test unchanged; only the label differs.
            4 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("See the marks breakdown (web)")
            }
            5 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Back to my assessments")
            }
            // Kind 6 is a lazy-list item that draws a PlanCard with a title, caption, body, the
            // certificate icon and the certification accent tint.
            6 -> {
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // The pass marks and validity period exist only inside the body string; no code
                // here checks a score or an expiry.
                PlanCard.card(title = "Get certified in your skills", caption = "Certification", body = "Train free first, then take a timed exam. Pass mark 70% (75% for Advanced and Expert). Certificates are valid for 2 years.", icon = Icons.certificate, tint = Accent.certification)
            }
            // Kinds 7 and 26 both show "Next", and kinds 8 and 28 both show "Submit", through
            // separate instances, so editing one label leaves its twin as it was.
            7 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Next")
            }
            8 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Submit")
            }
            // Kinds 9 to 14 follow the same RowScope pattern with fixed labels.
            9 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Keep going")
            }
            10 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Leave")
            }
            11 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Stay")
            }
            12 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // The check mark is a literal character in the string, not an icon.
                Text("This order looks right ✓")
            }
            13 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Continue your training path")
            }
            14 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Get my One-Career ID")
            }
            // Kind 15 places a SectionHeader in a lazy-list item; kind 17 repeats the pattern with
            // another title.
            15 -> {
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                SectionHeader("Answers")
            }
            16 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("All exams")
            }
            17 -> {
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                SectionHeader("Your attempts")
            }
            // Kind 18 is a lazy-list item styled like kind 1 but padded by 4 dp horizontally
            // instead of 12.
            18 -> {
                val header = p1 as LazyItemScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // Every credit amount and discount appears only as text, and nothing here computes
                // a fee, so changing a figure means editing this string.
                Text(text = "Fee: level base (Beginner 20 · Intermediate 35 · Advanced 60 · Expert 90 credits) × paper hardness × demand. Discounts: trained first −20%, renewal −50%, retake within 30 days −50%, students −30%. Practice is always free; one mock a week is free.", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 4.dp))
            }
            19 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("View certificate")
            }
            20 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Not now")
            }
            // Kind 21 is the only branch that reads its first argument, which must be a
            // PaddingValues; whether it changed feeds the skip test.
            21 -> {
                val p = p1 as PaddingValues
                val c = p2 as Composer
                // Bits 0x2 and 0x4 of the flag word describe p. If the caller set either one,
                // dirty keeps the flags as given and c.changed is not called.
                val flags = (p3 as Number).toInt()
                // mark whether the padding argument changed since the last composition
                val dirty = if ((flags and 0x6) == 0) flags or (if (c.changed(p)) 0x4 else 0x2) else flags
                // Skipping needs 0x10 set, 0x2 set and 0x1 clear. Flags 0x10 with an unchanged p
                // give dirty 0x12, which masks to 0x12 and may skip. A changed p gives 0x14, which
                // masks to 0x10 and redraws.
                if ((dirty and 0x13) == 0x12 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // The incoming padding is applied around the box, and its child is centred in the
                // space that remains.
                Box(modifier = Modifier.padding(p), contentAlignment = Alignment.Center) {
                    // Count 2 and enabled false are fixed here and do not depend on p.
                    ButtonComponents.content(count = 2, enabled = false)
                }
            }
            22 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Skip (a reviewer may check your identity)")
            }
            23 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Back")
            }
            24 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Previous")
            }
            25 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // Kind 25 alone sets a colour on its Text, using the theme's inverseOnSurface.
                Text("OK", color = MaterialTheme.colorScheme.inverseOnSurface)
            }
            26 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Next")
            }
            27 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                // The ampersand is a literal character in the label.
                Text("Review & submit")
            }
            28 -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Submit")
            }
            else -> {
                val p1 = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 0x10 && c.skipping) {
                    c.skipToGroupEnd()
                    return Unit
                }

                Text("Keep working")
            }
        }
        // Reached after any branch draws. The early returns also give Unit, so a caller cannot
        // tell drawing from skipping by the result.
        return Unit
    }

    /**
     * Holds one instance for each kind from 0 to 29, built once when the companion is initialised.
     * A new kind needs both a branch in invoke and an entry here, or it reaches else.
     */
    companion object {
        /**
         * invoke reads only kind, so each name here must stay paired with the number whose branch
         * draws the matching content.
         */
        val emptyAssessments: AssessmentLambdas = AssessmentLambdas(0)
        val scoresAdvisory: AssessmentLambdas = AssessmentLambdas(1)
        val askAiHowto: AssessmentLambdas = AssessmentLambdas(2)
        val adjustmentHelp: AssessmentLambdas = AssessmentLambdas(3)
        val marksBreakdown: AssessmentLambdas = AssessmentLambdas(4)
        val backToAssessments: AssessmentLambdas = AssessmentLambdas(5)
        val certificationHeader: AssessmentLambdas = AssessmentLambdas(6)
        val nextButton: AssessmentLambdas = AssessmentLambdas(7)
        val submitButton: AssessmentLambdas = AssessmentLambdas(8)
        val keepGoing: AssessmentLambdas = AssessmentLambdas(9)
        val leaveButton: AssessmentLambdas = AssessmentLambdas(10)
        val stayButton: AssessmentLambdas = AssessmentLambdas(11)
        val orderConfirm: AssessmentLambdas = AssessmentLambdas(12)
        val continueTraining: AssessmentLambdas = AssessmentLambdas(13)
        val oneCareIdButton: AssessmentLambdas = AssessmentLambdas(14)
        val answersHeader: AssessmentLambdas = AssessmentLambdas(15)
        val allExamsButton: AssessmentLambdas = AssessmentLambdas(16)
        val attemptsHeader: AssessmentLambdas = AssessmentLambdas(17)
        val feeInfo: AssessmentLambdas = AssessmentLambdas(18)
        val viewCertificate: AssessmentLambdas = AssessmentLambdas(19)
        val notNow: AssessmentLambdas = AssessmentLambdas(20)
        /**
         * padColumn is kind 21, the only instance whose first argument must be PaddingValues
         * rather than a layout scope.
         */
        val padColumn: AssessmentLambdas = AssessmentLambdas(21)
        val skipIdentity: AssessmentLambdas = AssessmentLambdas(22)
        val backButton: AssessmentLambdas = AssessmentLambdas(23)
        val previousButton: AssessmentLambdas = AssessmentLambdas(24)
        val okButton: AssessmentLambdas = AssessmentLambdas(25)
        val nextStepButton: AssessmentLambdas = AssessmentLambdas(26)
        val reviewSubmit: AssessmentLambdas = AssessmentLambdas(27)
        /**
         * submitButton2 shows the same "Submit" label as submitButton, but through kind 28 rather
         * than 8.
         */
        val submitButton2: AssessmentLambdas = AssessmentLambdas(28)
        /**
         * keepWorking uses 29, which has no branch of its own and is drawn by the else case.
         */
        val keepWorking: AssessmentLambdas = AssessmentLambdas(29)
    }
}
