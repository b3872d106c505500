package app.screens

import androidx.lifecycle.viewModelScope
import app.assess.*
import app.assessment.*
import app.calls.*
import app.certify.ui2.*
import app.collections.*
import app.dashboard.*
import app.dashboard.screens.*
import app.docrequest.*
import app.jobs.ui.*
import app.network.*
import app.storage.*
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import com.fenlelix.onecareer.feature.events.IdCardTokenRefresher
import io.github.jan.supabase.storage.UploadOptionBuilder
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.*
import proctor.*

// Shared single-argument callback; [kind] selects which behaviour runs on [captured].
class LambdaCallback(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {
    // Runs the branch chosen by kind and casts both arg and captured to the types that branch
    // expects. A kind paired with the wrong captured value or argument type fails with
    // ClassCastException. Kinds 11, 14, 22, 25, 27, 28 and the else branch return a computed
    // value; every other branch returns Unit.
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28, including negative values, falls through to the else branch
        // rather than failing.
        when (kind) {
            0 -> {
                val builder = arg as W2.G_2
                // The three flags below are set to true on every call; only d depends on captured.
                builder.d = (U9.k_2.k(U9.k_2.i((captured as W2.C_2).f(), W2.b_2.Y)) as W2.v_2).T
                builder.e = true
                builder.b = true
                builder.c = true
                return Unit
            }

            1 -> {
                val node = arg as JsonElement
                val encoder = captured as Aa.B_2
                // first() throws NoSuchElementException when encoder.a is empty, so at least one
                // entry must be present before this runs.
                encoder.M(encoder.a.first() as String, node)
                return Unit
            }

            2 -> {
                val element = arg as JsonElement
                // The cast is unchecked; each call overwrites the previous element, so the ref
                // ends up holding the last element received.
                val ref = captured as Ref.ObjectRef<JsonElement>
                ref.element = element
                return Unit
            }

            3 -> {
                val receiver = arg as D1.k_2
                val items = captured as ArrayList<*>
                D1.j.v.a(receiver, items)
                return Unit
            }

            4 -> {
                val receiver = arg as D1.k_2
                D1.v_2.e(receiver, "Storage used")
                // The percent value is inserted as is, so a usage of 42 reads "42 percent".
                D1.t_2.b.a(receiver, "${(captured as StorageUsage).percent} percent")
                return Unit
            }

            5 -> {
                // The cast only checks the type. The exception itself is not used, and null passes
                // because the type is nullable.
                arg as IOException?
                (captured as E3.e_2).Z = true
                return Unit
            }

            6 -> {
                val file = arg as UploadedFile?
                if (file != null) {
                    val vm = captured as SetupViewModel
                    // A fresh random id ties the placeholder row to the upload job launched below.
                    val requestId = UUID.randomUUID().toString()
                    // The new doc starts with status "uploading" and is appended last. takeLast(5)
                    // then keeps only the newest five, so with five docs already present the
                    // oldest is dropped.
                    vm.uiState.update { current ->
                        current.copy(
                            docs = (current.docs + SetupDoc(requestId, file.name, null, "uploading", null)).takeLast(5)
                        )
                    }
                    // The job is launched only after the state update above has run.
                    vm.viewModelScope.launch(block = UploadJob(vm, file, requestId))
                }
                return Unit
            }

            7 -> {
                val receiver = arg as D1.k_2
                D1.v_2.e(receiver, "Remove " + (captured as SetupDoc).name)
                return Unit
            }

            8 -> {
                val builder = arg as UploadOptionBuilder
                // With upsert off, this option does not ask to replace an object already stored at
                // the path.
                builder.upsert = false
                // The content type is derived from the file's mimeType string.
                builder.contentType = Y7.o_2.a((captured as UploadedFile).mimeType)
                return Unit
            }

            9 -> {
                val scope = arg as H7.d_2
                val registry = scope.W.a(N7.C_2.a, FactoryLambda(22)) as d8.b_2
                val plugin = captured as N7.B_2
                // The !! throws NullPointerException when no configuration block is registered
                // under the plugin's key.
                val configBlock = scope.Y.b[plugin.key]!!
                // The config is built from the block first, then passed to j with the scope, and
                // only after that stored in the registry under the same key.
                val config = plugin.i(configBlock as (Any?) -> Unit)
                plugin.j(config, scope)
                val key = plugin.key
                (registry as d8.f_2).e(key, config)
                return Unit
            }

            10 -> {
                arg as Throwable?
                (captured as L7.g_2).close()
                return Unit
            }

            11 -> {
                val path = arg as String
                val file = captured as UploadFile
                val name = file.name
                // The size is the byte array length widened to Long.
                val size = file.bytes.size.toLong()
                return buildJsonObject {
                    put("file", JsonPrimitive(path))
                    // The name is capped at 120 characters; the path is written in full.
                    put("name", JsonPrimitive(name.take(120)))
                    put("size", JsonPrimitive(size))
                }
            }

            12 -> {
                val fileName = arg as String?
                (captured as AssessQueueViewModel).uiState.update {
                    // The status becomes DONE even when fileName is null.
                    it.copy(status = AssessStatus.DONE, fileName = fileName)
                }
                return Unit
            }

            13 -> {
                val event = arg as IntegrityEvent
                (captured as UploadOwner).record(event)
                return Unit
            }

            14 -> {
                val candidate = arg as PendingSave
                val target = captured as PendingSave
                // Two saves match when item and seq are equal; any other fields are ignored.
                return candidate.item == target.item && candidate.seq == target.seq
            }

            15 -> {
                arg as Throwable?
                (captured as Ca.A_2?)?.close()
                return Unit
            }

            16 -> {
                val receiver = arg as D1.k_2
                D1.v_2.e(receiver, "Calling " + (captured as DocumentModel).name)
                return Unit
            }

            17 -> {
                arg as x0.T_2
                (captured as AlumniCampusViewModel).refresh(false)
                return Unit
            }

            18 -> {
                val receiver = arg as D1.k_2
                val internship = captured as Internship
                val h = internship.hoursApproved
                // Whole numbers drop the decimal part and others keep one rounded digit. For
                // example, 12.0 approved of 40.0 required gives "12 of 40 hours signed off", and
                // 7.46 gives "7.5". Locale.US keeps the dot as the separator.
                val approved = if (h == Math.floor(h))
                    h.toLong().toString()
                else
                    String.format(Locale.US, "%.1f", h)
                val r = internship.hoursRequired
                val required = if (r == Math.floor(r))
                    r.toLong().toString()
                else
                    String.format(Locale.US, "%.1f", r)
                D1.v_2.e(receiver, "$approved of $required hours signed off")
                return Unit
            }

            19 -> {
                val cause = arg as Throwable?
                val logger: Ta.b_2 = N7.N_2.a
                val requestJob = captured as Z9.w0_2
                // A non-null cause means the engine job failed, so the request job is ended with
                // that cause attached. A null cause means it completed normally, and x0 is called
                // instead.
                if (cause != null) {
                    logger.e("Cancelling request because engine Job failed with error: $cause")
                    Z9.D_2.i(requestJob, "Engine failed", cause)
                } else {
                    logger.e("Cancelling request because engine Job completed")
                    requestJob.x0()
                }
                return Unit
            }

            20 -> {
                arg as Throwable?
                (captured as DisposableHandle).dispose()
                return Unit
            }

            21 -> {
                arg as Throwable?
                (captured as Z9.v0_2).f(null)
                return Unit
            }

            22 -> {
                val scope = arg as R2.g_2
                val vm = captured as CertifyViewModel2
                val flow = vm.stateFlow
                val question: AttemptQuestion? = flow.value.currentQuestion()
                // An answer is submitted only when a current question exists and the phase is
                // EXAM. The resume handle is returned in every case.
                if (question != null && flow.value.phase == AttemptStatus.EXAM) {
                    vm.viewModelScope.launch(block = SubmitAnswerAction(vm, question))
                }
                return ResumeEffectHandle(scope, vm)
            }

            23 -> {
                val event = arg as IntegrityEvent
                (captured as ProctorSession).setListener(event)
                return Unit
            }

            24 -> {
                val granted = arg as Boolean
                val vm = captured as CertifyViewModel
                // The camera access result is always stored, but the rules are marked as shown
                // only when access is granted.
                vm.setCameraAccess(granted)
                if (granted) {
                    vm.markRulesShown()
                }
                return Unit
            }

            25 -> {
                val element = arg as JsonElement?
                val fallbackRegion = (captured as CreditsRequest).region
                // Each nested object may be absent. Missing wallet counts default to 0, and a
                // missing verification plan defaults to "free".
                val root = JsonFields.asObject(element)
                val wallet = JsonFields.objectOf("wallet", root)
                val pricing = JsonFields.objectOf("pricing", root)
                val student = JsonFields.objectOf("student", root)
                val storage = JsonFields.objectOf("storage", root)
                val monthlyBalance = JsonFields.intOf("monthly_balance", wallet) ?: 0
                val purchasedBalance = JsonFields.intOf("purchased_balance", wallet) ?: 0
                val monthlyAllowance = JsonFields.intOf("monthly_allowance", wallet) ?: 0
                val balance = CreditBalance(
                    JsonFields.stringOf("next_reset_at", wallet),
                    monthlyBalance,
                    purchasedBalance,
                    monthlyAllowance
                )
                val plan = JsonFields.stringOf("plan", JsonFields.objectOf("verification", root)) ?: "free"

                // Entries without a code are skipped.
                val plans = JsonFields.objectsOf("plans", pricing).mapNotNull { item ->
                    val code = JsonFields.stringOf("code", item)
                    if (code == null) {
                        null
                    } else {
                        val name = JsonFields.stringOf("name", item) ?: "Plan"
                        val description = JsonFields.stringOf("description", item)
                        val monthlyCredits = JsonFields.intOf("monthly_credits", item) ?: 0
                        val interval = JsonFields.stringOf("interval", item) ?: "none"
                        val features = JsonFields.stringsOf("features", item)
                        val price = CreditsParser.parsePrice(JsonFields.objectOf("price", item))
                        CreditPlan(code, name, description, monthlyCredits, interval, features, price)
                    }
                }

                // Packs follow the same rule as plans: entries without a code are dropped, a
                // missing name becomes "Credits" and missing credits become 0.
                val packs = JsonFields.objectsOf("packs", pricing).mapNotNull { item ->
                    val code = JsonFields.stringOf("code", item)
                    if (code == null) {
                        null
                    } else {
                        val name = JsonFields.stringOf("name", item) ?: "Credits"
                        val credits = JsonFields.intOf("credits", item) ?: 0
                        val price = CreditsParser.parsePrice(JsonFields.objectOf("price", item))
                        CreditPack(code, name, credits, price)
                    }
                }

                // Features are read from the root object, not from pricing. Non-object entries and
                // entries without a code are dropped.
                val featureItems = root?.get("features") as? JsonArray
                val features = (featureItems ?: emptyList<JsonElement>())
                    .mapNotNull { it as? JsonObject }
                    .mapNotNull { item ->
                        val code = JsonFields.stringOf("code", item)
                        if (code != null) {
                            // When no name is given, one is derived from the code through
                            // displayName.
                            val name = JsonFields.stringOf("name", item) ?: JsonFields.displayName(code)
                            val creditCost = JsonFields.intOf("credit_cost", item) ?: 0
                            CreditFeature(code, name, creditCost)
                        } else {
                            null
                        }
                    }
                    .sortedWith(FieldNameComparator())

                // Verification stays null unless both the student object and its status are
                // present.
                val verification = if (student != null) {
                    val status = JsonFields.stringOf("status", student)
                    if (status != null) {
                        val institutionName = JsonFields.stringOf("institution_name", student)
                        val validUntil = JsonFields.stringOf("valid_until", student)
                        val reviewNote = JsonFields.stringOf("review_note", student)
                        StudentVerification(status, institutionName, validUntil, reviewNote)
                    } else {
                        null
                    }
                } else {
                    null
                }

                val used = JsonFields.longOf("used", storage)
                val quota = JsonFields.longOf("quota", storage)
                // The region from pricing wins; the request's own region is used only when pricing
                // has none.
                val region = JsonFields.stringOf("region", pricing) ?: fallbackRegion
                return CreditsState(balance, plan, plans, packs, features, verification, used, quota, region)
            }

            26 -> {
                val builder = arg as JsonObjectBuilder
                val item = captured as NewItem
                builder.put("kind", item.kind)
                // The label is trimmed, and a blank label such as "   " is omitted entirely. A
                // non-blank label is capped at 120 characters.
                val label = item.label?.trim()?.toString()?.takeIf { it.length > 0 }
                if (label != null) {
                    builder.put("label", label.take(120))
                }
                // required is always written, unlike label and note.
                builder.put("required", item.required)
                // The note follows the same rule as the label, with a 500 character cap.
                val note = item.note?.trim()?.toString()?.takeIf { it.length > 0 }
                if (note != null) {
                    builder.put("note", note.take(500))
                }
                return Unit
            }

            27 -> {
                val state = arg as MyDocRequests
                // Requests whose requestId matches the captured request are replaced by it; all
                // others are kept in their original order. If several share that id, every one of
                // them is replaced.
                val requests = state.requests.map { request ->
                    val updated = captured as DocRequest
                    if (request.requestId == updated.requestId) updated else request
                }
                return state.copy(requests = requests)
            }

            28 -> {
                val index = arg as Int
                return (captured as Q0.m_2).m(index)
            }

            else -> {
                arg as L0.I_2
                val vm = captured as EventViewModel
                val job = vm.job
                // A new refresher is launched only when there is no job or the previous one is no
                // longer active, so repeated calls start no second refresher while one is still
                // running. A DisposeAction is returned in either case.
                if (job == null || !job.isActive) {
                    vm.job = vm.viewModelScope.launch(block = IdCardTokenRefresher(vm))
                }
                return DisposeAction(5, vm)
            }
        }
    }
}
