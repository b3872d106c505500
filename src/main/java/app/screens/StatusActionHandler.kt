/*
 * StatusActionHandler is a one-argument function whose caseIndex picks a branch and whose single
 * captured string, text, feeds every branch. Most branches cast the argument to a
 * SemanticsPropertyReceiver, apply D1.v_2 calls using text and return Unit. The others build a
 * list key, copy UI state with text applied, set up upload options or realtime filters on calls,
 * pass text on to auth and API helpers, or turn a JSON reply into a user message. Branches that
 * configure their argument return Unit; the rest return the computed value.
 */
package app.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.assess.PendingSave
import app.campaigns.JsonFields
import app.idcard.WizardUi
import app.menu.VisibleEntry
import feature.applications.ui.AppDetail
import io.github.jan.supabase.auth.AuthImpl
import io.github.jan.supabase.auth.AuthenticatedSupabaseApiKt
import io.github.jan.supabase.network.SupabaseApiKt
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresChangeFilter
import io.github.jan.supabase.storage.UploadOptionBuilder
import java.time.LocalDate
import java.util.Locale

class StatusActionHandler(
    private val text: String,
    private val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * The argument's expected type differs by branch; passing the wrong type for a caseIndex
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val entry = value as VisibleEntry
                // No separator sits between the label and the hash, so text "nav", label "Home"
                // and hash 123 give "nav-Home123".
                return text + "-" + entry.label + entry.item.key.hashCode()
            }
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                D1.v_2.h(receiver, 5)
                return Unit
            }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                if (text != null) {
                    D1.v_2.e(receiver, text)
                }
                return Unit
            }
            3 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            4 -> {
                val receiver = value as SemanticsPropertyReceiver
                // A label of "Save" becomes "Save, working".
                D1.v_2.e(receiver, "$text, working")
                return Unit
            }
            5 -> {
                val receiver = value as SemanticsPropertyReceiver
                if (text != null) {
                    D1.v_2.e(receiver, text)
                }
                return Unit
            }
            6 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            7 -> {
                val detail = value as AppDetail
                // Only the exact status "applied" stamps today's ISO date from LocalDate.now();
                // any other status keeps the previous appliedOn, even when moving away from
                // applied.
                return detail.copy(
                    app = detail.app.copy(
                        status = text,
                        appliedOn = if ((text == "applied")) {
                            LocalDate.now().toString()
                        } else {
                            detail.app.appliedOn
                        }
                    )
                )
            }
            8 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, "Time left: " + text)
                D1.v_2.f(receiver, 0)
                return Unit
            }
            9 -> {
                val save = value as PendingSave
                // Returns a Boolean that is true when the pending save's item equals text.
                return save.item == text
            }
            10 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            12 -> {
                val filter = value as PostgresChangeFilter
                // Restricts change events to calls rows whose callee_id equals text; case 13 does
                // the same for caller_id.
                filter.table = "calls"
                filter.filter("callee_id", FilterOperator.EQ, text)
                return Unit
            }
            13 -> {
                val filter = value as PostgresChangeFilter
                filter.table = "calls"
                filter.filter("caller_id", FilterOperator.EQ, text)
                return Unit
            }
            14 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, "Answer call from " + text)
                return Unit
            }
            15 -> {
                val builder = value as UploadOptionBuilder
                // With upsert false the upload does not replace an existing object at that path;
                // the content type is taken from Y7.o_2.a(text).
                builder.upsert = false
                builder.contentType = Y7.o_2.a(text)
                return Unit
            }
            16 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, "ID status: " + text)
                return Unit
            }
            17 -> {
                val wizard = value as WizardUi
                // Uppercases first and then keeps only letters, so "in-d" becomes "IND" before
                // V9.q_2.b0 with 2 sets the nationality.
                val charArray = text.uppercase(Locale.ROOT)
                val builder = StringBuilder()
                val length = charArray.length
                var i = 0
                while (i < length) {
                    var char = charArray[i]
                    if (Character.isLetter(char)) {
                        builder.append(char)
                    }
                    i++
                }
                return wizard.copy(nationality = V9.q_2.b0(2, builder.toString()))
            }
            18 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            19 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
            20 -> {
                // Cases 20 to 24 only forward text and the argument to the auth and API helpers
                // and return their results unchanged.
                return AuthImpl.a(text, value as za.v_2)
            }
            21 -> {
                return AuthImpl.d(text, value as za.v_2)
            }
            22 -> {
                return AuthImpl.e(text, value as za.v_2)
            }
            23 -> {
                return AuthenticatedSupabaseApiKt.a(text, value as String)
            }
            24 -> {
                return SupabaseApiKt.a(text, value as String)
            }
            25 -> {
                val builder = value as UploadOptionBuilder
                builder.upsert = false
                // Same upload setup as case 15.
                builder.contentType = Y7.o_2.a(text)
                return Unit
            }
            26 -> {
                val receiver = value as SemanticsPropertyReceiver
                // A null text yields "Couldn't sync. " with a trailing space.
                D1.v_2.e(receiver, "Couldn't sync. " + (if ((text == null)) "" else text))
                return Unit
            }
            27 -> {
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, "Call status: " + text)
                return Unit
            }
            28 -> {
                val message = value as kotlinx.serialization.json.c_2
                // Checks run in order: an error string wins, then the unchanged flag, then the
                // reversal flag, and only then the decision in text. For example, a reply with
                // none of these fields and text "dismiss" gives the dismissed message.
                return if (JsonFields.stringOrNull("error", message) != null) {
                    JsonFields.stringOrNull("error", message)
                }else if (JsonFields.isTrue("unchanged", message)) {
                    "Already decided."
                }else if (JsonFields.isTrue("reversal_sent_to_trust", message)) {
                    "Saved. The earlier finding was reversed and Trust & Safety was told."
                }else if ((text == "uphold")) {
                    "Upheld. The candidate can dispute it through Trust & Safety."
                }else {
                    "Dismissed. It won't count against the candidate."
                }
            }
            else -> {
                // Any caseIndex above 28 sets text as-is.
                val receiver = value as SemanticsPropertyReceiver
                D1.v_2.e(receiver, text)
                return Unit
            }
        }
    }
}
