/*
 * Shows one fixed piece of offers-screen content for each integer index, using a single
 * `Function3` that takes a scope, a `Composer` and a changed-flag word. The companion object
 * builds one shared instance for each index from 0 to 29. Callers pass those instances wherever a
 * content slot with this signature is expected, and `invoke` dispatches on the stored index. Every
 * branch runs the same skip test before it emits a text label, a styled paragraph, a section
 * header or a skeleton list. The only state is the immutable index.
 */
package app.offers

import alumni.ui2.styledText
import androidx.compose.runtime.Composer
import app.ui.text.AppText
import app.ui3.SectionHeader
import app.ui3.SkeletonList

/**
 * Content of the offers screen's buttons and list items, chosen by [index].
 * Indexes 0 to 24 are button labels, 25 and up are list items.
 */
internal class OfferButtonLambda(
    val index: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Emits at most one composable, chosen by `index`, and returns `Unit`. The index is fixed at
     * construction, so an instance always produces the same content. The only thing that changes
     * from call to call is whether that content is emitted or skipped.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Each branch skips its content when nothing changed and the composer may skip.
        when (this.index) {
            0 -> {
                // The mask keeps bits 0x10 and 0x01. With `changed` = 0x10 the result is 16, so
                // the group is skipped when `composer.skipping` is true. With `changed` = 0x11 the
                // result is 17, and with 0 it is 0, so the label is emitted in both cases. Every
                // other branch repeats this exact test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 0 to 24 differ only in the literal passed to `AppText`. To change a
                    // button's wording, edit its literal here; the companion entry only holds the
                    // index.
                    AppText("Scan it")
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Choose file")
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Take a photo")
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Ask AI about this offer")
                }
            }

            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Draft the request")
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("I asked for an extension")
                }
            }

            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Save the employer's confirmation")
                }
            }

            7 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Save date")
                }
            }

            8 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("No deadline (confirmed)")
                }
            }

            9 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Draft: ask for a few more days")
                }
            }

            10 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("The terms are right")
                }
            }

            11 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Record that I reviewed it")
                }
            }

            12 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 12 and index 16 both emit "Decline", so their two companion entries
                    // render the same text.
                    AppText("Decline")
                }
            }

            13 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Clarified")
                }
            }

            14 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("The employer withdrew it")
                }
            }

            15 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Archive this offer")
                }
            }

            16 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Decline")
                }
            }

            17 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Cancel")
                }
            }

            18 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Corrected")
                }
            }

            19 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Dismiss")
                }
            }

            20 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Open the email draft")
                }
            }

            21 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Practise the conversation with the negotiation coach")
                }
            }

            22 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Acceptance email draft")
                }
            }

            23 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("I told the employer")
                }
            }

            24 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText("Open your job switch plan")
                }
            }

            25 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // From index 25 on, the branches call `styledText`, `SectionHeader` or
                    // `SkeletonList` instead of `AppText`, so these entries are not plain button
                    // labels.
                    styledText(
                        "Upload an offer: Offer Intelligence reads the letter, lists strengths, concerns and clarifications, and ranks your offers. Nothing is sent to employers.",
                    )
                }
            }

            26 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits a skeleton list with argument 4 and no text. The companion entry
                    // `PhotoHint` maps to this branch.
                    SkeletonList(4)
                }
            }

            27 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionHeader("Provisional \u00B7 deadline unknown")
                }
            }

            28 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    styledText(
                        "Confirm the reply-by date before deciding; these are never marked ready to accept.",
                    )
                }
            }

            else -> {
                // Reached for index 29 and for any other index without a branch above, including
                // negative values and values over 29. An unexpected index therefore shows the
                // History header and raises no error.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionHeader("History")
                }
            }
        }
    }

    /**
     * Holds one shared instance per index, each created once when the companion is initialized.
     * The class does not override `equals`, so two instances with the same index are still
     * different objects. Reusing these values means each call site passes the identical object
     * every time.
     */
    internal companion object {
        /**
         * Nothing checks that an entry's name matches the label its index produces. Each pairing
         * is kept only by the constructor argument written here.
         */
        val ScanButton: OfferButtonLambda = OfferButtonLambda(0)

        val ChooseFileButton: OfferButtonLambda = OfferButtonLambda(1)

        val TakePhotoButton: OfferButtonLambda = OfferButtonLambda(2)

        val AskAiButton: OfferButtonLambda = OfferButtonLambda(3)

        val DraftRequestButton: OfferButtonLambda = OfferButtonLambda(4)

        val AskExtensionButton: OfferButtonLambda = OfferButtonLambda(5)

        val SaveConfirmationButton: OfferButtonLambda = OfferButtonLambda(6)

        val SaveDateButton: OfferButtonLambda = OfferButtonLambda(7)

        val NoDeadlineButton: OfferButtonLambda = OfferButtonLambda(8)

        val DraftAskMoreDaysButton: OfferButtonLambda = OfferButtonLambda(9)

        val TermsRightButton: OfferButtonLambda = OfferButtonLambda(10)

        val ReviewedButton: OfferButtonLambda = OfferButtonLambda(11)

        /**
         * `DeclineOutlinedButton` (12) and `DeclineTextButton` (16) are separate instances with
         * separate indexes, but they render the same label.
         */
        val DeclineOutlinedButton: OfferButtonLambda = OfferButtonLambda(12)

        val ClarifiedButton: OfferButtonLambda = OfferButtonLambda(13)

        val WithdrawnButton: OfferButtonLambda = OfferButtonLambda(14)

        val ArchiveButton: OfferButtonLambda = OfferButtonLambda(15)

        val DeclineTextButton: OfferButtonLambda = OfferButtonLambda(16)

        val CancelButton: OfferButtonLambda = OfferButtonLambda(17)

        val CorrectedButton: OfferButtonLambda = OfferButtonLambda(18)

        val DismissButton: OfferButtonLambda = OfferButtonLambda(19)

        val OpenEmailDraftButton: OfferButtonLambda = OfferButtonLambda(20)

        val PractiseButton: OfferButtonLambda = OfferButtonLambda(21)

        val AcceptanceDraftButton: OfferButtonLambda = OfferButtonLambda(22)

        val ToldEmployerButton: OfferButtonLambda = OfferButtonLambda(23)

        val JobSwitchPlanButton: OfferButtonLambda = OfferButtonLambda(24)

        val UploadOfferHint: OfferButtonLambda = OfferButtonLambda(25)

        val PhotoHint: OfferButtonLambda = OfferButtonLambda(26)

        val ProvisionalLabel: OfferButtonLambda = OfferButtonLambda(27)

        val ReplyByHint: OfferButtonLambda = OfferButtonLambda(28)

        /**
         * Index 29 has no branch of its own and falls through to the `else` branch.
         */
        val HistoryHeader: OfferButtonLambda = OfferButtonLambda(29)
    }
}
