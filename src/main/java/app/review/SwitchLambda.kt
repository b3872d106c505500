/*
 * Runs one of many unrelated single-argument bodies, chosen by caseIndex. Each body casts captured
 * and o1 to the types it expects, so a mismatched pair fails with ClassCastException. Cases 0 to 4
 * sit in a first when, which falls through to a second when for the rest. That second when's else
 * branch takes every unmatched index, including negatives and anything above 28. Most bodies
 * update view-model state, pass a built string to D1.v_2.e, or add rows to a LazyListScope, then
 * return Unit. A few return a value instead: a key, a copied WizardUi, a Boolean, a String, an
 * EmptyCallback or a DisposeLambda.
 */
package app.review

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewModelScope
import app.actions.IndexedContentType
import app.capture.AlarmSettings
import app.career.CareerSection
import app.effects.DisposeLambda
import app.feature.lists.ListItemContent
import app.guide.GuideTextHolder
import app.hiring.CollegeViewModel
import app.hiring.CompareComposables
import app.hiring.CompareSections
import app.hiring.CompareSummary
import app.hiring.KeyFactory
import app.hiring.KeyedItems
import app.hiring.SelectableOption
import app.home.DashboardViewModel
import app.home.EmptyCallback
import app.home.ui.JobFilterState
import app.home.ui.JobSearchViewModel
import app.idcard.WizardUi
import app.input.InputViewModel
import app.journey.ui2.AttachmentFile
import app.journey.ui2.GuideNote
import app.journey.ui2.IndexedListAccessor
import app.journey.ui2.LifePathLabels
import app.lists.ListRowContent
import app.meet.MeetComposables
import app.meet.MeetSignalMonitor
import app.meet.MeetUi
import app.screens.ActivityType
import app.screens.CancelAccountDeletionContinuation
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeMapPrompt
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorSearchViewModel
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.github.jan.supabase.storage.StorageImpl
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.github.jan.supabase.storage.resumable.ResumableCacheEntry
import io.github.jan.supabase.storage.resumable.ResumableClientImpl
import java.time.YearMonth
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Merged single-argument lambdas; [caseIndex] selects the body that runs on [captured]. */
class SwitchLambda(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        when (caseIndex) {
            0 -> { val s: String = o1 as String
                val c = CompanyTypeProfile.findByValue(s)
                val t = captured as ReviewViewModel
                // Only a change of kind resets anything: a fresh ExploreUiState is built from c
                // and the current query, then load(0, false) refetches. Picking the same kind
                // again does nothing.
                if (c != t.state.value.kind) { t.state.update { ExploreUiState(c, it.query) }; t.load(0, false) }
                return Unit
            }
            1 -> { val s: String = o1 as String
                val ps = captured as PublicProfileViewModel
                // A blank string such as "  " becomes a null industry. The state is rebuilt
                // keeping only the query, and load(1, false) runs every time, even when the value
                // is unchanged.
                val industry = s.takeIf { v -> v.isNotBlank() }
                ps.state.update { PublicProfileState(industry = industry, query = it.query) }
                ps.load(1, false)
                return kotlin.Unit
            }
            // Returns the key of the section item at position o1.
            2 -> return (captured as CareerSection).items[o1 as Int].key
            3 -> { (captured as JobSearchViewModel).applyFilter(o1 as JobFilterState); return kotlin.Unit }
            // Calls refresh(false) and returns a new EmptyCallback rather than Unit.
            4 -> { (captured as DashboardViewModel).refresh(false); return EmptyCallback() }
        }
        when (caseIndex) {
            5 -> {
                val r = o1 as e1.N_2
                // The captured State must hold a Number, which is converted to Float before being
                // passed to r.g.
                r.g(((captured as State<*>).value as Number).toFloat())
                r.d(r.g0.c() * 12f)
                return kotlin.Unit // graphicsLayer {...}
            }
            6 -> {
                val s = captured as JsonObject?
                val i = o1 as WizardUi
                // Yields null when the object, the key or a primitive value is missing, or when
                // the value is JSON null.
                val code = (s?.get("code") as? JsonPrimitive)?.contentOrNull
                // Empty text and the literal text "null" are also treated as absent. So
                // {"code":"null"} copies in "", while {"code":"A7"} copies in "A7".
                return i.copy(code = if (code != null && code.isNotEmpty() && code != "null") code else "")
            }
            7 -> {
                val s = captured as GuideTextHolder
                val n = o1 as SemanticsPropertyReceiver
                // Produces text such as "Role: Analyst".
                D1.v_2.e(n, s.label + ": " + s.value)
                return kotlin.Unit // semantics
            }
            8 -> {
                val s = captured as YearMonth
                val p = o1 as SemanticsPropertyReceiver
                // monthValue is 1-based, so one is subtracted before indexing monthNames; March
                // reads index 2.
                D1.v_2.e(p, "Month: " + LifePathLabels.monthNames.get(s.monthValue - 1) + " " + s.year)
                return kotlin.Unit // semantics
            }
            9 -> {
                val n = captured as AttachmentFile
                val l = o1 as UploadOptionBuilder
                // upsert is turned off for this upload, and the content type is derived from the
                // file's mimeType.
                l.upsert = false
                l.contentType = Y7.o_2.a(n.mimeType)
                return kotlin.Unit
            }
            10 -> {
                val u = captured as JourneyRow
                val r = o1 as SemanticsPropertyReceiver
                // If pct is fractional, toInt drops the fraction, so 66.7 reads as "66 percent".
                D1.v_2.e(r, u.progress.pct.toInt().toString() + " percent of required milestones done")
                return kotlin.Unit // semantics
            }
            11 -> {
                val s = captured as GuideStep
                val p = o1 as SemanticsPropertyReceiver
                D1.v_2.e(p, "Not now: " + s.title)
                return kotlin.Unit // semantics
            }
            12 -> {
                val n = captured as GuideNote
                val l = o1 as SemanticsPropertyReceiver
                D1.v_2.e(l, n.text)
                return kotlin.Unit // semantics
            }
            13 -> {
                val r = captured as LifeMapPrompt
                val h = o1 as SemanticsPropertyReceiver
                D1.v_2.e(h, r.title + ". " + r.why)
                return kotlin.Unit // semantics
            }
            // Cases 14 to 16 forward the captured object and o1 to static library helpers and
            // return whatever those helpers return.
            14 -> return RestRequestExecutor.a(captured as PostgrestRequest, o1 as U7.c_2)
            15 -> return StorageImpl.a(captured as StorageImpl, o1 as U7.c_2)
            16 -> return ResumableClientImpl.a(captured as ResumableCacheEntry, o1 as UploadOptionBuilder)
            17 -> {
                val done = o1 as Function1<*, *>
                val vm = captured as ActivityType
                // Hands the view model and the done callback to CancelAccountDeletionContinuation
                // in viewModelScope. It returns at once without waiting for that work.
                vm.viewModelScope.launch(block = CancelAccountDeletionContinuation(vm, done, null))
                return kotlin.Unit
            }
            18 -> {
                val s = o1 as List<*>
                // Both reports carry the same timestamp. For example, two faces report faceAbsent
                // false and multiFace true with {faces=2}, while no faces report faceAbsent true.
                val t = System.currentTimeMillis()
                val caContent = captured as MeetSignalMonitor
                caContent.faceAbsent.report(s.isEmpty(), t, emptyMap<String, Any>())
                caContent.multiFace.report(s.size > 1, t, mapOf("faces" to s.size))
                return kotlin.Unit
            }
            19 -> {
                val s = captured as MeetState
                val id = o1 as String
                // An unknown id gives false. With duplicate ids, the first match decides.
                val participant = s.participants.firstOrNull { it.id == id }
                return participant != null && participant.handRaised
            }
            20 -> {
                val v = captured as View
                v.keepScreenOn = true
                // Sets keepScreenOn and returns a DisposeLambda built over the same view.
                return DisposeLambda(10, v)
            }
            21 -> {
                val n = captured as MeetUi
                val o = o1 as LazyListScope
                // With no routes, the emptyRoutes item is added, and items is still called with
                // size 0, which adds no rows.
                if (n.routes.isEmpty()) o.item(content = MeetComposables.emptyRoutes)
                val u = n.routes
                o.items(u.size, null, IndexedListAccessor(u, 10), T0.a_2(ListItemContent(u, n, 7), true, -632812321))
                return kotlin.Unit
            }
            22 -> {
                val s = captured as TypeReference
                val t = o1 as KTypeProjection; s.javaClass
                // A null variance marks a star projection, which renders as "*".
                val k = t.variance ?: return "*"
                val v = t.type
                // TypeReference types render through b(true) and other types through toString; the
                // variance then adds an "in " or "out " prefix, or none for INVARIANT.
                val d = (v as? TypeReference)?.b(true) ?: v.toString()
                return when (k) {
                    KVariance.INVARIANT -> d
                    KVariance.IN -> "in " + d
                    KVariance.OUT -> "out " + d
                }
            }
            23 -> { val t = captured as InputViewModel; t.submit(); return kotlin.Unit }
            24 -> {
                val s = captured as Mentor
                val r = o1 as SemanticsPropertyReceiver
                // A known rating gives text such as "Rated 4.5 from 12 reviews, 30 sessions". A
                // null rating gives "New mentor" whatever ratings and sessions hold.
                D1.v_2.e(r, if (s.rating != null) "Rated ${s.rating} from ${s.ratings} reviews, ${s.sessions} sessions" else "New mentor")
                return kotlin.Unit // semantics
            }
            25 -> { val l = captured as MentorSearchViewModel; l.submitSearch(); return kotlin.Unit }
            // Only FACE gets the oval wording; every other value gets the document frame wording.
            26 -> { val s = captured as AlarmSettings; val n = o1 as SemanticsPropertyReceiver; D1.v_2.e(n, if (s == AlarmSettings.FACE) "Oval guide for your face" else "Frame guide for the document"); return kotlin.Unit }
            27 -> { val s = o1 as String; val t = captured as CollegeViewModel; t.setMessage(s); return kotlin.Unit }
            28 -> {
                val n = o1 as SemanticsPropertyReceiver
                D1.v_2.e(n, "Select " + (captured as SelectableOption).label())
                return kotlin.Unit // semantics
            }
            else -> {
                // Adds rows in a fixed order: a first section, then the comparisons header and
                // rows only when comparisons exist, a second section, the entries (or a
                // placeholder when there are none), a terms section only when terms exist, and
                // finally the footer.
                val o = o1 as LazyListScope; val n = captured as CompareSummary
                o.item(content = T0.a_2(CompareSections(n, 2), true, 1381014674))
                if (n.comparisons.isNotEmpty()) {
                    o.item(content = CompareComposables.comparisonsHeader)
                    val c = n.comparisons
                    o.items(c.size, null, IndexedContentType(c, 23), T0.a_2(ListRowContent(c, 4), true, -632812321))
                }
                o.item(content = T0.a_2(CompareSections(n, 3), true, 1216587401))
                val v = n.entries
                if (v.isEmpty()) { o.item(content = CompareComposables.emptyEntries) }
                // Entry rows get keys from KeyedItems over this KeyFactory, whereas comparison
                // rows pass a null key.
                val keys = KeyFactory(16)
                o.items(v.size, KeyedItems(keys, 11, v), IndexedContentType(v, 24), T0.a_2(ListRowContent(v, 5), true, -632812321))
                if (n.terms.isNotEmpty()) { o.item(content = T0.a_2(CompareSections(n, 4), true, 1366223909)) }
                o.item(content = CompareComposables.footer)
                return kotlin.Unit
            }
        }
    }
}
