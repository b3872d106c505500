/*
 * Serves as one general callback whose behaviour is chosen by kind. invoke casts arg to the type
 * that kind expects, so passing the wrong type throws ClassCastException. Kinds 0, 1, 4 and 5
 * behave the same way. Kinds 2 and 3 return whatever the AuthImpl members return, while every
 * other branch returns Unit.
 */
package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import io.github.jan.supabase.auth.AuthImpl
import io.github.jan.supabase.auth.providers.builtin.Email
import network.RequestBuilder

/**
 * Shared callback picked by [kind]: a "first: second" semantics description,
 * the AuthImpl request builders, or the email sign-in config (trimmed, lower-cased email).
 */
class EmailAuthAction(
    val first: String,
    val second: String,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = "$first: $second"
                Unit
            }
            1 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = "$first: $second"
                Unit
            }
            2 -> {
                val builder = arg as RequestBuilder
                // first, second and the builder are passed on unchanged, and the result is
                // returned to the caller as it is.
                AuthImpl.b(first, second, builder)
            }
            3 -> {
                val builder = arg as RequestBuilder
                AuthImpl.c(first, second, builder)
            }
            4 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = "$first: $second"
                Unit
            }
            5 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = "$first: $second"
                Unit
            }
            else -> {
                val config = arg as Email.Config
                config.email = first.trim().lowercase()
                config.password = second
                Unit
            }
        }
    }
}
