/*
 * Runs one of many small actions chosen by kind. Each kind casts the argument to the one type it
 * expects, so a mismatched argument throws ClassCastException. Some kinds set accessibility
 * descriptions or configure Supabase auth, realtime and storage builders, and these return Unit.
 * Others return an edited copy of a state object, a message string or a Boolean.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.tortevan.formatCurrency
import com.fenlelix.onecareer.core.model.NotificationPrefs
import io.github.jan.supabase.auth.AuthImpl
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.user.UserUpdateBuilder
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresChangeFilter
import io.github.jan.supabase.storage.UploadOptionBuilder
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate

class UiActionLambda(
    val text: String?,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> {
            val r = p as JsonObject
            val er = getStringField("error", r)
            // The server's error string comes first, then unchanged, then reversal_sent_to_trust.
            // Only after those does text choose the outcome, so any text other than "uphold" reads
            // as a dismissal.
            if (er != null) er
            else if (getBooleanField("unchanged", r)) "Already decided."
            else if (getBooleanField("reversal_sent_to_trust", r)) "Saved. The earlier finding was reversed and Trust & Safety was told."
            else if (text == "uphold") "Upheld. The candidate can dispute it through Trust & Safety."
            else "Dismissed. It won't count against the candidate."
        }
        // Cases 1, 5, 6, 13, 17, 23 and 24 need non-null text; the !! throws NullPointerException
        // on null.
        1 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        // take caps the title at 120 characters, so a 150-character text keeps its first 120 and
        // shorter text passes whole; case 3 caps the note at 500.
        2 -> (p as FilterState).copy(title = text!!.take(120))
        3 -> (p as FilterState).copy(note = text!!.take(500))
        4 -> {
            val result = p as PathResult
            // Index 5 of the horizons is the five-year projection.
            "${result.name}: 5-year middle ${result.horizons.elementAt(5).p50.formatCurrency(text!!)}, stability ${result.stability}%"
        }
        5 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        6 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        7 -> {
            (p as OTP.Config).apply {
                email = text!!.trim().lowercase()
                createUser = false
            }
            Unit
        }
        8 -> {
            (p as UserUpdateBuilder).apply { password = text }
            Unit
        }
        9 -> {
            (p as PostgresChangeFilter).apply {
                table = "notifications"
                // Limits the realtime subscription to notification rows whose user_id equals text;
                // cases 25 and 26 do the same for calls, by callee_id and by caller_id.
                filter("user_id", FilterOperator.EQ, text!!)
            }
            Unit
        }
        10 -> {
            (p as UploadOptionBuilder).apply {
                // With upsert true the upload replaces an object already stored at the same path;
                // case 28 sets it false.
                upsert = true
                contentType = j7.n_2.a(text!!)
            }
            Unit
        }
        // Drops every item whose itemId equals text, duplicates included.
        11 -> (p as ResumeSection).copy(items = (p as ResumeSection).items.filterNot { it.itemId == text })
        12 -> (p as ResumeSection).copy(text = text)
        13 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        14 -> (p as NotificationPrefs).copy(notify = text)
        15 -> {
            val receiver = p as SemanticsPropertyReceiver
            // Cases 15, 18 and 19 leave the description unset when text is null instead of
            // throwing.
            if (text != null) receiver.contentDescription = text
            Unit
        }
        // Builds a key such as "row-Jobs" followed by the digits of the entry id's hash code.
        16 -> { val vm = p as VisibleEntry; "$text-${vm.label}${vm.entry.id.hashCode()}" }
        17 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        18 -> {
            val receiver = p as SemanticsPropertyReceiver
            if (text != null) receiver.contentDescription = text
            Unit
        }
        19 -> {
            val receiver = p as SemanticsPropertyReceiver
            if (text != null) receiver.contentDescription = text
            Unit
        }
        20 -> {
            val b = p as AppDetail
            // The status is always replaced. appliedOn becomes today's date in yyyy-MM-dd form
            // only when the new status is "applied"; otherwise the old value is kept.
            b.copy(app = b.app.copy(status = text!!, appliedOn = if (text == "applied") LocalDate.now().toString() else b.app.appliedOn))
        }
        21 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Time left: $text"
            s1.u_2.f(receiver)
            Unit
        }
        // Returns a Boolean, true when the pending save's item equals text, so this kind works as
        // a match test.
        22 -> (p as PendingSave).item == text
        23 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        24 -> {
            (p as SemanticsPropertyReceiver).contentDescription = text!!
            Unit
        }
        25 -> {
            (p as PostgresChangeFilter).apply {
                table = "calls"
                filter("callee_id", FilterOperator.EQ, text!!)
            }
            Unit
        }
        26 -> {
            (p as PostgresChangeFilter).apply {
                table = "calls"
                filter("caller_id", FilterOperator.EQ, text!!)
            }
            Unit
        }
        27 -> {
            (p as SemanticsPropertyReceiver).contentDescription = "Answer call from $text"
            Unit
        }
        28 -> {
            (p as UploadOptionBuilder).apply {
                upsert = false
                contentType = j7.n_2.a(text!!)
            }
            Unit
        }
        else -> AuthImpl.a(text, p as I9.v_2)
    }
}
