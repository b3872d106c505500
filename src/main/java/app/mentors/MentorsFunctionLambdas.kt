/*
 * Runs many small callbacks through one function class. The kind passed at construction picks a
 * branch of invoke, which casts its argument to the type that branch expects and returns a value
 * or Unit. An argument of the wrong type throws ClassCastException, and any kind outside 0 to 28
 * runs the last branch. Branches cover masking contact details, building routes from link
 * parameters, list keys, auth setup and offer-comparison text.
 */
package app.mentors

import android.graphics.pdf.PdfRenderer
import app.offers.CompareInput
import app.offers.OfferRow
import app.offers.Scored
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.OffersRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute
import io.github.jan.supabase.auth.AuthConfig
import io.github.jan.supabase.auth.FlowType
import kotlin.math.roundToInt

internal class MentorsFunctionLambdas(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        val unit = Unit
        return when (kind) {
        // Masks a regex match once it holds at least nine digits. "123-456-7890" has ten digits
        // and becomes "[contact hidden]", while "555 1234" has seven and stays as it is.
        0 -> {
            val m = it as MatchResult
            if (m.value.filter { it.isDigit() }.length >= 9) {
                "[contact hidden]"
            } else {
                m.value
            }
        }
        1 -> MentorsFeature.routeFromParams(it as Map<String, String?>)
        2 -> MentorsFeature.routeFromParams(it as Map<String, String?>)
        3 -> (it as Booking).start
        4 -> (it as Booking).id
        5 -> (it as Mentor).userId
        6 -> {
            (it as AuthConfig).scheme = "onecareer"
            it.host = "auth-callback"
            it.flowType = FlowType.PKCE
            unit
        }
        7 -> {
            val timeout = it as N7.V_2
            N7.V_2.a(15_000L)
            timeout.b = 15_000L
            N7.V_2.a(90_000L)
            timeout.c = 90_000L
            N7.V_2.a(120_000L)
            timeout.a = 120_000L
            unit
        }
        8 -> {
            (it as H7.e_2).a(N7.Y_2.b, MentorsFunctionLambdas(7))
            unit
        }
        9 -> (it as AppNotification).id
        10 -> {
            D1.v_2.e(it as D1.k_2, "Takes the photo automatically when the guide is green")
            unit
        }
        11 -> {
            D1.v_2.d(it as D1.k_2)
            unit
        }
        12 -> {
            D1.v_2.d(it as D1.k_2)
            unit
        }
        13 -> {
            D1.v_2.d(it as D1.k_2)
            unit
        }
        14 -> (it as PdfRenderer).pageCount
        // Gives the variable share of total pay, rounded, with a missing part counted as zero.
        // Fixed 80 and variable 20 give "20%". A total of zero or below shows an em dash.
        15 -> {
            val input = it as CompareInput
            val total = (input.fixed ?: 0.0) + (input.variable ?: 0.0)
            (if (total > 0) ((input.variable ?: 0.0) / total * 100).roundToInt() else null)?.let { "$it%" } ?: "\u2014"
        }
        // Notice of 30 gives "30 days". A missing notice period shows an em dash.
        16 -> (it as CompareInput).noticeDays?.let { "$it days" } ?: "\u2014"
        17 -> {
            val input = it as CompareInput
            // A bond longer than zero months adds one flag. Two red flags with a 6-month bond give
            // "3 (bond 6 mo)", and no flags with no bond give "None".
            val flags = input.redFlags + if ((input.bondMonths ?: 0) > 0) 1 else 0
            if (flags == 0) "None" else "$flags${input.bondMonths?.takeIf { it > 0 }?.let { " (bond $it mo)" }.orEmpty()}"
        }
        // A score of 72.6 rounds to "73/100". No score shows an em dash.
        18 -> (it as CompareInput).score?.let { "${it.roundToInt()}/100" } ?: "\u2014"
        19 -> {
            val params = it as Map<String, String?>
            // Opens the add form when add=1 or application is non-blank, passing application on
            // even when it is null. Otherwise it opens the offers list.
            if (params["add"] == "1" || !params["application"].isNullOrBlank()) {
                AddOfferRoute(params["application"])
            } else {
                OffersRoute
            }
        }
        20 -> {
            val params = it as Map<String, String?>
            // getValue throws NoSuchElementException when the link has no id. The tab may be null.
            OfferRoute(params.getValue("id"), params["tab"])
        }
        // The same rule holds here: a missing id throws.
        21 -> SignOfferRoute((it as Map<String, String?>).getValue("id"))
        // Kinds 22 to 24 all key offer rows by the offer id.
        22 -> (it as OfferRow).offer.id
        23 -> (it as OfferRow).offer.id
        24 -> (it as OfferRow).offer.id
        25 -> (it as OfferRow).offer.company
        26 -> (it as Scored).company
        27 -> {
            D1.v_2.e(it as D1.k_2, "Signature pad. Draw your signature with your finger.")
            unit
        }
        28 -> {
            val json = it as za.h_2
            json.c = true
            json.d = true
            unit
        }
        else -> {
            val json = it as za.h_2
            json.c = true
            json.b = false
            json.g = true
            json.d = true
            json.a = true
            unit
        }
        }
    }
}
