/*
 * Maps one untyped argument through one of many small branches picked by the fixed index, so a
 * single class can serve as many different one-argument lambdas. Each branch casts the argument to
 * the type it expects, so a wrong argument type throws ClassCastException. Some branches return a
 * derived value; others change the passed builder or config and yield Unit.
 */
package app.me

import H4.K6_2
import H4.M_2
import app.meet.MeetFeature
import app.menu.VisibleEntry
import app.util.coroutine.r_2
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetingRow
import io.github.jan.supabase.realtime.BroadcastJoinConfig
import io.github.jan.supabase.storage.UploadOptionBuilder
import org.webrtc.SurfaceViewRenderer
import r0.w_2
import Y7.e_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import D1.v_2
import i0.B_2
import kotlinx.serialization.json.JsonBuilder

/** Single-argument lambdas of the meet screens, chosen by [index]. */
class MeetingLambda(val index: Int) : (Any?) -> Any? {
    /**
     * Indexes 0 to 5 and 7 ignore the argument and give the same result, and any index above 28
     * makes the same call as 14, 27 and 28.
     */
    override fun invoke(a: Any?): Any? = when (index) {
        0 -> K6_2.a(w_2.b)
        1 -> K6_2.a(w_2.b)
        2 -> K6_2.a(w_2.b)
        3 -> K6_2.a(w_2.b)
        4 -> K6_2.a(w_2.b)
        5 -> K6_2.a(w_2.b)
        // Joins the entry id and label with no separator between them.
        6 -> (a as VisibleEntry).entry.id + a.label
        7 -> K6_2.a(w_2.b)
        8 -> {
            val b = a as UploadOptionBuilder
            // With upsert off, an upload to a path that already exists does not replace the stored
            // file.
            b.upsert = false
            b.contentType = e_2.a
        }
        // Formats one byte as two lower-case hex digits, e.g. 10 gives "0a" and -1 gives "ff",
        // since %x treats a negative Byte as unsigned.
        9 -> arrayOf((a as Byte).toByte()).let { "%02x".format(*it) }
        10 -> Unit
        11 -> v_2.e(a as SemanticsPropertyReceiver, "6-digit code")
        12 -> M_2.c(B_2.c(null, 0.0f, 3), B_2.d(null, 3))
        13 -> v_2.e(a as SemanticsPropertyReceiver, "This interview is being recorded")
        14 -> v_2.d(a as SemanticsPropertyReceiver)
        // Builds the route from the map's "id" entry, e.g. id 42 gives "/meet/42/overview".
        15 -> WebRoute("/meet/" + (a as Map<String, Any>)["id"] + "/overview", "Interview overview")
        16 -> MeetFeature.resolveRoute(a as Map<String, Any>)
        17 -> MeetFeature.resolveRoute(a as Map<String, Any>)
        18 -> (a as MeetingRow).sessionId
        // e.g. session id "abc" gives "p-abc".
        19 -> "p-" + (a as MeetingRow).sessionId
        20 -> v_2.e(a as SemanticsPropertyReceiver, "Live captions. Open full transcript")
        21 -> (a as SurfaceViewRenderer).release()
        22 -> (a as r_2).s
        23 -> (a as ChatMessage).id
        24 -> v_2.e(a as SemanticsPropertyReceiver, "Microphone")
        25 -> {
            val it = a as BroadcastJoinConfig
            // The client does not get its own broadcasts back, and sends do not wait for a server
            // acknowledgement.
            it.receiveOwnBroadcasts = false
            it.acknowledgeBroadcasts = false
        }
        26 -> {
            (a as JsonBuilder).c = true
        }
        27 -> v_2.d(a as SemanticsPropertyReceiver)
        28 -> v_2.d(a as SemanticsPropertyReceiver)
        else -> v_2.d(a as SemanticsPropertyReceiver)
    }
}
