/*
 * Maps one argument to a list key, label, route, text or semantics change, depending on a fixed
 * integer kind, so one class can serve many call sites. Each branch first casts its argument to
 * the type that kind expects, and a value of another type throws ClassCastException. Key branches
 * put a short tag before the item id. Semantics and graphics-layer branches change their receiver
 * in place and return Unit.
 */
package app.hiring

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import app.tortevan.PathItem
import com.fenlelix.onecareer.feature.org.OrgAnalyticsRoute
import com.fenlelix.onecareer.feature.org.OrgStaffCardRoute
import java.net.URLEncoder
import java.util.Locale

// Item keys, labels, routes and semantics used by the org screens, chosen by kind.
private class OrgLabelMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
            // The map is only type-checked, and the same route object is returned whatever the map
            // holds.
            p1 as Map<*, *>
            OrgStaffCardRoute
            }
            1 -> {
            p1 as Map<*, *>
            OrgAnalyticsRoute
            }
            2 -> {
            p1 as NextInterview
            "u-" + p1.id
            }
            3 -> {
            // The label is the pair's first element, and a first element that is not a
            // CharSequence throws.
            p1 as Pair<*, *>
            p1.first as CharSequence
            }
            4 -> {
            p1 as SemanticsPropertyReceiver
            p1.heading()
            Unit
            }
            5 -> {
            p1 as CheckinState
            "c-" + p1.id
            }
            6 -> {
            p1 as Referral
            "r-" + p1.id
            }
            7 -> {
            p1 as Drive2
            "d-" + p1.id
            }
            8 -> {
            p1 as Drive2
            "cd-" + p1.id
            }
            9 -> {
            p1 as Registration
            "rg-" + p1.id
            }
            10 -> {
            p1 as DriveMessage
            "m-" + p1.id
            }
            11 -> {
            p1 as Map.Entry<*, *>
            // The label is always lowercased after capitalizeLabel runs, and the entry's value
            // comes first, so an entry with value 3 yields "3 " followed by that label.
            val k = DisplayUtils.capitalizeLabel(p1.key as String).lowercase(Locale.ROOT)
            "" + p1.value + " " + k
            }
            12 -> {
            // The key takes the first non-null of userId, emailMasked and name, so rows without a
            // user id still get a key.
            p1 as RosterRow
            "rs-" + (p1.userId ?: p1.emailMasked ?: p1.name)
            }
            13 -> {
            p1 as QbMerge
            "m-" + p1.id
            }
            14 -> {
            p1 as QbItem
            "qb-" + p1.id
            }
            15 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = "Share questions with the community bank"
            Unit
            }
            16 -> {
            p1 as Member
            p1.id
            }
            17 -> {
            p1 as StaffItem
            p1.id
            }
            18 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = "QR code to verify this card"
            Unit
            }
            19 -> {
            p1 as GraphicsLayerScope
            // Rotating by 180 degrees draws the content upside down.
            p1.rotationZ = 180f
            Unit
            }
            20 -> {
            (p1 as String).take(1).uppercase(Locale.ROOT)
            }
            21 -> {
            p1 as LabelItem
            p1.id
            }
            22 -> {
            // URLEncoder uses form encoding and turns spaces into "+". Replacing those with %20
            // gives "a b" as "a%20b". A literal plus is already encoded as %2B, so the replacement
            // leaves it alone.
            val encoded = URLEncoder.encode(p1 as String, "UTF-8")
            encoded.replace("+", "%20")
            }
            23 -> {
            p1 as TalentProfile
            "t-" + p1.id
            }
            24 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = "Only people open to work"
            Unit
            }
            25 -> {
            p1 as UserRow
            "u-" + p1.id
            }
            26 -> {
            p1 as ContactRequest
            "cr-" + p1.id
            }
            27 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = "Months until it lands"
            Unit
            }
            28 -> {
            p1 as PathItem
            p1.id
            }
            else -> {
            // Any kind above 28 marks its receiver as a heading, the same as kind 4.
            p1 as SemanticsPropertyReceiver
            p1.heading()
            Unit
            }
        }
    }
}
