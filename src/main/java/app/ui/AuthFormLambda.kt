/*
 * Picks an action by kind: kinds 0, 1, 3 and unlisted values send "first: second" to one semantics
 * helper, kind 2 fills an Email.Config, and kinds 4 and 5 return AuthImpl's result.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import io.github.jan.supabase.auth.AuthImpl
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.Locale

class AuthFormLambda(val first: kotlin.String, val second: kotlin.String, val kind: kotlin.Int) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p: kotlin.Any?): kotlin.Any? {
        return when (kind) {
            0 -> { s1.u_2.e(p as SemanticsPropertyReceiver, "${first}: $second"); Unit }
            1 -> { s1.u_2.e(p as SemanticsPropertyReceiver, "${first}: $second"); Unit }
            // The email is trimmed and lowercased with Locale.ROOT, so " Ann " becomes "ann"; the
            // password stays as given.
            2 -> { (p as Email.Config).apply { email = first.trim().toString().lowercase(Locale.ROOT); password = second }; Unit }
            3 -> { s1.u_2.e(p as SemanticsPropertyReceiver, "${first}: $second"); Unit }
            4 -> { AuthImpl.b(first, second, p as I9.v_2) }
            5 -> { AuthImpl.c(first, second, p as I9.v_2) }
            else -> { s1.u_2.e(p as SemanticsPropertyReceiver, "${first}: $second"); Unit }
        }
    }
}
