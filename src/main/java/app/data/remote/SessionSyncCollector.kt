/*
 * A single FlowCollector picks its behaviour from the integer kind fixed at construction, so one
 * class serves as many unrelated collectors: auth-driven sync start and teardown, session-status
 * mapping, decoding realtime inserts and sync rows, timing connectivity drops, badge counting,
 * building findings, interaction tracking, and flow operators such as capture, drop-first,
 * take-while and on-each. target, payload and value are untyped and each branch casts them to what
 * it expects, so a mismatched pairing fails with ClassCastException only when emit runs. State
 * that must persist between emissions lives in the Ref holders, lists and maps passed in rather
 * than in the collector. Any collectors given the same holder therefore share that state.
 */
package app.data.remote

import A0.j0_2
import A0.x0_2
import app.ai.chat.AuthRepository
import app.account2.AuthState
import auth.AuthUnknown
import auth.NotificationRepository
import app.account2.SignedIn
import app.account2.SignedOut
import badge.BadgeCount
import calls.CallsRealtime
import com.fenlelix.onecareer.core.local.SyncWorker
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.calls.CallRow
import com.fenlelix.onecareer.feature.grow.GrowRepository
import com.fenlelix.onecareer.feature.grow.GuardRule
import app.ui2.Finding
import findings.FindingOrder
import home.MainViewModel
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.realtime.PostgresAction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import metrics.Metrics
import platform.WidgetResetTask
import realtime.RealtimeNotice
import sync.CachedEntry
import sync.FindingRecord
import sync.SyncManager
import sync.SyncRow
import ui.Loadable

/**
 * Flow collector whose behaviour is chosen by [kind]; [target] and [payload] hold the state or
 * downstream collector each kind works on.
 */
class SessionSyncCollector(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : FlowCollector<Any?> {

    /**
     * The scope argument is accepted but not stored; this constructor only reorders the arguments
     * so that kind comes last.
     */
    constructor(target: Any?, scope: CoroutineScope?, payload: Any?, kind: Int) : this(target, kind, payload)

    /**
     * Builds the on-each operator: kind 13 awaits action on each value before passing that value
     * to downstream.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, 13, action)

    // Emits START once, when the first subscriber appears.
    suspend fun onSubscriptionCount(count: Int) {
        // Counts of zero or less are ignored, and nothing here resets the flag, so START goes out
        // at most once even if the count later drops to zero and rises again.
        if (count > 0) {
            val started = target as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (payload as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    // Starts sync on sign-in; on sign-out clears local data, stops notification polling and resets widgets.
    suspend fun onSyncEvent(state: AuthState) {
        // The flag in target persists across calls and records whether a SignedIn was seen, so
        // teardown runs only after sync has started.
        val syncStarted = target as Ref.BooleanRef
        val container = payload as AppContainer
        // Every SignedIn sets the flag and calls SyncWorker.schedule again, even if sync is
        // already running.
        if (state is SignedIn) {
            syncStarted.element = true
            SyncWorker.schedule(container.context)
            return
        }
        // Teardown needs both SignedOut and an earlier SignedIn on this holder, so an initial or
        // repeated SignedOut does nothing, and AuthUnknown returns here as well.
        if (state != SignedOut || !syncStarted.element) return
        // The flag is cleared before the cleanup steps, so a second SignedOut arriving later
        // cannot repeat the teardown.
        syncStarted.element = false
        container.syncManager().clearLocalData()

        val pollerContext = container.context
        c3.r_2.j(pollerContext).h("oc-notify-periodic")
        c3.r_2.j(pollerContext).h("oc-notify-once")

        val widgetContext = container.context
        // Mode 0 is Context.MODE_PRIVATE, and apply() writes asynchronously, so the cleared
        // preferences may not be on disk yet when the following steps run.
        widgetContext.getSharedPreferences("oc_widgets", 0).edit().clear().apply()
        c3.r_2.j(widgetContext).h("oc-widgets")
        p4.h_2.b(widgetContext, null, null)
        // The reset task runs in a new scope that nothing holds, so it is not cancelled with this
        // collector and emit returns without waiting for it.
        CoroutineScope(k9.M_2.a).launch(block = WidgetResetTask(widgetContext, null))
    }

    // Hands a realtime message to the handler when it is meant for this user; handler errors are ignored.
    suspend fun onRealtimeMessage(message: JsonObject) {
        // Messages that parse to null are dropped silently; target must be the String that isFor
        // checks the notice against.
        val notice = RealtimeNotice.parse(message) ?: return
        if (!RealtimeNotice.isFor(notice, target as String)) return
        val handler = payload as suspend (RealtimeNotice) -> Unit
        // runCatching catches every Throwable, including CancellationException, so a cancellation
        // raised inside the handler does not propagate through this collector.
        runCatching { handler(notice) }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Sync lifecycle: watch auth, start or tear down sync.
            0 -> onSyncEvent(value as AuthState)

            // Map each SessionStatus to an auth state.
            1 -> {
                val status = value as SessionStatus
                // RefreshFailure does not sign the user out while the client still reports a
                // current user; any status not matched here becomes AuthUnknown.
                val state: AuthState = when (status) {
                    is SessionStatus.Authenticated -> {
                        val user = status.session.user
                        // An authenticated session without a user still maps to SignedIn, with an
                        // empty id and a null email.
                        SignedIn(user?.id ?: "", user?.email)
                    }
                    is SessionStatus.NotAuthenticated -> SignedOut
                    is SessionStatus.RefreshFailure -> (payload as AuthRepository).client.auth.currentUserOrNull()
                        ?.let { SignedIn(it.id, it.email) } ?: SignedOut
                    else -> AuthUnknown
                }
                (target as FlowCollector<Any?>).emit(state)
            }

            // Realtime insert -> the decoded notification, dropping malformed rows.
            2 -> {
                // The cast sits outside runCatching, so any action other than Insert throws here;
                // only the decoding step below is guarded.
                val action = value as PostgresAction.Insert
                // Any failure while decoding or casting the record yields null, and nothing is
                // emitted for that insert.
                runCatching {
                    val serializer = (payload as NotificationRepository).client.d
                    serializer.a(AppNotification.serializer(), action.record) as AppNotification
                }.getOrNull()?.let { (target as FlowCollector<Any?>).emit(it) }
            }

            // Sync rows -> their JSON objects, dropping malformed payloads.
            3 -> {
                // Exactly one list is emitted per incoming list, even when every row is dropped
                // and the result is empty.
                val rows = value as List<SyncRow>
                (target as FlowCollector<Any?>).emit(rows.mapNotNull { row ->
                    val syncManager = payload as SyncManager
                    // A payload that parses to an array or a primitive fails the JsonObject cast
                    // inside runCatching and is dropped just like invalid JSON.
                    runCatching { syncManager.json.parseToJsonElement(row.payload) as JsonObject }.getOrNull()
                })
            }

            // Connectivity: time how long the connection was down and report it once it is back.
            4 -> {
                val connected = value as Boolean
                // elapsedRealtime is monotonic and includes deep sleep, so the measured duration
                // is not skewed by wall-clock changes.
                val now = SystemClock.elapsedRealtime()
                val droppedAt = target as Ref.ObjectRef<Long?>
                // Only the first false is recorded; repeated false values keep the earliest time.
                // For example, false at 1000, false at 1500 and true at 4000 log 3000 ms.
                if (!connected && droppedAt.element == null) droppedAt.element = now
                if (connected) {
                    val start = droppedAt.element
                    // A true with no recorded drop, such as an initial connected value, logs
                    // nothing.
                    if (start != null) {
                        Metrics.logDuration(payload as j0_2, "network_drop", now - start)
                        droppedAt.element = null
                    }
                }
            }

            // New notification: reset the delay to 2s, publish it and bump the notifications badge.
            5 -> {
                val notification = value as AppNotification
                (target as Ref.LongRef).element = 2000L
                val viewModel = payload as MainViewModel
                viewModel.notificationEvents.k(notification)
                // update retries its lambda when the state changes concurrently, so no increment
                // is lost. A missing entry starts from 0 and 0, so the first notification gives a
                // total of 1 and an unread count of 1.
                viewModel.state.update { state ->
                    val current = state.badges["notifications"] ?: BadgeCount(0, 0)
                    state.copy(
                        badges = state.badges + ("notifications" to BadgeCount(current.total + 1, current.unread + 1))
                    )
                }
            }

            // Call changes -> forward the parsed rows.
            6 -> {
                val action = value as PostgresAction
                // Actions that toCallRow cannot map yield null and are skipped.
                val callRow: CallRow? = (target as CallsRealtime).toCallRow(action)
                if (callRow != null) (payload as m9.m_2).u(callRow)
            }

            // Track started interactions and publish whether any is still active.
            7 -> {
                val update = value as d0.i_2
                // Removal relies on equals with the carried value, so an end whose start was never
                // seen leaves the list unchanged; other update types leave the list alone, yet the
                // flag is still republished.
                val open = target as ArrayList<Any>
                when (update) {
                    is d0.d_2 -> open += update
                    is d0.e_2 -> open -= update.a
                }
                (payload as j0_2).setValue(open.isNotEmpty())
            }

            8 -> (target as g3.i_2).d(payload as k3.n_2, value as g3.c_2)

            // Finding records -> typed findings, without those whose evidence is filtered out, sorted.
            9 -> {
                val records = value as List<FindingRecord>
                val findings = ArrayList<Finding>()
                for (record in records) {
                    val repository = payload as GrowRepository
                    val data = record.data as JsonObject
                    // guard_rules may be a single object or an array. For an array, only its first
                    // element is used, and if that element is not an object the default GuardRule
                    // applies.
                    val rulesElement = data["guard_rules"]
                    val ruleObject = rulesElement as? JsonObject
                        ?: ((rulesElement as? JsonArray)?.firstOrNull() as? JsonObject)
                    // A rule that fails to decode also falls back to the default GuardRule, so the
                    // finding is kept rather than dropped.
                    val rule = ruleObject?.let {
                        runCatching {
                            repository.container.syncManager().json.decodeFromJsonElement(GuardRule.serializer(), it)
                        }.getOrNull()
                    } ?: GuardRule()
                    // A missing rule_code becomes an empty string and a missing status becomes
                    // "open"; the other text fields stay null when absent.
                    val ruleCode = GrowRepository.readString("rule_code", data) ?: ""
                    // The title falls back first to the rule's name and then to the literal
                    // "Finding".
                    val title = GrowRepository.readString("title", data) ?: rule.name ?: "Finding"
                    val detail = GrowRepository.readString("detail", data)
                    val status = GrowRepository.readString("status", data) ?: "open"
                    val lesson = GrowRepository.readString("lesson", data)
                    val entityType = GrowRepository.readString("entity_type", data)
                    val entityId = GrowRepository.readString("entity_id", data)
                    val firstSeen = GrowRepository.readString("first_seen", data)
                    val lastSeen = GrowRepository.readString("last_seen", data)
                    // evidence is kept only when it is a JSON object; an array or a primitive
                    // becomes null, which also exempts the finding from the filter below.
                    val evidence = data["evidence"] as? JsonObject
                    findings.add(
                        Finding(
                            record.id, ruleCode, title, detail, status, lesson, entityType, entityId,
                            firstSeen, lastSeen, evidence, rule, record.count,
                        )
                    )
                }
                // The check receives a new object whose only key is evidence, not the whole
                // record, and findings without evidence are always kept. sortedWith is stable, so
                // findings equal on both keys keep their input order.
                val visible = findings.filterNot { finding ->
                    val evidence = finding.evidence
                    evidence != null &&
                        alumni.ui2.L6_2.a(JsonObject(linkedMapOf<String, JsonElement>("evidence" to evidence)))
                }
                (target as FlowCollector<Any?>).emit(
                    visible.sortedWith(compareBy(FindingOrder.primary, FindingOrder.secondary))
                )
            }

            // Forward downstream, remembering any exception it throws.
            10 -> try {
                (target as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (payload as Ref.ObjectRef<Throwable?>).element = e
                // The exception is stored and then rethrown, so the flow still fails while the
                // holder records that the failure came from downstream.
                throw e
            }

            // Drop the first value, forward the rest.
            11 -> {
                val skipped = target as Ref.IntRef
                // target counts skipped values and stops at 1, so it cannot grow further. With
                // values a, b and c, only b and c are forwarded.
                if (skipped.element >= 1) (payload as FlowCollector<Any?>).emit(value) else skipped.element++
            }

            // Forward while the predicate holds, then abort the flow.
            12 -> if ((target as suspend (Any?) -> Boolean)(value)) {
                (payload as FlowCollector<Any?>).emit(value)
            } else {
                // The first value that fails the predicate is not forwarded, and collection ends
                // by throwing, with this collector passed into the thrown object.
                throw o9.a_2(this)
            }

            // Run the action on each value, then forward it.
            13 -> {
                (payload as suspend (Any?) -> Unit)(value)
                (target as FlowCollector<Any?>).emit(value)
            }

            // Any Number is accepted and truncated to Int before the START check.
            14 -> onSubscriptionCount((value as Number).toInt())

            // In the first case emit returns at once without waiting for the launched coroutine;
            // in the other case this emission is handled inline.
            15 -> {
                val incoming = (value as S0.c_2).a
                val animatable = target as Y.d_2
                if (app.ui3.C3_2.c((animatable.d() as S0.c_2).a) && app.ui3.C3_2.c(incoming) &&
                    S0.c_2.e((animatable.d() as S0.c_2).a) != S0.c_2.e(incoming)
                ) {
                    (payload as CoroutineScope).launch(
                        block = q0.N_2(animatable, incoming, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // If f returns anything other than COROUTINE_SUSPENDED the call completes at
                    // once; otherwise emit suspends until the continuation is resumed, holding
                    // back the upstream flow meanwhile.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        animatable.f(continuation, S0.c_2(incoming))
                    }
                }
            }

            16 -> {
                val update = value as d0.i_2
                val ripple = target as v0.a_2
                if (update is d0.m_2) {
                    // The value computed from R is cached in S on first use, so later m_2 updates
                    // reuse it.
                    val theme = ripple.S ?: v0.A_2.a(ripple.R).also { ripple.S = it }
                    val effect = theme.a(ripple)
                    effect.b(
                        update, ripple.N, ripple.V, ripple.W, (ripple.P.value as T0.u_2).a,
                        (ripple.Q.value as v0.h_2).d, ripple.X,
                    )
                    // Later n_2 and l_2 updates call d on the effect stored in T; when none is
                    // stored, they do nothing.
                    ripple.T.setValue(effect)
                } else if (update is d0.n_2) {
                    (ripple.T.value as v0.t_2?)?.d()
                } else if (update is d0.l_2) {
                    (ripple.T.value as v0.t_2?)?.d()
                } else {
                    ripple.M.f(update, payload as CoroutineScope)
                }
            }

            // The handler for other interactions is created on first use.
            17 -> {
                val update = value as d0.i_2
                val node = target as v0.w_2
                if (update is d0.o_2) {
                    if (node.g0) node.L0(update) else node.h0.a(update)
                } else {
                    // The handler is built once, stored in d0 right after l1.f_2.n is called with
                    // the node, and reused for every later update that is not o_2.
                    val handler = node.d0 ?: P9.d_2(node.Z, node.c0).also {
                        l1.f_2.n(node)
                        node.d0 = it
                    }
                    handler.f(update, payload as CoroutineScope)
                }
            }

            // Cached entry -> a loaded state with the decoded value.
            18 -> {
                val entry = value as CachedEntry
                // A null cached value skips the decoder and gives a null value; the decoder call
                // is not guarded, so an exception from it escapes emit.
                val decoded = entry.value?.let { (payload as (JsonElement) -> Any?)(it) }
                (target as x0_2<Any?>).setValue(Loadable(null, entry.timestamp, decoded, entry.fromCache, false))
            }

            // Count active presses and update the pressed flag when it changes.
            19 -> {
                val update = value as d0.i_2
                val count = target as Ref.IntRef
                // For example, two m_2 updates and then one n_2 leave the count at 1, so pressed
                // stays true until the second release.
                when (update) {
                    is d0.m_2 -> count.element++
                    is d0.n_2, is d0.l_2 -> count.element--
                    else -> Unit
                }
                val pressed = count.element > 0
                val indicator = payload as w0.X5_2
                // l1.f_2.o is called only when the flag actually flips, not on every update.
                if (indicator.a0 != pressed) {
                    indicator.a0 = pressed
                    l1.f_2.o(indicator)
                }
            }

            20 -> onRealtimeMessage(value as JsonObject)

            // Shift press positions and map their release or cancel to the shifted press.
            else -> {
                // Kind 21, and any kind not listed above, lands here.
                val update = value as d0.i_2
                val offsets = payload as x0.Q_2
                var forwarded: d0.i_2 = update
                if (update is d0.m_2) {
                    // The shifted press is stored under the original one, so the later release or
                    // cancel, which carries the original, can be rewritten to carry the shifted
                    // press.
                    val shifted = d0.m_2(S0.c_2.g(update.a, offsets.a))
                    offsets.b.put(update, shifted)
                    forwarded = shifted
                } else if (update is d0.l_2) {
                    // Removing the entry keeps the map from growing; an end whose press was never
                    // seen or was already removed is forwarded unchanged.
                    val press = offsets.b.remove(update.a) as d0.m_2?
                    if (press != null) forwarded = d0.l_2(press)
                } else if (update is d0.n_2) {
                    val press = offsets.b.remove(update.a) as d0.m_2?
                    if (press != null) forwarded = d0.n_2(press)
                }
                (target as FlowCollector<Any?>).emit(forwarded)
            }
        }
    }
}
