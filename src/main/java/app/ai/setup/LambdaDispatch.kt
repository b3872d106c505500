/*
 * Packs many small callbacks into one function object: each instance holds a kind code and one
 * captured object, and invoke picks the branch for that kind. That branch casts the captured
 * object and the single argument to the types it expects. Branches that compute something, such as
 * an equality test, a JSON body, a credits summary or a type string, return that value. All other
 * branches act only through side effects on the captured object and fall through to return Unit.
 * The instance keeps no state of its own, so callers must pair each kind with a matching captured
 * object and argument, or the casts throw ClassCastException.
 */
package app.ai.setup

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import app.assess.CheckPhotoTask
import app.assess.PendingSave
import app.assess.SheetAvailability
import app.assess.TypographyHolder
import app.assess.UploadFile
import app.attachments.PickedFile
import app.calls.OutgoingCall
import app.camera.ProcessedPhoto
import app.credits.CreditsSummary
import app.credits.ItemCodeComparator
import app.credits.Plan
import app.credits.ProfileState
import app.credits.StudentStatus
import app.credits.Wallet
import app.credits.parsePrice
import app.dashboard2.ComponentStateChanged
import app.dashboard2.NoOpFilter
import app.interview.DisposeAction
import app.events.JobHandle
import app.evrevan.Filters
import app.evrevan.JobBoardViewModel
import app.interview.SubmitReviewJob
import app.journey.summary.Entry
import app.journey.ui.Attachment
import app.journey.ui.TimelineUtils
import app.json.humanize
import app.json.int
import app.json.list
import app.json.long
import app.json.obj
import app.json.objectList
import app.json.str
import app.json.sub
import app.reviews.DirectoryViewModel
import app.reviews.GradesState
import app.reviews.GradesViewModel
import app.reviews.PartyType
import app.transfer.Transfer
import app.ui2.PlanList
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.events.IdCardRefresher
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.github.jan.supabase.storage.StorageImpl
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.github.jan.supabase.storage.resumable.ResumableCacheEntry
import io.github.jan.supabase.storage.resumable.ResumableClientImpl
import java.io.IOException
import java.time.YearMonth
import java.util.Locale
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LambdaDispatch(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val arg = p1
        val self = captured
        // Kind chooses the branch, and any value without its own branch, including negative ones,
        // runs the else branch.
        when (kind) {
            0 -> {
                val requestImage = arg as UploadOptionBuilder
                // With upsert off, an upload to a path that already holds an object is rejected
                // instead of overwriting it.
                requestImage.upsert = false
                requestImage.contentType = j7.n_2.a((self as PickedFile).mime)
            }
            1 -> {
                (self as L9.z?)?.close()
            }
            2 -> {
                val err = arg as Throwable?
                val logger = Y6.M_2.a
                val coroutineScope = self as k9.v0_2
                // A null error means the job ended without failure; both cases log a message
                // before acting on the captured scope.
                if (err != null) {
                    logger.e("Cancelling request because engine Job failed with error: $err")
                    k9.C_2.k(coroutineScope, "Engine failed", err)
                } else {
                    logger.e("Cancelling request because engine Job completed")
                    coroutineScope.w0()
                }
            }
            3 -> {
                (self as k9.O_2).dispose()
            }
            4 -> {
                (self as k9.u0).f(null)
            }
            5 -> {
                val path = arg as String
                val file = self as UploadFile
                val safeName = g9.o_2.a0(120, file.name)
                // The size is the byte count of the file's content, so a 2048-byte file yields
                // "size": 2048.
                val size = file.bytes.size.toLong()
                return buildJsonObject {
                    put("file", path)
                    put("name", safeName)
                    put("size", size)
                }
            }
            6 -> {
                val res = arg as ProcessedPhoto
                val holder = self as TypographyHolder
                val jpeg = res.bytes
                // The status is set to "checking" before the task is launched, so state observers
                // see it while the photo check runs.
                holder.state.update { it.copy(status = "checking") }
                holder.viewModelScope.launch(block = CheckPhotoTask(holder, jpeg, null))
            }
            7 -> {
                s1.u_2.e(
                    arg as SemanticsPropertyReceiver,
                    "Time left " + (self as SheetAvailability).minutesLeft + " minutes"
                )
            }
            8 -> {
                val a = arg as PendingSave
                val pinitializeCallState = self as PendingSave
                // Two pending saves count as equal when answer and seq match; every other field is
                // ignored.
                return a.answer == pinitializeCallState.answer && a.seq == pinitializeCallState.seq
            }
            9 -> {
                s1.u_2.e(arg as SemanticsPropertyReceiver, "Calling " + (self as OutgoingCall).caller)
            }
            10 -> {
                (arg as KeyboardActionScope)
                (self as AlumniCampusViewModel).filterBranch(false)
            }
            11 -> {
                val semantics = arg as SemanticsPropertyReceiver
                val internship = self as Internship
                // Whole hours are shown without a decimal part
                val hoursApproved = internship.hoursApproved
                val approved = if (hoursApproved == Math.floor(hoursApproved)) {
                    hoursApproved.toLong().toString()
                } else {
                    // Locale.US keeps the decimal point a dot whatever the device locale; for
                    // example 12.0 and 7.5 give "12 of 7.5 hours signed off".
                    String.format(Locale.US, "%.1f", hoursApproved)
                }
                val hoursRequired = internship.hoursRequired
                val required = if (hoursRequired == Math.floor(hoursRequired)) {
                    hoursRequired.toLong().toString()
                } else {
                    String.format(Locale.US, "%.1f", hoursRequired)
                }
                s1.u_2.e(semantics, approved + " of " + required + " hours signed off")
            }
            12 -> {
                return (self as F0.l_2).n(arg as Int)
            }
            13 -> {
                val json = arg as JsonElement?
                val region = (self as ProfileState).region
                // The wallet, pricing, student and storage sections are each read separately, so a
                // missing section only leaves its own fields at their defaults.
                val root = obj(json)
                val w = sub("wallet", root)
                val pricing = sub("pricing", root)
                val studAny = sub("student", root)
                val stor = sub("storage", root)
                // Each missing balance defaults to 0, while a missing next_reset_at stays null.
                val wallet = Wallet(
                    str("next_reset_at", w),
                    int("monthly_balance", w) ?: 0,
                    int("purchased_balance", w) ?: 0,
                    int("monthly_allowance", w) ?: 0
                )
                val plan = str("plan", sub("verification", root)) ?: "free"
                // A plan entry without a code is dropped; other missing fields fall back to
                // defaults such as "Plan" and interval "none".
                val plans = objectList("plans", pricing)
                    .mapNotNull { p: JsonObject ->
                        str("code", p)?.let {
                            Plan(
                                /* code = */ it,
                                /* name = */ str("name", p) ?: "Plan",
                                /* description = */ str("description", p),
                                /* monthlyCredits = */ int("monthly_credits", p) ?: 0,
                                /* interval = */ str("interval", p) ?: "none",
                                /* features = */ list("features", p),
                                /* price = */ parsePrice(sub("price", p))
                            )
                        }
                    }
                // A pack without a code is dropped, and its name defaults to "Credits".
                val packs = objectList("packs", pricing).mapNotNull { p: JsonObject ->
                    str("code", p)?.let {
                        app.credits.CreditPack(
                            it,
                            str("name", p) ?: "Credits",
                            int("credits", p) ?: 0,
                            parsePrice(sub("price", p))
                        )
                    }
                }
                // Features come from the top-level object, not from pricing; if the key is missing
                // or is not an array, the list is empty.
                val features = root?.get("features") as? JsonArray ?: emptyList<JsonElement>()
                // Only object elements with a code are kept, a missing name falls back to the
                // humanized code, and the result is ordered by ItemCodeComparator.
                val costs = features.filterIsInstance<JsonObject>().mapNotNull { f ->
                    str("code", f)?.let {
                        app.credits.FeatureCost(
                            it,
                            str("name", f) ?: humanize(it),
                            int("credit_cost", f) ?: 0
                        )
                    }
                }.sortedWith(ItemCodeComparator())
                // Student status is null when the student section is missing or has no status
                // string.
                val student = studAny?.let {
                    StudentStatus(
                        /* status = */ str("status", it) ?: return@let null,
                        /* institution = */ str("institution_name", it),
                        /* validUntil = */ str("valid_until", it),
                        /* reviewNote = */ str("review_note", it)
                    )
                }
                // The region from pricing wins, and the profile's own region is used only when
                // pricing gives none.
                return CreditsSummary(
                    wallet,
                    plan,
                    plans,
                    packs,
                    costs,
                    student,
                    long("used", stor),
                    long("quota", stor),
                    str("region", pricing) ?: region
                )
            }
            14 -> {
                return RestRequestExecutor.a(self as PostgrestRequest, arg as f7.c_2)
            }
            15 -> {
                return StorageImpl.a(self as StorageImpl, arg as f7.c_2)
            }
            16 -> {
                return ResumableClientImpl.a(self as ResumableCacheEntry, arg as UploadOptionBuilder)
            }
            17 -> {
                val ds = arg as DisposableEffectScope
                val holder = self as JobHandle
                val existing = holder.job
                // A new refresher starts only when none exists or the last one is no longer
                // active, so re-entering the effect does not run two at once.
                if (existing == null || !existing.isActive) {
                    holder.job = holder.viewModelScope.launch(block = IdCardRefresher(holder, null))
                }
                // The returned DisposeAction is the cleanup the effect runs on dispose.
                return DisposeAction(11, holder)
            }
            18 -> {
                val k = arg as String
                val nk = PartyType.parse(k)
                val model = self as DirectoryViewModel
                // Nothing happens when the parsed kind equals the current one; otherwise the kind
                // is stored before load is called.
                if (nk != model.state.value.kind) {
                    model.state.update { it.copy(kind = nk) }
                    model.load(0, false)
                }
            }
            19 -> {
                val s = arg as String
                // The query becomes null when g9.o_2.D returns true for the text.
                val query = if (!g9.o_2.D(s)) s else null
                (captured as GradesViewModel).also {
                    // Existing items are carried into the new state, and the state is updated
                    // before load runs.
                    it.state.update { state -> GradesState(query, state.items) }
                }.load(1, false)
            }
            20 -> {
                val pVal = arg as KTypeProjection
                // A star projection has no variance and prints as "*".
                val variance = pVal.variance ?: return "*"
                val type = pVal.type
                val n = (type as? kotlin.jvm.internal.E_2)?.b(true) ?: type.toString()
                // INVARIANT prints the bare type name, while IN and OUT prefix it, giving for
                // example "out " followed by the name.
                return when (variance) {
                    KVariance.INVARIANT -> n
                    KVariance.IN -> "in $n"
                    KVariance.OUT -> "out $n"
                }
            }
            // The argument is an index into steps, and an index outside the list throws
            // IndexOutOfBoundsException.
            21 -> return (self as PlanList).steps[arg as Int].id
            22 -> {
                (arg as Filters)
                (self as JobBoardViewModel).setFilter(arg)
            }
            23 -> {
                val ic = arg as LifecycleResumePauseEffectScope
                val api = self as ComponentStateChanged
                // Each resume triggers refresh(false), and the returned NoOpFilter is the result
                // the resume-pause scope requires.
                api.refresh(false)
                return NoOpFilter()
            }
            24 -> {
                val gd = arg as T0.M_2
                val st = self as A0.j1_2
                // The captured value must be a Number and is converted to Float before being
                // passed on.
                gd.g((st.value as Number).toFloat())
                gd.d(gd.d0.c() * 12.0f)
            }
            25 -> {
                val cur = arg as SubmitReviewJob
                val ok = self as JsonObject?
                val primitive = ok?.get("code") as? JsonPrimitive
                // Empty codes and the literal "null" count as missing
                val code = primitive?.takeIf { it !is JsonNull }?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                // The job is copied, so the original is left unchanged; for example
                // {"code":"AB12"} stores "AB12" and {"code":null} stores "".
                return cur.copy(code = code ?: "")
            }
            26 -> {
                val section = arg as SemanticsPropertyReceiver
                val e = self as Entry
                // The label reads as the title, a colon, then the detail, for example "Interview:
                // Tuesday".
                s1.u_2.e(section, buildString {
                    append(e.title)
                    append(": ")
                    append(e.detail)
                })
            }
            27 -> {
                // Any IOException marks the captured transfer as failed, whatever its message.
                val tt = arg as IOException
                (self as Transfer).failed = true
            }
            28 -> {
                s1.u_2.e(
                    arg as SemanticsPropertyReceiver,
                    "Month: " + TimelineUtils.monthNames.get((self as YearMonth).monthValue - 1) +
                            " " + self.year
                )
            }
            else -> {
                // Same setup as kind 0, but the MIME type comes from an Attachment instead of a
                // PickedFile.
                val options = arg as UploadOptionBuilder
                options.upsert = false
                options.contentType = j7.n_2.a((self as Attachment).mime)
            }
        }
        // Side-effect-only branches reach this line, so their callers always receive Unit.
        return Unit
    }
}
