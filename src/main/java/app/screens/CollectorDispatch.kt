/*
 * Routes every value a flow delivers to one of 23 behaviours chosen by the integer kind. Each
 * behaviour casts receiver and capture to the types it expects, so a collector built with a kind
 * that does not match those two objects fails with a ClassCastException on its first emit. The
 * behaviours cover UI state counters, sign-in and sign-out handling, decoding of database rows and
 * notifications, and small flow operators that skip values, stop on a predicate or run a side
 * action. Per-collector state lives in the Ref holders passed in as receiver, so every collecting
 * site needs its own holder.
 */
package app.screens

import G4.D3_2
import H0.g7_2
import android.content.Context
import android.os.SystemClock
import androidx.work.WorkManager
import app.auth.AuthRepository
import app.auth.AuthState
import app.auth.AuthUnknown
import app.auth.NotificationFeed
import app.auth.SignedIn
import app.auth.SignedOut
import app.calls.CallRepository
import app.common.EvidenceFilter
import app.grow.GuardFinding
import app.local.CachedPayload
import app.local.CachedRow
import app.local.LocalRecord
import app.local.LocalStore
import app.meet.SignalMessage
import app.metrics.NetworkMetrics
import app.model.BadgeCount
import app.platform.NotificationBus
import app.platform.SystemNotifier
import app.session.AppSession
import app.state.Loadable
import com.fenlelix.onecareer.core.local.SyncWorker
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import com.fenlelix.onecareer.feature.calls.CallRow
import com.fenlelix.onecareer.feature.grow.GrowRepository
import com.fenlelix.onecareer.feature.grow.GuardRule
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.realtime.PostgresAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Flow collector shared by several collecting sites. [kind] selects the behaviour;
 * [receiver] and [capture] hold the state captured at the collecting site.
 */
@Suppress("UNCHECKED_CAST")
class CollectorDispatch(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds a kind 11 collector, which runs the action on each value and then passes that value
     * to downstream.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, 11, action)

    /**
     * The scope argument is not stored; this constructor only changes the order in which receiver,
     * capture and kind are passed.
     */
    constructor(receiver: Any?, scope: CoroutineScope, capture: Any?, kind: Int) : this(receiver, kind, capture)

    // Emits START once, on the first positive subscription count.
    suspend fun onSubscriptionCount(count: Int) {
        // A zero or negative count does nothing. Once the BooleanRef is true, later counts never
        // emit again, including counts that rise again after falling to zero.
        if (count > 0) {
            val started = receiver as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (capture as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Values that do not parse as a SignalMessage are dropped silently.
     */
    suspend fun onSignalMessage(json: JsonObject) {
        val message = SignalMessage.fromJson(json) ?: return
        // The receiver string is the address this collector accepts, and messages addressed
        // elsewhere are ignored.
        if (!SignalMessage.isAddressedTo(message, receiver as String)) return
        val handler = capture as suspend (SignalMessage) -> Unit
        // Failures of the handler are swallowed.
        runCatching { handler(message) }
    }

    /**
     * The BooleanRef records whether a SignedIn state has been seen since the last sign-out
     * handled here.
     */
    suspend fun onAuthState(state: AuthState) {
        val wasSignedIn = receiver as Ref.BooleanRef
        val session = capture as AppSession
        if (state is SignedIn) {
            wasSignedIn.element = true
            // The sync is scheduled again on every SignedIn emission, not only on the first.
            SyncWorker.schedule(session.context)
            return
        }
        // A SignedOut with no SignedIn before it does nothing, and neither does any state that is
        // not SignedOut, so local data is cleared only when the user goes from signed in to signed
        // out.
        if (state != SignedOut || !wasSignedIn.element) return
        // The flag is reset before any cleanup runs, so a repeated SignedOut does not clear
        // everything a second time.
        wasSignedIn.element = false
        session.localStore().clearAll()

        // Stop notification polling.
        val pollerContext: Context = session.context
        WorkManager.getInstance(pollerContext).cancelUniqueWork("oc-notify-periodic")
        WorkManager.getInstance(pollerContext).cancelUniqueWork("oc-notify-once")

        // Clear widget data and stop widget refreshes.
        val widgetContext: Context = session.context
        // Mode 0 opens the preferences file as private to the app, and apply() writes the cleared
        // state in the background.
        widgetContext.getSharedPreferences("oc_widgets", 0).edit().clear().apply()
        WorkManager.getInstance(widgetContext).cancelUniqueWork("oc-widgets")
        Ka.l_2.b(widgetContext, null, null)
        // The widget update runs in a new scope that is not tied to this collector, so it may
        // finish after onAuthState returns.
        CoroutineScope(Z9.N_2.a).launch { WidgetRefresh.updateAll(widgetContext) }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Sets the shared LongRef to 2000 on every notification that arrives.
                val notification = value as AppNotification
                (receiver as Ref.LongRef).element = 2000L
                val viewModel = capture as HomeViewModel
                viewModel.notificationEvents.tryEmit(notification)
                NotificationBus.changes.tryEmit(Unit)
                SystemNotifier.post(viewModel.container.context, notification.id)
                // The missing-entry default gives 0/0, so the first notification produces 1/1, and
                // an entry of 3 unread out of 10 becomes 4 out of 11.
                viewModel.state.update { current ->
                    val counts = current.badges["notifications"] ?: BadgeCount(0, 0)
                    current.copy(
                        badges = current.badges + ("notifications" to BadgeCount(counts.unread + 1, counts.total + 1))
                    )
                }
            }
            1 -> {
                val target = (value as d1.c_2).a
                val animatable = receiver as j0.d_2
                val current = (animatable.d() as d1.c_2).a
                // When D3_2.c holds for both values and d1.c_2.e differs between them, the change
                // is animated in the captured scope without suspending this collector. Otherwise
                // animatable.f is called with the target directly.
                if (D3_2.c(current) && D3_2.c(target) && d1.c_2.e(current) != d1.c_2.e(target)) {
                    (capture as CoroutineScope).launch { animatable.animateTo(d1.c_2(target)) }
                } else {
                    animatable.f(d1.c_2(target))
                }
            }
            2 -> {
                val interaction = value as o0.i_2
                val ripple = receiver as G0.a_2
                if (interaction is o0.m_2) {
                    // The container is created on the first m_2 interaction and cached in
                    // ripple.V, so later interactions reuse it.
                    var container = ripple.V
                    if (container == null) {
                        container = G0.B_2.a(ripple.U)
                        ripple.V = container
                    }
                    val rippleView = container.a(ripple)
                    rippleView.b(
                        interaction,
                        ripple.Q,
                        ripple.Y,
                        ripple.Z,
                        (ripple.S.value as e1.v_2).a,
                        (ripple.T.value as G0.h_2).d,
                        ripple.a0,
                    )
                    // The new view is kept in W so that a later n_2 or l_2 can call d() on it. If
                    // W is null, those calls are skipped.
                    ripple.W.value = rippleView
                } else if (interaction is o0.n_2) {
                    (ripple.W.value as G0.t_2?)?.d()
                } else if (interaction is o0.l_2) {
                    (ripple.W.value as G0.t_2?)?.d()
                } else {
                    // Every interaction that is not m_2, n_2 or l_2 goes to ripple.P together with
                    // the captured scope.
                    ripple.P.f(interaction, capture as CoroutineScope)
                }
            }
            3 -> {
                val interaction = value as o0.i_2
                val node = receiver as G0.x_2
                // o0.o_2 interactions go to L0 when j0 is set and are queued in k0 otherwise.
                if (interaction is o0.o_2) {
                    if (node.j0) {
                        node.L0(interaction)
                    } else {
                        node.k0.a(interaction)
                    }
                } else {
                    // g0 is created on the first other interaction, with w1.f_2.n(node) called
                    // once at that point, and is reused after that.
                    var stateLayer = node.g0
                    if (stateLayer == null) {
                        stateLayer = G0.E_2(node.c0, node.f0)
                        w1.f_2.n(node)
                        node.g0 = stateLayer
                    }
                    stateLayer.f(interaction, capture as CoroutineScope)
                }
            }
            4 -> {
                val interaction = value as o0.i_2
                val pressCount = receiver as Ref.IntRef
                // Each m_2 increases the count and each n_2 or l_2 decreases it. For example, two
                // m_2 followed by one n_2 leave a count of 1, so pressed stays true.
                if (interaction is o0.m_2) {
                    pressCount.element++
                } else if (interaction is o0.n_2) {
                    pressCount.element--
                } else if (interaction is o0.l_2) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = capture as g7_2
                // d0 is written, and w1.f_2.o called, only when the pressed value actually
                // changes.
                if (node.d0 != pressed) {
                    node.d0 = pressed
                    w1.f_2.o(node)
                }
            }
            5 -> {
                var interaction = value as o0.i_2
                val mapper = capture as I0.U_2
                // The shifted value is stored under the original m_2 so that the matching n_2 or
                // l_2 can be rewritten to refer to it, and downstream sees a consistent pair.
                if (interaction is o0.m_2) {
                    val shifted = o0.m_2(d1.c_2.g(interaction.a, mapper.a))
                    mapper.b.put(interaction, shifted)
                    interaction = shifted
                } else if (interaction is o0.l_2) {
                    // When no shifted value was recorded for this interaction's a, the interaction
                    // is forwarded unchanged.
                    val original = mapper.b.remove(interaction.a) as o0.m_2?
                    if (original != null) {
                        interaction = o0.l_2(original)
                    }
                } else if (interaction is o0.n_2) {
                    val original = mapper.b.remove(interaction.a) as o0.m_2?
                    if (original != null) {
                        interaction = o0.n_2(original)
                    }
                }
                (receiver as FlowCollector<Any?>).emit(interaction)
            }
            6 -> {
                val action = value as PostgresAction
                // Actions that toCallRow cannot turn into a row are dropped.
                val row: CallRow? = (receiver as CallRepository).toCallRow(action)
                if (row != null) {
                    (capture as ba.q_2).v(row)
                }
            }
            7 -> {
                val rows = value as List<CachedRow>
                val findings = ArrayList<GuardFinding>()
                for (row in rows) {
                    val repository = capture as GrowRepository
                    val data = row.data as JsonObject
                    // A missing or malformed guard_rules value falls back to a default
                    // GuardRule().
                    val ruleElement = data["guard_rules"]
                    // The rule comes either as an object or as an array holding it.
                    val ruleObject = ruleElement as? JsonObject
                        ?: ((ruleElement as? JsonArray)?.firstOrNull() as? JsonObject)
                    // A rule object that fails to decode also yields GuardRule() rather than
                    // ending the collection.
                    val rule = ruleObject?.let {
                        runCatching {
                            repository.client.config().json.decodeFromJsonElement(GuardRule.serializer(), it)
                        }.getOrNull()
                    } ?: GuardRule()
                    val ruleCode = GrowRepository.stringField("rule_code", data) ?: ""
                    // The title comes from the title column, then the rule's name, and finally the
                    // literal "Finding".
                    val title = GrowRepository.stringField("title", data) ?: rule.name ?: "Finding"
                    val detail = GrowRepository.stringField("detail", data)
                    val status = GrowRepository.stringField("status", data) ?: "open"
                    val lesson = GrowRepository.stringField("lesson", data)
                    val entityType = GrowRepository.stringField("entity_type", data)
                    val entityId = GrowRepository.stringField("entity_id", data)
                    val firstSeen = GrowRepository.stringField("first_seen", data)
                    val lastSeen = GrowRepository.stringField("last_seen", data)
                    val evidence = data["evidence"] as? JsonObject
                    findings.add(
                        GuardFinding(
                            row.id, ruleCode, title, detail, status, lesson, entityType, entityId,
                            firstSeen, lastSeen, evidence, rule, row.version,
                        )
                    )
                }
                // Findings without evidence are always kept. Those with evidence are wrapped as
                // {"evidence": ...} before being passed to EvidenceFilter.shouldHide.
                val visible = ArrayList<GuardFinding>()
                for (finding in findings) {
                    val evidence = finding.evidence
                    if (evidence != null) {
                        val wrapper = LinkedHashMap<String, JsonElement>()
                        wrapper["evidence"] = evidence
                        if (EvidenceFilter.shouldHide(JsonObject(wrapper))) {
                            continue
                        }
                    }
                    visible.add(finding)
                }
                // The list is sorted by status string and then by lastSeen, with nulls placed
                // first, so "closed" sorts before "open".
                val sorted = visible.sortedWith(compareBy<GuardFinding>({ it.status }, { it.lastSeen }))
                (receiver as FlowCollector<Any?>).emit(sorted)
            }
            8 -> {
                // The ObjectRef keeps the downstream exception so code that shares the ref can
                // read it after the flow ends.
                try {
                    (receiver as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // Remember the downstream failure before rethrowing it.
                    (capture as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            9 -> {
                // Skips the first value, forwards the rest.
                val skipped = receiver as Ref.IntRef
                // Only the first value increments the counter from 0 to 1 and is dropped. From
                // then on every value is forwarded, provided the IntRef starts at 0.
                val count = skipped.element
                if (count >= 1) {
                    (capture as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            10 -> {
                // Forwards values while the predicate holds, then aborts the flow.
                val predicate = receiver as suspend (Any?) -> Boolean
                // The thrown da.a_2 is built with this collector as its argument.
                if (predicate(value)) {
                    (capture as FlowCollector<Any?>).emit(value)
                } else {
                    throw da.a_2(this)
                }
            }
            11 -> {
                // The action runs before the emit, so if the action throws, the value never
                // reaches downstream.
                val downstream = receiver as FlowCollector<Any?>
                (capture as suspend (Any?) -> Unit)(value)
                downstream.emit(value)
            }
            12 -> onSubscriptionCount((value as Number).toInt())
            13 -> {
                val payload = value as CachedPayload
                val json = payload.json
                // The decoder is called only when the payload has JSON; otherwise the decoded
                // value is null while fetchedAt and stale are still passed on.
                val decoded = if (json != null) (capture as (JsonElement) -> Any?)(json) else null
                (receiver as L0.o0_2).value = Loadable(payload.fetchedAt, decoded, null, payload.stale, false)
            }
            14 -> onSignalMessage(value as JsonObject)
            15 -> onAuthState(value as AuthState)
            16 -> {
                val interaction = value as o0.i_2
                val active = receiver as ArrayList<Any?>
                // d_2 values are added to the list, and an e_2 removes the earlier value held in
                // its a. If that value is not in the list, nothing changes.
                if (interaction is o0.d_2) {
                    active.add(interaction)
                } else if (interaction is o0.e_2) {
                    active.remove(interaction.a)
                }
                (capture as L0.b0_2).value = !active.isEmpty()
            }
            17 -> {
                val state: AuthState = when (val status = value as SessionStatus) {
                    is SessionStatus.Authenticated -> {
                        val user = status.session.user
                        // An authenticated session with no user still maps to SignedIn, with an
                        // empty id and a null email.
                        SignedIn(user?.id ?: "", user?.email)
                    }
                    is SessionStatus.NotAuthenticated -> SignedOut
                    is SessionStatus.RefreshFailure -> {
                        // After a failed refresh, the state stays SignedIn as long as the client
                        // still reports a current user.
                        val info = (capture as AuthRepository).supabase.auth.currentUserOrNull()
                        if (info != null) SignedIn(info.id, info.email) else SignedOut
                    }
                    else -> AuthUnknown
                }
                (receiver as FlowCollector<Any?>).emit(state)
            }
            18 -> {
                // Decoding uses the feed's own Json settings, and a record that throws while
                // decoding is skipped.
                val insert = value as PostgresAction.Insert
                // Records that fail to decode are skipped.
                val notification = runCatching {
                    (capture as NotificationFeed).api.json.decodeFromJsonElement(AppNotification.serializer(), insert.record)
                }.getOrNull()
                if (notification != null) {
                    (receiver as FlowCollector<Any?>).emit(notification)
                }
            }
            19 -> {
                val update = value as r3.c_2
                val target = capture as v3.n_2
                (receiver as r3.i_2).c(target, update)
            }
            20 -> {
                // Payloads that fail to parse, or that parse to something other than a JSON
                // object, are skipped. The rest are emitted as one list, which can be empty.
                val records = value as List<LocalRecord>
                val objects = ArrayList<JsonObject>()
                for (record in records) {
                    val store = capture as LocalStore
                    // Records that are not valid JSON objects are skipped.
                    val parsed = runCatching {
                        store.json.parseToJsonElement(record.payload) as JsonObject
                    }.getOrNull()
                    if (parsed != null) {
                        objects.add(parsed)
                    }
                }
                (receiver as FlowCollector<Any?>).emit(objects)
            }
            21 -> {
                val online = value as Boolean
                val now = SystemClock.elapsedRealtime()
                // Start of the current connectivity drop, or null while online.
                val dropStart = receiver as Ref.ObjectRef<Long?>
                // While offline, a repeated false keeps the first drop time, so the measured drop
                // covers the whole outage.
                if (!online && dropStart.element == null) {
                    dropStart.element = now
                }
                if (online) {
                    val start = dropStart.element
                    if (start != null) {
                        // For example, going offline at 1000 ms and back online at 4500 ms records
                        // a network_drop of 3500 ms, and the start is then cleared. An online
                        // value with no recorded drop records nothing.
                        NetworkMetrics.record(capture as L0.b0_2, "network_drop", now - start)
                        dropStart.element = null
                    }
                }
            }
            else -> {
                val interaction = value as o0.i_2
                val active = receiver as g0.A_2
                // g_2, d_2 and m_2 values are added to active, while h_2, e_2, n_2 and l_2 remove
                // the earlier value held in their a.
                if (interaction is o0.g_2 || interaction is o0.d_2 || interaction is o0.m_2) {
                    active.a(interaction)
                } else if (interaction is o0.h_2) {
                    active.c(interaction.a)
                } else if (interaction is o0.e_2) {
                    active.c(interaction.a)
                } else if (interaction is o0.n_2) {
                    active.c(interaction.a)
                } else if (interaction is o0.l_2) {
                    active.c(interaction.a)
                }
                // Combine the kinds of the active interactions into bit flags.
                val items = active.a
                val size = active.b
                // Only the first b entries of active.a are scanned. For example, one g_2 and one
                // m_2 give 2 | 4 = 6, and an empty list gives 0.
                var flags = 0
                val target = capture as x0.X_2
                for (index in 0 until size) {
                    when (items[index] as o0.i_2) {
                        is o0.g_2 -> flags = flags or 2
                        is o0.d_2 -> flags = flags or 1
                        is o0.m_2 -> flags = flags or 4
                        else -> {}
                    }
                }
                // The flags are recomputed from the whole list after every interaction, so
                // removing the last m_2 clears bit 4.
                target.a.f(flags)
            }
        }
    }
}
