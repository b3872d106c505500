/*
 * One function object serves many mappings, and the kind fixed at construction picks the branch.
 * invoke casts its argument to the type that branch expects, so a mismatched argument throws
 * ClassCastException. Kinds 0–3 and 11–15 read an id or field, and 4–7 format comparison cells
 * with one shared placeholder for missing data. Kinds 8–10 turn deep-link parameters into offer
 * routes. Any other kind sets a signature pad's content description.
 */
package app.mentors

import android.graphics.pdf.PdfRenderer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.offers.CompareInput
import app.offers.OfferItem
import app.offers.OfferRow
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.OffersRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute
import kotlin.math.roundToInt
import androidx.compose.ui.semantics.contentDescription

// Shared one-argument mappers (list keys, comparison cells, deep-link routes), picked by [kind].
internal class OfferFieldMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * Covers the unchecked Map<String, String> casts in kinds 8–10.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Booking).id
        1 -> (p1 as Mentor).userId
        2 -> (p1 as AppNotification).id
        3 -> (p1 as PdfRenderer).pageCount
        4 -> {
            val row = p1 as CompareInput
            val total = (row.fixed ?: 0.0) + (row.variable ?: 0.0)
            // Example: fixed 80000 and variable 20000 give "20%". If both are null or zero, total
            // is 0, so the placeholder is shown.
            val percent = if (total > 0.0) ((row.variable ?: 0.0) / total * 100).roundToInt() else null
            percent?.let { "$it%" } ?: "\u2014"
        }
        5 -> (p1 as CompareInput).noticeDays?.let { "$it days" } ?: "\u2014"
        6 -> {
            val row = p1 as CompareInput
            val bondMonths = row.bondMonths
            // A positive bond counts as one extra flag. Example: redFlags 2 and bondMonths 12 give
            // "3 (bond 12 mo)"; a bond of 0 or null adds nothing.
            val count = row.redFlags + (if (bondMonths != null && bondMonths > 0) 1 else 0)
            if (count == 0) {
                "None"
            } else {
                "$count" + (if (bondMonths != null && bondMonths > 0) " (bond $bondMonths mo)" else "")
            }
        }
        // Example: a score of 86.6 rounds to "87/100".
        7 -> (p1 as CompareInput).score?.let { "${it.roundToInt()}/100" } ?: "\u2014"
        8 -> {
            val params = p1 as Map<String, String>
            // Opens the offers list unless add=1 or a non-blank application is present. With add=1
            // alone, AddOfferRoute receives null.
            if (params["add"] != "1" && params["application"].isNullOrBlank()) {
                OffersRoute
            } else {
                AddOfferRoute(params["application"])
            }
        }
        9 -> {
            val params = p1 as Map<String, String>
            // getValue throws NoSuchElementException if the link has no id; tab may be null.
            OfferRoute(params.getValue("id"), params["tab"])
        }
        10 -> SignOfferRoute((p1 as Map<String, String>).getValue("id"))
        11 -> (p1 as OfferRow).offer.id
        12 -> (p1 as OfferRow).offer.id
        13 -> (p1 as OfferRow).offer.id
        14 -> (p1 as OfferRow).offer.company
        15 -> (p1 as OfferItem).key
        else -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Signature pad. Draw your signature with your finger."
            // The branch works only through the receiver's side effect, so it returns Unit.
            Unit
        }
    }
}
