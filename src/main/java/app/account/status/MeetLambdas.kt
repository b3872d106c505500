/*
 * Packs thirty one-argument lambda bodies into one class, and the constructor index picks which
 * body runs. The bodies include repeated g0.w_2 mappers and fixed-text calls to s1.u_2.e. Others
 * build meet and mentor routes, select ids from meeting rows, chat messages and bookings,
 * configure Supabase uploads and broadcasts, format bytes as hex, and hide contact numbers. The
 * index is the only state and never changes, so each instance always runs the same branch. It
 * expects an argument of that branch's type.
 */
package app.account.status

import app.meet.MeetFeature
import app.mentors.MentorsFeatureModule
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.mentors.Booking
import io.github.jan.supabase.realtime.BroadcastJoinConfig
import io.github.jan.supabase.storage.UploadOptionBuilder
import org.webrtc.SurfaceViewRenderer

/** Several one-argument lambdas sharing one class; [index] selects which body runs. */
internal class LambdaSubclass(private val index: Int) : (Any?) -> Any? {

    /**
     * Each branch casts p1 to the type it needs, so a mismatched argument throws
     * ClassCastException. Indexes 0 to 28 have their own bodies, and any other value, negative
     * ones included, falls to the Booking branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as g0.w_2
                // Indexes 0 to 5, 7 and 8 share this body: p1 only has to pass the cast, and the
                // result is built from g0.w_2.b.
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            1 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            2 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            3 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            4 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            5 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            6 -> {
                val entry: L5.o_2 = (p1 as L5.o_2)
                // Combines the two values with plus, so the result type follows the types of a.e
                // and b.
                return entry.a.e + entry.b
            }
            7 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            8 -> {
                p1 as g0.w_2
                return g0.d_2(q4.e5_2.a(g0.w_2.b))
            }
            9 -> {
                val items: UploadOptionBuilder = (p1 as UploadOptionBuilder)
                // With upsert off, Supabase Storage rejects an upload to an existing path instead
                // of overwriting it.
                items.upsert = false
                items.contentType = j7.d_2.a
                return Unit
            }
            10 -> {
                val items: Byte = (p1 as Byte)
                // Gives two zero-padded lowercase hex digits, and negative bytes print as
                // unsigned: 10 gives "0a", -1 gives "ff".
                return "%02x".format(items)
            }
            11 -> {
                p1 as String
                return Unit
            }
            12 -> {
                val entries: s1.k_2 = (p1 as s1.k_2)
                // Indexes 13, 19 and 23 do the same with other fixed texts.
                s1.u_2.e(entries, "6-digit code")
                return Unit
            }
            13 -> {
                val entries: s1.k_2 = (p1 as s1.k_2)
                s1.u_2.e(entries, "This interview is being recorded")
                return Unit
            }
            14 -> {
                val column: kotlin.collections.Map<*, *> = (p1 as kotlin.collections.Map<String, Any>)
                // A missing id key concatenates as null, giving "/meet/null/overview". An id of
                // "abc" gives "/meet/abc/overview".
                return WebRoute("/meet/" + column["id"] + "/overview", "Interview overview")
            }
            15 -> {
                val searchable: kotlin.collections.Map<*, *> = (p1 as kotlin.collections.Map<*, *>)
                return MeetFeature.route(searchable)
            }
            16 -> {
                val searchable: kotlin.collections.Map<*, *> = (p1 as kotlin.collections.Map<*, *>)
                return MeetFeature.route(searchable)
            }
            17 -> {
                val items: MeetingRow = (p1 as MeetingRow)
                return items.sessionId
            }
            18 -> {
                val items: MeetingRow = (p1 as MeetingRow)
                // Derives a second string from the same row, so session "s1" gives "p-s1".
                return "p-" + items.sessionId
            }
            19 -> {
                val entries: s1.k_2 = (p1 as s1.k_2)
                s1.u_2.e(entries, "Live captions. Open full transcript")
                return Unit
            }
            20 -> {
                val column: SurfaceViewRenderer = (p1 as SurfaceViewRenderer)
                // Frees the WebRTC renderer's drawing resources once the view is done.
                column.release()
                return Unit
            }
            21 -> {
                val entries: ChatMessage = (p1 as ChatMessage)
                return entries.id
            }
            22 -> {
                val entries: B7.s_2 = (p1 as B7.s_2)
                return entries.s
            }
            23 -> {
                val entries: s1.k_2 = (p1 as s1.k_2)
                s1.u_2.e(entries, "Microphone")
                return Unit
            }
            24 -> {
                val config: BroadcastJoinConfig = (p1 as BroadcastJoinConfig)
                // Disables echo of this client's own broadcasts and server acknowledgement of sent
                // broadcasts.
                config.receiveOwnBroadcasts = false
                config.acknowledgeBroadcasts = false
                return Unit
            }
            25 -> {
                val entries: I9.h_2 = (p1 as I9.h_2)
                entries.c = true
                return Unit
            }
            26 -> {
                // Masks a match that contains nine or more digits.
                val value: g9.j = (p1 as g9.j)
                val text = value.c()
                var digits: Int = 0
                for (i in text.indices)
                    if (text[i].isDigit())
                        // Counts Unicode digits anywhere in the text, ignoring separators. "+1 555
                        // 123 4567" has 11 and is hidden, while "room 12345" has 5 and is returned
                        // unchanged.
                        digits++
                return if (digits >= 9) "[contact hidden]" else value.c()
            }
            27 -> {
                val searchable: kotlin.collections.Map<*, *> = (p1 as kotlin.collections.Map<*, *>)
                return MentorsFeatureModule.route(searchable)
            }
            28 -> {
                val searchable: kotlin.collections.Map<*, *> = (p1 as kotlin.collections.Map<*, *>)
                return MentorsFeatureModule.route(searchable)
            }
            else -> {
                val queryDirty: Booking = (p1 as Booking)
                return queryDirty.start
            }
        }
    }
}
