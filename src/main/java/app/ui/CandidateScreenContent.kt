/*
 * Provides thirty shared Function3 instances, indexed 0 to 29, each of which makes one fixed set
 * of calls, with literal strings or values, that take the Composer. A caller passes a receiver as
 * p1, which no branch reads, the Composer as p2 and the changed flags as p3. Every branch casts p2
 * and p3 the same way. It then either makes its calls or skips the whole group when the flags and
 * the composer allow it. The only state is the immutable index, so the companion instances can be
 * reused freely.
 */
package app.ui

import O5.y_2
import androidx.compose.runtime.Composer
import app.components.showEmptyState
import app.learn.M5_2
import app.learn.a0_2
import app.learn.s6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.t2_2
import kotlin.Function3

// Composable content blocks for buttons and list items; the index picks which one runs.
class CandidateScreenContent(@JvmField val index: Int) : Function3<Any, Any?, Any, Unit>{
    /**
     * The branch is chosen by index on every call; if p2 is not a Composer or p3 is not a Number,
     * the cast throws ClassCastException before anything is emitted.
     */
    override fun invoke(
        p1: Any,
        p2: Any?,
        p3: Any
    ) = when (index) {
        0 -> {
            val composer = p2 as Composer
            // Worked case for the skip test used in every branch: changed = 16 gives 16 and 17 =
            // 16, so with composer.skipping true the group is skipped; changed = 0 or 17 gives 0
            // or 17, which differ from 16, so the calls run even when skipping is allowed.
            val changed = (p3 as Number).toInt()
            // Skip when the inputs are unchanged and the composer allows skipping.
            if (changed and 17 != 16 || !composer.skipping) {
                // The final argument 131070 has bits 1 through 16 set and bit 0 clear; branches 0,
                // 1, 3, 4, 8, 9, 18, 19 and 20 pass this same value and differ only in the string
                // given first.
                T5_2.b("Approve", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                // skipToGroupEnd leaves what this group emitted in the earlier composition in
                // place instead of making the calls again.
                composer.skipToGroupEnd()
            }
        }

        1 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Same call shape as index 0 with a different string, so changing the wording here
                // affects no other branch.
                T5_2.b("Need more space? Plan & billing", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        2 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Branches 2, 6, 10, 11, 14, 15, 22, 26, 27, 28 and the else branch all call
                // showLabelText this way: the string, two nulls, the composer, then 6 and 6.
                showLabelText("Documents", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        3 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Two calls are made in order inside one group: t2_2.a with the value returned by
                // a0_2.a(), then T5_2.b with " Scan"; swapping them swaps the order in which they
                // are emitted.
                t2_2.a(a0_2.a(), null, null, 0L, composer, 48, 12)
                T5_2.b(" Scan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        4 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Mirrors index 3, but passes s6_2.a() to t2_2.a and the string " Pick a file";
                // both strings begin with a space as written.
                t2_2.a(s6_2.a(), null, null, 0L, composer, 48, 12)
                T5_2.b(" Pick a file", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        5 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // The third argument is field w of the object returned by
                // composer.consume(P0_2.a), cast to N0_2, and the cast throws if that object is of
                // another type. The last argument 131066 is 131070 minus 4, so bit 2 is clear only
                // in this call and in index 25, the two calls whose third argument is not 0L.
                T5_2.b("Remove", null, (composer.consume(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            } else {
                composer.skipToGroupEnd()
            }
        }

        6 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Messages with the review team", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        7 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Branches 7, 12 and 16 call showSectionTitle with the string, a null, the
                // composer, then 6 and 2.
                showSectionTitle("No messages yet.", null, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
        }

        8 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                T5_2.b("Pay the verification fee (on the web)", null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        9 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                T5_2.b("Decline", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        10 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Members", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        11 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Pending invites", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        12 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showSectionTitle(
                    "Every profile view, unlock and contact reveal by your team. Candidates see these in their own access log.",
                    null, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
        }

        13 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Branches 13 and 24 both call showEmptyState with two numbers ahead of the
                // composer. They differ in the first number (438 here, 432 at index 24), in the
                // sixth argument (y_2.c here, M5_2.a() there) and in the two strings.
                showEmptyState(438, 56, composer, null, null, y_2.c, "No activity yet",
                    "Unlocks, profile views and contact requests appear here.", null)
            } else {
                composer.skipToGroupEnd()
            }
        }

        14 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Interviewers", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        15 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Job description quality vs response", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        16 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showSectionTitle("Aggregates only. No protected attributes are used.", null, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
        }

        17 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Indices 17 and 23 make the identical call showLoadingIndicator(0, composer, 0,
                // 1); their companion names are LazyItemSpacer and LeadingSpacer.
                showLoadingIndicator(0, composer, 0, 1)
            } else {
                composer.skipToGroupEnd()
            }
        }

        18 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                T5_2.b("Reset", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        19 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                T5_2.b("Apply", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        20 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                T5_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }

        21 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Index 21 (ListSpacer) differs from indices 17 and 23 in every argument except
                // the composer.
                showLoadingIndicator(3, composer, 6, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }

        22 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Candidates by state", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        23 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLoadingIndicator(0, composer, 0, 1)
            } else {
                composer.skipToGroupEnd()
            }
        }

        24 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // M5_2.a() is called again each time this group is not skipped, as a0_2.a() and
                // s6_2.a() are at indices 3 and 4.
                showEmptyState(432, 56, composer, null, null, M5_2.a(), "No results match",
                    "Change the filters, or wait for candidates to submit.", null)
            } else {
                composer.skipToGroupEnd()
            }
        }

        25 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Uses the same consumed N0_2 value and 131066 mask as index 5, with the string
                // "Reject".
                T5_2.b("Reject", null, (composer.consume(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            } else {
                composer.skipToGroupEnd()
            }
        }

        26 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Contact details", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        27 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Why they match", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        28 -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                showLabelText("Note from the candidate", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }

        else -> {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if (changed and 17 != 16 || !composer.skipping) {
                // Catches every index outside 0 to 28, negatives included, so an unexpected index
                // makes this showLabelText call instead of failing.
                showLabelText("Assessment", null, null, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Each field wraps one index from 0 to 29, and each index is used once. A field's behavior is
     * whatever branch its index selects, so renaming a field changes nothing, but changing its
     * number changes what it emits.
     */
    companion object {
        @JvmField
        public val ApproveAction: CandidateScreenContent = CandidateScreenContent(0)

        @JvmField
        public val PlanBillingLink: CandidateScreenContent = CandidateScreenContent(1)

        @JvmField
        public val DocumentsHeader: CandidateScreenContent = CandidateScreenContent(2)

        @JvmField
        public val ScanButton: CandidateScreenContent = CandidateScreenContent(3)

        @JvmField
        public val PickFileButton: CandidateScreenContent = CandidateScreenContent(4)

        @JvmField
        public val RemoveButton: CandidateScreenContent = CandidateScreenContent(5)

        @JvmField
        public val MessagesReviewHeader: CandidateScreenContent = CandidateScreenContent(6)

        @JvmField
        public val NoMessagesText: CandidateScreenContent = CandidateScreenContent(7)

        @JvmField
        public val PayFeeButton: CandidateScreenContent = CandidateScreenContent(8)

        @JvmField
        public val DeclineButton: CandidateScreenContent = CandidateScreenContent(9)

        @JvmField
        public val MembersHeader: CandidateScreenContent = CandidateScreenContent(10)

        @JvmField
        public val PendingInvitesHeader: CandidateScreenContent = CandidateScreenContent(11)

        @JvmField
        public val EveryProfileViewNote: CandidateScreenContent = CandidateScreenContent(12)

        @JvmField
        public val NoActivityPlaceholder: CandidateScreenContent = CandidateScreenContent(13)

        @JvmField
        public val InterviewersHeader: CandidateScreenContent = CandidateScreenContent(14)

        @JvmField
        public val JobDescriptionQualityHeader: CandidateScreenContent = CandidateScreenContent(15)

        @JvmField
        public val AggregatesNote: CandidateScreenContent = CandidateScreenContent(16)

        /**
         * Makes the same call as LeadingSpacer at index 23, so the two fields produce identical
         * output.
         */
        @JvmField
        public val LazyItemSpacer: CandidateScreenContent = CandidateScreenContent(17)

        @JvmField
        public val ResetButton: CandidateScreenContent = CandidateScreenContent(18)

        @JvmField
        public val ApplyButton: CandidateScreenContent = CandidateScreenContent(19)

        @JvmField
        public val CancelButton: CandidateScreenContent = CandidateScreenContent(20)

        @JvmField
        public val ListSpacer: CandidateScreenContent = CandidateScreenContent(21)

        @JvmField
        public val CandidatesByStateHeader: CandidateScreenContent = CandidateScreenContent(22)

        @JvmField
        public val LeadingSpacer: CandidateScreenContent = CandidateScreenContent(23)

        @JvmField
        public val NoResultsPlaceholder: CandidateScreenContent = CandidateScreenContent(24)

        @JvmField
        public val RejectButton: CandidateScreenContent = CandidateScreenContent(25)

        @JvmField
        public val ContactDetailsHeader: CandidateScreenContent = CandidateScreenContent(26)

        @JvmField
        public val WhyTheyMatchHeader: CandidateScreenContent = CandidateScreenContent(27)

        @JvmField
        public val CandidateNoteHeader: CandidateScreenContent = CandidateScreenContent(28)

        /**
         * Index 29 has no case of its own and is served by the else branch.
         */
        @JvmField
        public val AssessmentHeader: CandidateScreenContent = CandidateScreenContent(29)
    }
}
