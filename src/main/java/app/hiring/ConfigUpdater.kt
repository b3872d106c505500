/*
 * Applies one stored string to its argument in the way chosen by kind. Copy branches return a new
 * form state, resume section or preferences object. Builder branches set fields on Supabase OTP,
 * user update, realtime filter or upload option builders, or on a semantics receiver, and return
 * Unit. Each branch casts its argument, so a kind paired with the wrong argument type throws
 * ClassCastException.
 */
package app.hiring

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.fenlelix.onecareer.core.model.NotificationPrefs
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.user.UserUpdateBuilder
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresChangeFilter
import io.github.jan.supabase.storage.UploadOptionBuilder

class ConfigUpdater(
    private val value: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (this.kind) {
            0-> (o as CandidateFormState).copy(title = V9.q_2.b0(120, this.value))
            1-> (o as CandidateFormState).copy(note = V9.q_2.b0(500, this.value))
            2-> {
                (o as OTP.Config)
                    .apply {
                        email = this@ConfigUpdater.value.trim().lowercase()
                        createUser = false
                    }
                Unit
            }
            3-> {
                (o as UserUpdateBuilder).apply { password = this@ConfigUpdater.value }
                Unit
            }
            4-> {
                (o as PostgresChangeFilter).apply {
                    table = "notifications"
                    // Limits realtime changes on notifications to rows whose user_id equals the
                    // stored value.
                    filter("user_id", FilterOperator.EQ, this@ConfigUpdater.value)
                }
                Unit
            }
            // Builds text of the form "Name: 5-year middle <formatted date>, stability 80%", with
            // the stored value passed to the formatter as its second argument.
            5 ->
                (o as PathResult).let {
                    "${it.name}: 5-year middle ${
                        DateFormatter.format(it.horizons.get(5).p50, this.value)
                    }, " +
                        "stability ${it.stability}%"
                }
            6, 7, 12 -> {
                (o as SemanticsPropertyReceiver).also {
                    D1.v_2.e(
                        it,
                        this.value,
                    )
                }
                Unit
            }
            8 -> {
                (o as UploadOptionBuilder).apply {
                    // With upsert enabled, an upload to a path that already holds a file replaces
                    // it rather than failing.
                    upsert = true
                    contentType = Y7.o_2.a(this@ConfigUpdater.value)
                }
                Unit
            }
            9 -> {
                (o as SemanticsPropertyReceiver).also {
                    D1.v_2.e(it, "Invite link ${this.value}")
                }
                Unit
            }
            // Drops every item whose id equals the stored value, and when none match the copy has
            // the same items.
            10 -> (o as ResumeSection).copy(items = (o as ResumeSection).items.filter { it.id != this.value })
            11 -> (o as ResumeSection).copy(text = this.value)
            13 -> {
                (o as SemanticsPropertyReceiver).also {
                    val v = this.value ?: return@also
                    D1.v_2.e(it, v)
                }
                Unit
            }
            else -> (o as NotificationPrefs).copy(value = this.value)
        }
}
