/*
 * Supplies one of two bodies, chosen by kind, as a function that Compose calls with a composer.
 * Kind 0 gives the offer's event history; any other kind gives the section drawn by
 * OfferScreens.OfferSection. In the history layout, each entry of page.events becomes one text
 * line built from its date, kind, message and amount. A hint is shown only when the list is empty.
 */
package app.offers

import H0.M7_2
import H0.b7_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.ChipGroup
import app.money.DateFormat
import app.money.DateUtils
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormatter

class OfferHistoryContent(
    val page: OfferPage,
    val locale: DateFormat,
    val kind: Int,
) : (
    Any?,
    Composer,
    Int,
) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: Any?,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        when (kind) {
            0 -> {
                ChipGroup.SectionTitle("History", null, `$composer`, 6, 2)
                if (page.events.isEmpty()) {
                    ChipGroup.SectionHint(
                        "Counter-offers, replies, resolutions and decisions appear here.",
                        null,
                        `$composer`,
                        6,
                        2,
                    )
                }
                for (event in page.events) {
                    val amount = event.amount

                    // Each optional part drops out on its own. The date is parsed from the first
                    // ten characters of event.at and is left empty if at is null or the parse
                    // yields null. Underscores in kind become spaces, and the amount is formatted
                    // in the offer's currency. For example, kind "counter_offer" with message
                    // "raised base" and no amount gives "<date> · counter offer: raised base".
                    // With no date, the line begins with the separator.
                    b7_2.b(
                        (DateUtils.parseLocalDate(event.at?.take(10))?.let { DateUtils.formatDate(it, locale) } ?: "") +
                            " · " +
                            event.kind.replace('_', ' ') +
                            (if (event.message != null) ": ".plus(event.message!!) else "") +
                            (if (amount != null) " (" + CurrencyFormatter.formatAmount(page.offer.currency, amount.toDouble()) + ")" else ""),
                        Modifier.padding(vertical = 2.dp),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`.consume(M7_2.a).l,
                        `$composer`,
                        48,
                        0,
                        65532,
                    )
                }
            }

            else -> OfferScreens.OfferSection(page, locale, `$composer`, 0)
        }
    }
}
