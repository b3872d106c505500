package app.coach

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.Pair
import android.view.KeyEvent
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import coach.CoachReply
import coach.Debrief
import coach.Scenario
import app.data.api.BackendClient
import app.data.remote.AppContainer
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.CoachSession
import com.fenlelix.onecareer.feature.coach.CoachThread
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.coach.PastNegotiation
import com.fenlelix.onecareer.feature.events.Event
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/**
 * Multi-purpose adapter: [kind] selects the role an instance plays and [target]
 * is the object that role delegates to.
 */
open class CoachBridge : Z3.h_2, d9.a_2, f.b_2, h0.m_2, C7.A_2, app.help.content.C_2, m.F0_2, l.x_2, l.k_2, m.Y_2, m0.M_2 {

    val kind: Int
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(encodedParametersBuilder: app.help.content.D_2) {
        kind = 23
        target = encodedParametersBuilder
    }

    constructor(container: AppContainer) {
        kind = 14
        target = container
    }

    constructor(kind: Int) {
        this.kind = kind
        // kind is set before this runs, and every other kind gets a b2.f_2 built around this
        // partly constructed instance.
        target = when (kind) {
            8 -> HashSet<Any?>()
            10 -> V.o_2(null)
            18 -> n9.U_2.c(h2.n0_2.b)
            21 -> q7.a_2()
            else -> b2.f_2(this)
        }
    }

    fun C(): h2.k0_2 {
        return (target as n9.h0_2).value as h2.k0_2
    }

    fun S(newState: h2.k0_2) {
        while (true) {
            val flow = target as n9.h0_2
            val current = flow.value
            val cached = current as h2.k0_2
            // Only replace the cached state when the new one takes precedence.
            val next: h2.k0_2 = if (cached is h2.c0_2 || cached == h2.n0_2.b) {
                newState
            } else if (cached is h2.d_2) {
                if (newState.a > cached.a) newState else cached
            } else if (cached is h2.a0_2) {
                cached
            } else {
                // Any other k0_2 subtype is rejected rather than silently kept.
                throw NoWhenBranchMatchedException()
            }
            // If g(current, next) returns false, the value changed after it was read, so the loop
            // re-reads it and recomputes next against the newer state.
            if (flow.g(current, next)) return
        }
    }

    suspend fun fetchCoachSessions(): List<CoachSession> {
        val repository = (target as AppContainer).practiceRepository
        val json = repository.json
        // Holds the 6 newest sessions with no owner filter.
        val result = repository.selectRows("coach_sessions", "select=id,kind,title,created_at&order=created_at.desc&limit=6") as JsonElement
        return json.decodeFromJsonElement(ListSerializer(CoachSession.serializer()), result)
    }

    suspend fun fetchFeatureCreditCost(code: String): Int? {
        // Any failure, including a missing row or a non-integer credit_cost, yields null instead
        // of throwing.
        return runCatching {
            val repository = (target as AppContainer).practiceRepository
            val result = repository.selectRows("ai_features", "select=credit_cost&code=eq.$code&limit=1")
            val arr = (result as JsonArray).firstOrNull() as? JsonObject
            val cost = arr?.get("credit_cost") as? JsonPrimitive
            cost?.intOrNull
        }.getOrNull()
    }

    suspend fun fetchJobOffers(): List<OfferLite> {
        val repository = (target as AppContainer).practiceRepository
        val userId = (target as AppContainer).authRepository.currentUserId()
        // With no signed-in user the owner filter is sent with an empty value.
        val uid = userId ?: ""
        // Offers with these four statuses are excluded; the 10 newest remain.
        val query = "select=id,company,role,status&owner_id=eq.$uid&status=not.in.(superseded,declined,rescinded,expired)&order=created_at.desc&limit=10"
        val json = repository.json
        val result = repository.selectRows("job_offers", query) as JsonElement
        return json.decodeFromJsonElement(ListSerializer(OfferLite.serializer()), result)
    }

    suspend fun fetchPastNegotiations(): List<PastNegotiation> {
        val repository = (target as AppContainer).practiceRepository
        val userId = (target as AppContainer).authRepository.currentUserId()
        val uid = userId ?: ""
        val query = "select=id,kind,scores,created_at&owner_id=eq.$uid&order=created_at.desc&limit=5"
        val json = repository.json
        val result = repository.selectRows("negotiation_sessions", query) as JsonElement
        return json.decodeFromJsonElement(ListSerializer(PastNegotiation.serializer()), result)
    }

    suspend fun fetchCoachThreads(limit: Int): List<CoachThread> {
        val repository = (target as AppContainer).practiceRepository
        val query = "select=id,title,mode,updated_at&order=updated_at.desc&limit=$limit"
        val json = repository.json
        val result = repository.selectRows("coach_threads", query) as JsonElement
        return json.decodeFromJsonElement(ListSerializer(CoachThread.serializer()), result)
    }

    suspend fun fetchNegotiationScenario(offerId: String): Scenario {
        val repository = (target as AppContainer).practiceRepository
        val params = BackendClient.paramsOf("p_offer" to offerId)
        val response = repository.callRpc("negotiation_scenario", params, true)
        // A non-object response yields a default Scenario.
        val obj = response as? JsonObject ?: return Scenario()
        val company = readJsonString("company", obj)
        val role = readJsonString("role", obj)
        val work = readJsonString("work_mode", obj)
        // Percentages are parsed from the primitive's text, so quoted numbers work and unparsable
        // ones become null.
        val hike = (obj["hike_pct"] as? JsonPrimitive)?.let { it.content.toDoubleOrNull() }
        val variable = (obj["variable_share_pct"] as? JsonPrimitive)?.let { it.content.toDoubleOrNull() }
        // Missing or non-boolean values count as false.
        val bonus = (obj["has_joining_bonus"] as? JsonPrimitive)?.booleanOrNull == true
        val notice = readJsonInt("notice_days", obj)
        val probation = readJsonInt("probation_months", obj)
        val bond = readJsonInt("bond_months", obj)
        val days = readJsonInt("days_to_respond", obj)
        return Scenario(company, role, work, hike, variable, bonus, notice, probation, bond, days)
    }

    suspend fun sendCoachChat(
        message: String,
        mode: String,
        threadId: String?,
        locale: String?,
    ): CoachReply {
        val repository = (target as AppContainer).practiceRepository
        val inner = buildJsonObject {
            put("message", JsonPrimitive(message))
            put("mode", JsonPrimitive(mode))
            // Null thread and locale are left out of the input, not sent as JSON null.
            if (threadId != null) put("thread_id", JsonPrimitive(threadId))
            if (locale != null) put("language", JsonPrimitive(locale))
        }
        val payload = buildJsonObject {
            put("feature", JsonPrimitive("coach.chat"))
            put("input", inner)
        }
        val resp = repository.invokeFunction("ai-gateway", payload)
        val obj = resp as? JsonObject
        val output = obj?.let { readJsonString("output", it) } ?: ""
        // A missing thread_id in the reply keeps the caller's threadId.
        val tid = obj?.let { readJsonString("thread_id", it) } ?: threadId
        return CoachReply(output, tid)
    }

    suspend fun fetchCoachMessages(threadId: String): List<CoachMessage> {
        val repository = (target as AppContainer).practiceRepository
        // At most 200 messages are read, oldest first by id. Roles other than user and assistant
        // are dropped below.
        val query = "select=role,content&thread_id=eq.$threadId&order=id.asc&limit=200"
        val json = repository.json
        val result = repository.selectRows("coach_messages", query) as JsonElement
        val list = json.decodeFromJsonElement(ListSerializer(CoachMessage.serializer()), result)
        return list.filter { it.role == "user" || it.role == "assistant" }
    }

    suspend fun saveNegotiationDebrief(
        kind: String,
        offerId: String?,
        threadId: String?,
        debrief: Debrief,
    ) {
        val scoresValue = buildJsonObject {
            put("anchoring", debrief.anchoring)
            put("justification", debrief.justification)
            put("concessions", debrief.concessions)
            put("tone", debrief.tone)
            put("overall", debrief.overall)
            put("turns", debrief.turns)
            val tipsList = debrief.tips.map { JsonPrimitive(it) }
            put("tips", JsonArray(tipsList))
        }
        val repository = (target as AppContainer).practiceRepository
        val params = BackendClient.paramsOf(
            "p_kind" to kind,
            "p_offer" to offerId,
            "p_thread" to threadId,
            "p_scores" to scoresValue,
        )
        repository.callRpc("save_negotiation_debrief", params)
    }

    open fun B(): b2.e_2? = null

    open fun G(action: Int, virtualViewId: Int, arguments: Bundle?): Boolean = false

    open fun x(virtualViewId: Int, info: b2.e_2?, extraDataKey: String?, arguments: Bundle?) {}

    open fun z(virtualViewId: Int): b2.e_2? = null

    fun I(definition: c5.a_2) {
        s0.a_2.t((target as q7.a_2).a(definition))
    }

    fun H(pointerEvent: k3.j, calculator: m1.u_2): B.d_2 {
        // size is read once to allocate produced; the loop bound is read again from the same list.
        val changes = pointerEvent.M as ArrayList<*>
        val size = changes.size
        val produced = V.o_2(size)
        val count = changes.size
        for (i in 0 until count) {
            val change = changes[i] as f1.r_2
            val id = change.a
            val previous = target as V.o_2
            // Looks up the stored data for this pointer id.
            val index = W.a_2.b(previous.M, previous.O, id)
            var stored: Any? = null
            if (index >= 0) {
                stored = previous.N[index]
                // The V.p_2.a marker counts as no entry, the same as a missing index.
                if (stored === V.p_2.a) stored = null
            }
            val old = stored as f1.q_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // For a pointer with no stored record, the previous time and position equal the
            // current ones and previousDown is false.
            if (old == null) {
                previousTime = change.b
                previousPosition = change.d
                previousDown = false
            } else {
                // The stored position is passed through calculator.C on each read rather than when
                // it is stored.
                previousPosition = calculator.C(old.b)
                previousTime = old.a
                previousDown = old.c
            }
            produced.b(
                change.a,
                f1.p_2(
                    change.a, change.b, change.d, change.e, change.f,
                    previousTime, previousPosition, previousDown,
                    change.g, change.i, change.j, change.k,
                ),
            )
            // A record is kept only while change.e is true; it becomes previousDown on the next
            // event, and the entry is removed once e is false.
            if (change.e) {
                previous.b(change.a, f1.q_2(change.b, change.c, change.e))
            } else {
                previous.c(change.a)
            }
        }
        return B.d_2(produced, pointerEvent)
    }

    override fun l(menu: l.m_2): Boolean {
        val presenter = target as m.k_2
        // The presenter's own root menu N always returns false; other menus go to callback P, or
        // false if none is set.
        if (menu === presenter.N) return false
        val callback = presenter.P
        return callback?.l(menu) ?: false
    }

    override fun t(position: Int, offset: Float) {}

    override fun b(menu: l.m_2, closeAll: Boolean) {
        // E_2 submenus are closed through z.k() before the callback is told.
        if (menu is l.E_2) {
            menu.z.k().c(false)
        }
        val callback = (target as m.k_2).P
        callback?.b(menu, closeAll)
    }

    override fun d(menu: l.m_2, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).n0
        if (listener != null) {
            val iterator = ((listener as m.U0_2).s.u0.M as CopyOnWriteArrayList<*>).iterator()
            while (iterator.hasNext()) {
                // The first entry whose a.o() returns true consumes the click. Iterating a
                // CopyOnWriteArrayList uses a snapshot, so changes during the loop do not throw.
                if ((iterator.next() as r2.u_2).a.o()) return true
            }
            return false
        }
        return false
    }

    override fun q(menu: l.m_2) {
        val menuView = (target as ActionMenuView).i0
        menuView?.q(menu)
    }

    override fun e(result: Any?) {
        val activityResult = result as f.a_2
        val intent = activityResult.M
        // -1 is Activity.RESULT_OK; a result without the barcode extra goes to the error path.
        if (activityResult.s == -1 && intent != null && intent.hasExtra("extra_barcode_result")) {
            val bytes = intent.getByteArrayExtra("extra_barcode_result")
            b4.s_2.e(bytes)
            val creator = app.analytics.Z5_2.CREATOR
            b4.s_2.e(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is rewound before the
            // creator reads.
            parcel.setDataPosition(0)
            val barcode = creator.createFromParcel(parcel)
            parcel.recycle()
            f5.c_2.c(d5.a_2(CoachBridge(11, barcode)), 0)
        } else {
            // The error code defaults to 13 when there is no intent or no error extra.
            val err = intent?.getIntExtra("extra_error_code", 13) ?: 13
            f5.c_2.c(null, err)
        }
        // The delegate activity finishes on both success and error.
        val activity = target as GmsBarcodeScanningDelegateActivity
        activity.finish()
    }

    override fun s(): Int = (target as i0.C_2).d

    override fun g(): Set<*> {
        return (alumni.ui2.W5_2.b(target as app.help.content.D_2) as o7.t_2).g()
    }

    override fun h(item: Any?): String {
        return (item as Event).kind
    }

    override fun o(): Int {
        val pager = target as i0.C_2
        // last() throws NoSuchElementException when no item is visible.
        return ((pager.k().a as List<*>).last() as i0.j).a
    }

    override fun i(position: Int) {}

    override fun r(position: Int) {}

    override fun f(current: Any?): Iterable<*> {
        val supertypes = (current as f8.e_2).y().p()
        val result = ArrayList<f8.e_2>()
        for (value in supertypes) {
            val type = value as U8.v_2
            val classifier = type.i0().o()?.a()
            val descriptor = classifier as? f8.e_2
            // Supertypes whose classifier is not an f8.e_2 are skipped; unmapped descriptors are
            // kept as they are.
            val mapped = if (descriptor == null) {
                null
            } else {
                (target as e8.o_2).f(descriptor) ?: descriptor
            }
            if (mapped != null) result.add(mapped)
        }
        return result
    }

    override fun n(name: String): List<*>? {
        val encoded = j7.b_2.e(name, false)
        val holder = target as app.help.content.D_2
        val values = holder.n(encoded) ?: return null
        return values.map { j7.b_2.d(it as String, 0, 0, true, 11) }
    }

    override fun names(): Set<*> {
        val keys = ((target as app.help.content.D_2).s as Map<*, *>).keys
        return keys.map { j7.b_2.d(it as String, 0, 0, false, 15) }.toSet()
    }

    override fun u(client: Any?, completion: Any?) {
        val gmsClient = client as d4.d_2
        val source = completion as w4.g_2
        val service = gmsClient.p() as d4.a_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.f)
        l4.c_2.c(data, target as b4.j)
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. data is recycled even
            // if transact throws, and completion is set only when it doesn't throw.
            service.e.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }
        source.b(null)
    }

    override fun v(): Iterator<*> {
        return (target as Iterable<*>).iterator()
    }

    override fun w(event: KeyEvent): Int {
        var command = 0
        val shift = event.isShiftPressed
        // Ctrl+Shift must be tested before Ctrl alone, or the Ctrl branch would take these keys.
        if (shift && event.isCtrlPressed) {
            val key = alumni.ui2.H4_2.a(event.keyCode)
            if (d1.a_2.a(key, m0.c0_2.i)) {
                command = 35
            } else if (d1.a_2.a(key, m0.c0_2.j)) {
                command = 36
            } else if (d1.a_2.a(key, m0.c0_2.k)) {
                command = 38
            } else if (d1.a_2.a(key, m0.c0_2.l)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = alumni.ui2.H4_2.a(event.keyCode)
            if (d1.a_2.a(key, m0.c0_2.i)) {
                command = 4
            } else if (d1.a_2.a(key, m0.c0_2.j)) {
                command = 3
            } else if (d1.a_2.a(key, m0.c0_2.k)) {
                command = 6
            } else if (d1.a_2.a(key, m0.c0_2.l)) {
                command = 5
            } else if (d1.a_2.a(key, m0.c0_2.c)) {
                command = 20
            } else if (d1.a_2.a(key, m0.c0_2.t)) {
                command = 23
            } else if (d1.a_2.a(key, m0.c0_2.s)) {
                command = 22
            } else if (d1.a_2.a(key, m0.c0_2.h)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = alumni.ui2.H4_2.a(event.keyCode)
            if (d1.a_2.a(key, m0.c0_2.o)) {
                command = 41
            } else if (d1.a_2.a(key, m0.c0_2.p)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = alumni.ui2.H4_2.a(event.keyCode)
            if (d1.a_2.a(key, m0.c0_2.s)) {
                command = 24
            } else if (d1.a_2.a(key, m0.c0_2.t)) {
                command = 25
            }
        }
        // 0 means no shortcut matched, so the key is passed on to target's own mapping.
        if (command != 0) return command
        return (target as m0.N_2).w(event)
    }

    fun Q(availability: Any?): w4.k_2 {
        val scanner = target as f5.c_2
        var installed = false
        if ((availability as e4.a_2).s) {
            val pm = scanner.s.applicationContext.packageManager
            val intent = Intent().setPackage("com.google.android.gms")
                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE")
            val resolved = intent.resolveActivity(pm)
            installed = resolved != null
        }
        val task: w4.k_2
        // Everything below runs under f5.c_2.Q, so the download request and the swap of the
        // pending scan never overlap across callers.
        synchronized(f5.c_2.Q) {
            val elapsed = SystemClock.elapsedRealtime()
            val wallTime = System.currentTimeMillis()
            if (!installed) {
                // R makes the "barcode_ui" module request happen at most once per process.
                if (!f5.c_2.R) {
                    b5.h_2.a(scanner.s, "barcode_ui")
                    f5.c_2.R = true
                }
                scanner.a(200, elapsed, wallTime)
                task = s4.t7_2.b(X4.a_2("Waiting for the Barcode UI module to be downloaded.", 200))
            } else {
                val ref = f5.c_2.P
                // Only one scan is pending at a time; an earlier one is cancelled before the new
                // source is registered.
                val current = ref.getAndSet(null) as Pair<*, *>?
                if (current != null) {
                    (current.second as w4.a_2).a()
                }
                val cancellation = w4.a_2()
                val source = w4.g_2(cancellation.a)
                ref.set(Pair(source, cancellation))
                val intent = Intent(scanner.s, GmsBarcodeScanningDelegateActivity::class.java)
                intent.putExtra("extra_supported_formats", scanner.M.a)
                intent.putExtra("extra_allow_manual_input", false)
                intent.putExtra("extra_enable_auto_zoom", true)
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when s is not an Activity
                // context.
                intent.setFlags(268435456)
                scanner.s.startActivity(intent)
                task = source.a
                task.a(f5.a_2(scanner, elapsed, wallTime))
            }
        }
        return task
    }

    fun P(name: String, value: String) {
        // Names and values are encoded with different flags; n and names decode them with the
        // matching reversal.
        val encodedName = j7.b_2.e(name, false)
        val encodedValue = j7.b_2.e(value, true)
        val holder = target as app.help.content.D_2
        holder.P0(encodedName, encodedValue)
    }

    fun y(name: String, value: String) {
        val encodedName = j7.b_2.e(name, false)
        val encodedValue = j7.b_2.e(value, true)
        val holder = target as app.help.content.D_2
        holder.C0(encodedName, encodedValue)
    }

    override fun a(): Int = (target as i0.C_2).l()

    override fun T(name: String, values: Iterable<*>) {
        val encoded = j7.b_2.e(name, false)
        val list = values.map { j7.b_2.e(it as String, true) }
        val holder = target as app.help.content.D_2
        holder.T(encoded, list)
    }

    override fun k(menu: l.m_2, item: l.o_2) {
        val self = target as l.g_2
        val handler = self.Q
        handler.removeCallbacksAndMessages(menu)
    }

    override fun c(index: Int, offset: Int) {
        val pager = target as i0.C_2
        // The pixel offset becomes a fraction of n(); for example, 54 over 108 is 0.5.
        val fraction = offset.toFloat() / pager.n()
        val state = pager.c
        (state.N as A0.n0_2).f(index)
        (state.Q as h0.X_2).b(index)
        (state.O as A0.m0_2).f(fraction)
        state.P = null
        val remeasurement = pager.w.value as l1.D_2?
        remeasurement?.k()
    }

    override fun p(index: Int): Float {
        val pager = target as i0.C_2
        val visible = pager.k().a as List<*>
        var found: i0.j? = null
        for (i in 0 until visible.size) {
            val info = visible[i] as i0.j
            if (info.a == index) {
                found = info
                break
            }
        }
        val distance: Float
        if (found == null) {
            // For an item that is not visible, the distance is estimated from whole items and the
            // current fraction. Example: index 5, j()=2, spacing c=8, m()=100, fraction 0.25,
            // n()=108 gives 3*108 - 0.25*108 = 297.
            val steps = (index - pager.j()).toFloat()
            val size = pager.m()
            distance = steps * ((pager.o.value as i0.v_2).c + size) - (pager.c.O as A0.m0_2).e() * pager.n()
        } else {
            // A visible item's own offset is exact, so no estimate is needed.
            distance = found.m.toFloat()
        }
        return distance
    }

    companion object {
        fun readJsonString(key: String, obj: JsonObject): String? {
            // Missing keys, non-primitive values and JSON null all give null.
            val element = obj[key] as? JsonPrimitive ?: return null
            return element.contentOrNull
        }

        fun readJsonInt(key: String, obj: JsonObject): Int? {
            val element = obj[key] as? JsonPrimitive ?: return null
            // Values that are not integers give null.
            return element.intOrNull
        }
    }

    override fun j(): Int {
        return (target as i0.C_2).e
    }

    override fun m(menu: l.m_2, item: l.o_2) {
        val popup = target as l.g_2
        val handler = popup.Q
        // All pending callbacks are cleared first so only the latest hover schedules a submenu.
        handler.removeCallbacksAndMessages(null)
        val items = popup.S
        val size = items.size
        var index = -1
        var i = 0
        while (i < size) {
            if (menu === (items[i] as l.f_2).b) {
                index = i
                break
            }
            i++
        }
        if (index == -1) return
        // nextEntry is null when the matched menu is the last entry.
        index++
        val nextEntry = if (index < items.size) items[index] as l.f_2 else null
        val runnable = P2.u_2(this, nextEntry, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is the token so k can cancel just this callback with
        // removeCallbacksAndMessages(menu).
        popup.Q.postAtTime(runnable, menu, uptime)
    }
}
