/*
 * Turns one untyped argument into a result chosen by the constructor's integer variant. Some
 * variants pass the argument to D1.v_2 and return Unit, some clean text, some read an id or label
 * from a model, and the rest build navigation routes from a map of string arguments, filling in
 * defaults.
 */
package app.certify.ui2

import app.coach.CoachEntry
import app.contacts.Contact
import app.profile.ProfileItem
import app.references.Reference
import com.fenlelix.onecareer.core.nav.CoachTab
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import com.fenlelix.onecareer.feature.coach.PastNegotiation
import com.fenlelix.onecareer.feature.contacts.ContactsRoute
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.credits.CreditsRoute

/**
 * Shared one-argument lambdas: semantics blocks, text cleaners, list keys and route
 * factories built from navigation arguments. [variant] selects the body.
 */
class RouteMapper(private val variant: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (variant) {
        0, 1, 6, 11, 13, 17, 18 -> {
            D1.v_2.d(arg as D1.k_2)
            Unit
        }
        2, 3, 4 -> TextCleaner.clean(arg as String)
        5 -> TextCleaner.cleanLine(arg as String)
        7 -> CoachTab
        8 -> {
            val args = arg as Map<String, Any?>
            // A missing or null mode falls back to general, while q stays null when absent.
            val mode = args["mode"] as String? ?: "general"
            val query = args["q"] as String?
            val thread = args["thread"] as String?
            // Only thread ids of at least 32 characters are accepted.
            CoachChatRoute(mode, query, if (thread != null && thread.length >= 32) thread else null)
        }
        9 -> {
            val args = arg as Map<String, Any?>
            val offer = args["offer"] as String?
            NegotiateRoute(offer, if (args["kind"] == "raise") "raise" else "offer")
        }
        10 -> (arg as CoachEntry).id
        12, 14, 15, 16 -> {
            D1.v_2.f(arg as D1.k_2, 0)
            Unit
        }
        // A null overall score shows an en dash.
        19 -> (arg as PastNegotiation).overall?.toString() ?: "\u2013"
        20 -> {
            val args = arg as Map<String, Any?>
            ContactsRoute(args["tab"] as String? ?: "contacts")
        }
        21 -> ContactsRoute("references")
        22, 25 -> (arg as Contact).id
        // Reference 7 becomes the key ref-7.
        23 -> "ref-${(arg as Reference).id}"
        24 -> (arg as ProfileItem).id
        26 -> {
            val args = arg as Map<String, Any?>
            GarveNexRoute(true, args["application"] as String?)
        }
        27 -> {
            val args = arg as Map<String, Any?>
            // getValue throws NoSuchElementException when id is absent, unlike the nullable
            // lookups elsewhere.
            CoverLetterRoute(args.getValue("id") as String)
        }
        28 -> {
            val args = arg as Map<String, Any?>
            // {paid=1} gives balance, {tab=plans, paid=1} gives plans, and {} gives a null tab.
            val requested = args["tab"] as String?
            // Without an explicit tab, a "paid" marker opens the balance tab.
            CreditsRoute(requested ?: if (args["paid"] != null) "balance" else null)
        }
        else -> CreditsRoute("plans")
    }
}
