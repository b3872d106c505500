/*
 * Supplies the body of an offer card as a function object that Compose calls with a ColumnScope
 * and a Composer. The private kind field picks one of two layouts, and it is fixed by whichever
 * public constructor is used. Both layouts show a date field bound to the shared employerDate
 * state. Each action callback comes from OfferReplyOptions, JobStatusNotifier or DispatchLambda,
 * told apart by an integer code, and is built inside composer.cache so it is rebuilt only when its
 * keyed inputs change.
 */
package app.offers

import H0.u3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import app.journey.ui2.DispatchLambda
import app.journey.ui.ChipGroup
import app.journey.ui.DatePickers
import app.money.DateFormat
import app.meet.StateSetter
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.LocalDate

// kind 0 renders the rescue card, any other value the reply-by card.
class OfferActionsContent private constructor(
    val kind: Int,
    val onAction: (String) -> Unit,
    val offer: OfferDto,
    val page: OfferPage,
    val note: String?,
    val decision: OfferDecision,
    val locale: DateFormat,
    val employerDate: MutableState<LocalDate?>,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Sets kind to 0. The two public constructors take the same types, so Kotlin tells them apart
     * only by parameter order.
     */
    constructor(
        onAction: (String) -> Unit,
        offer: OfferDto,
        page: OfferPage,
        note: String?,
        decision: OfferDecision,
        locale: DateFormat,
        employerDate: MutableState<LocalDate?>,
    ) : this(0, onAction, offer, page, note, decision, locale, employerDate)

    /**
     * Sets kind to 1, which selects the else branch of invoke.
     */
    constructor(
        locale: DateFormat,
        page: OfferPage,
        onAction: (String) -> Unit,
        offer: OfferDto,
        employerDate: MutableState<LocalDate?>,
        note: String?,
        decision: OfferDecision,
    ) : this(1, onAction, offer, page, note, decision, locale, employerDate)

    override fun invoke(
        `$this$OcCard`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        when (kind) {
            0 -> {
                ChipGroup.SectionTitle("Rescue the offer", null, `$composer`, 6, 2)
                ChipGroup.SectionHint(
                    "Ask for an extension or a renewed offer. Only the employer's confirmation makes it valid again.",
                    null,
                    `$composer`,
                    6,
                    2,
                )
                // composer.cache returns the stored OfferReplyOptions and builds a new one only
                // when onAction changed or when offer or page is a different instance. An
                // unchanged card therefore keeps the same callback across recompositions.
                val onActionButton = `$composer`.cache(
                    `$composer`.changed(onAction) or `$composer`.changedInstance(offer) or `$composer`.changedInstance(page),
                ) {
                    OfferReplyOptions(onAction, offer, page, 1)
                }

                // Unlike the other calls in this branch, this one passes false rather than note ==
                // null as its third argument, so that argument does not depend on the note.
                u3_2.o(onActionButton, null, false, null, null, null, null, null, null, CardContent.rescueOfferLabel, `$composer`, 805306368, 510)

                // The JobStatusNotifier cache is keyed on decision alone. Code 1 separates this
                // callback from the codes 2 to 5 used elsewhere in this package.
                u3_2.o(
                    `$composer`.cache(`$composer`.changedInstance(decision)) { JobStatusNotifier(decision, 1) },
                    null,
                    note == null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CardContent.rescueDecisionLabel,
                    `$composer`,
                    805306368,
                    506,
                )

                // cache(false) never invalidates, so the StateSetter built with employerDate and
                // code 19 is created once and then reused.
                DatePickers.DateField(
                    "Employer confirmed until",
                    employerDate.value,
                    locale,
                    `$composer`.cache(false) { StateSetter(employerDate, 19) },
                    null,
                    false,
                    `$composer`,
                    3078,
                    48,
                )

                // The state is read once into a local so the null check, the smart cast and the
                // cache key all see the same value. For example, once a date is picked above,
                // employerDate becomes non-null and the next recomposition shows the
                // confirmed-until call. Picking a different date then rebuilds its DispatchLambda.
                val value = employerDate.value
                if (value != null) u3_2.o(
                    `$composer`.cache(`$composer`.changedInstance(decision) or `$composer`.changedInstance(value)) {
                        DispatchLambda(decision, 21, value)
                    },
                    null,
                    note == null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CardContent.confirmedUntilLabel,
                    `$composer`,
                    805306368,
                    506,
                )
            }

            else -> {
                ChipGroup.SectionTitle("Reply-by date", null, `$composer`, 6, 2)

                // Writes the same employerDate state as the rescue layout, but through a
                // StateSetter with code 20 instead of 19.
                DatePickers.DateField(
                    "Reply by",
                    employerDate.value,
                    locale,
                    `$composer`.cache(false) { StateSetter(employerDate, 20) },
                    null,
                    false,
                    `$composer`,
                    3078,
                    48,
                )

                Row {
                    // DispatchLambda receives the MutableState itself rather than its value. Its
                    // cache therefore keys only on decision, whereas the rescue branch also keys
                    // on the date.
                    u3_2.o(
                        `$composer`.cache(`$composer`.changedInstance(decision)) { DispatchLambda(decision, 22, employerDate) },
                        null,
                        note == null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        CardContent.saveReplyByLabel,
                        `$composer`,
                        805306368,
                        506,
                    )

                    u3_2.o(
                        `$composer`.cache(`$composer`.changedInstance(decision)) { JobStatusNotifier(decision, 2) },
                        null,
                        note == null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        CardContent.replyByDecisionLabel,
                        `$composer`,
                        805306368,
                        506,
                    )
                }

                // The reply-offer call is composed only when readinessStatus is not exactly
                // "expired". Any other value shows it, including one cased differently.
                if (page.readinessStatus != "expired") {
                    val acceptCallback = `$composer`.cache(
                        `$composer`.changed(onAction) or `$composer`.changedInstance(offer) or `$composer`.changedInstance(page),
                    ) {
                        OfferReplyOptions(onAction, offer, page, 2)
                    }
                    u3_2.o(acceptCallback, null, false, null, null, null, null, null, null, CardContent.replyOfferLabel, `$composer`, 805306368, 510)
                }
            }
        }
    }
}
