/*
 * Each instance applies one fixed branch, picked by the case index given at construction, to its
 * single argument. The argument is cast to the type that branch expects, and the branch returns a
 * key string, an id, or Unit after a call. An argument of the wrong type throws
 * ClassCastException. Any index outside 0 to 28, negative ones included, falls through to
 * configuring an AuthConfig.
 */
package app.ui

import app.tortevan.SavedScenario
import app.ui3.Transitions
import io.github.jan.supabase.auth.AuthConfig
import io.github.jan.supabase.auth.FlowType
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute
import java.net.URLEncoder
import s1.k_2
import s1.u_2
import T0.M_2
import X.I_2
import X.n_2
import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.c_2

internal class KeyFactory(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val any: Any? = p1
        val it = any
        return when (caseIndex) {
            // Keys put a short prefix before the id, so a drive whose driveId is 7 gives "cd-7".
            0 -> "cd-${(it as Drive).driveId}"
            1 -> "rg-${(it as Registration).id}"
            2 -> "m-${(it as DriveMessage).id}"
            3 -> run {
                // The result is the entry's value, a space, and the humanized key in lower case;
                // the key must be a String or the cast fails.
                val (k, v) = it as Map.Entry<*, *>
                "$v ${ValueFormatter.humanize(k as String).lowercase()}"
            }
            4 -> run {
                val r = it as RosterRow
                "rs-${r.userId ?: r.emailMasked ?: r.name}"
            }
            5 -> "m-${(it as QbMerge).id}"
            6 -> "qb-${(it as QbItem).id}"
            7 -> { u_2.e(it as k_2, "Share questions with the community bank"); Unit }
            8 -> (it as CompareComp).competency
            9 -> (it as Member).userId
            10 -> { u_2.e(it as k_2, "QR code to verify this card"); Unit }
            11 -> { val b = it as M_2; b.g(180f); Unit }
            12 -> g9.o_2.a0(1, it as String).uppercase()
            13 -> (it as OrgCard).orgId
            14 -> run {
                // URLEncoder does form encoding, which turns spaces into "+". So "a b" becomes
                // "a+b" and then "a%20b". A literal plus was already encoded as %2B, so the
                // replace leaves it alone.
                val tail = URLEncoder.encode(it as String, "UTF-8").replace("+", "%20")
                "$tail"
            }
            15 -> "t-${(it as TalentCard).ref}"
            16 -> { u_2.e(it as k_2, "Only people open to work"); Unit }
            17 -> "u-${(it as UnlockedRow).candidate}"
            18 -> "cr-${(it as ContactRequest).id}"
            19 -> run {
                it as n_2
                Transitions.together(I_2.c(null, 0f, 3), I_2.d(null, 3))
            }
            20 -> { u_2.e(it as k_2, "Months until it lands"); Unit }
            21 -> (it as SavedScenario).id
            22 -> { u_2.d(it as k_2); Unit }
            23 -> { u_2.d(it as k_2); Unit }
            24 -> { u_2.d(it as k_2); Unit }
            25 -> { u_2.d(it as k_2); Unit }
            26 -> { it as Map<*, *>; PortfolioRoute }
            // This gives null instead of throwing when the value is not the narrower type.
            27 -> (it as b_2) as? c_2
            28 -> (it as B7.s_2).s
            else -> {
                val config = it as AuthConfig
                // Scheme and host together form the deep link that the sign-in flow returns to,
                // and PKCE selects the code-exchange flow.
                config.scheme = "onecareer"
                config.host = "auth-callback"
                config.flowType = FlowType.PKCE
                Unit
            }
        }
    }
}
