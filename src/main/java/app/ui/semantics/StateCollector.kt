/*
 * Routes values from several screens' flows into their state through one FlowCollector. The
 * constructor's type number picks the handler in emit, and scope is cast to whatever that handler
 * expects, so a mismatched pair fails with a ClassCastException on the first value. Most handlers
 * take a CachedValue, decode it inside runCatching and update a state flow, keeping the old data
 * when decoding fails. Handler 6 instead captures the first value and ends collection by throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.semantics

import app.accessibility.AccessibilityHelper
import app.accessibility.ProviderCallback
import app.assess.AssessSession
import app.assess.ConnectionState
import app.assess.ui.ResultHelper
import app.assessment.Completeness
import app.assessment.CompletenessState
import app.assessment.SetupViewModel
import app.career.CacheUiState
import app.career.CachedResource
import app.gate.ToolsGate
import app.hiring.CampusRowAction
import app.image.PluginContext
import app.jobs.JobsViewModel
import app.jobs.SharingViewModel
import app.journey.ui2.EmptyStatePlaceholder
import app.journey.ui2.JourneyHelper
import app.journey.ui2.JourneyTab2
import app.journey.ui2.JourneyViewModel
import app.meet.CallPhase
import app.meet.MeetViewModel2
import app.tortevan.Baseline
import app.tortevan.TorteVanKeys
import app.tortevan.TorteVanViewModel
import app.review.GradesViewModel
import app.review.TermViewModel
import app.slider.SliderState
import app.tools.ErrorInfo
import app.tools.ToolsScreens
import continuation.CachedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import java.util.regex.Pattern
import android.os.Build
import android.view.View

/** Collector shared by several screens; [type] selects the handler and [scope] is the object it updates. */
class StateCollector(val type: Int, val scope: Any) : FlowCollector<Any?> {

    /**
     * Always selects handler 0 with the PluginContext as scope. The coroutine scope is not used.
     */
    constructor(coroutineScope: CoroutineScope, context: PluginContext) : this(0, context)

    /**
     * Same as the primary constructor with the arguments reordered. The coroutine scope is not
     * used.
     */
    constructor(scope: Any, coroutineScope: CoroutineScope, type: Int) : this(type, scope)

    /**
     * Going offline only marks saving as OFFLINE. Going online submits the attempt first and then
     * flushes pendingSync, which is skipped when pendingSync is null.
     */
    suspend fun onOnlineChanged(online: Boolean) {
        val vm = scope as AssessSession
        if (!online) {
            vm.state.update { it.copy(saving = ConnectionState.OFFLINE) }
        } else {
            vm.submitAttempt()
            vm.pendingSync.value?.flush()
        }
    }

    override suspend fun emit(value: Any?) {
        when (type) {
            // A failed or null transform keeps the previous data. savedAt and stale come from the
            // cache, and the third and fourth arguments are reset to null and false.
            0 -> {
                val cached = value as CachedValue
                val vm = scope as PluginContext
                val transformed = runCatching { vm.transform(cached.value) }.getOrNull()
                val state = vm.state
                state.value = CachedState(cached.savedAt, transformed ?: state.value.data, null, false, cached.stale)
            }
            // Seeds the first question only while no question is set and gapIdx is 0, so later
            // values are ignored. An existing pct is kept. With no gaps, the question stays null.
            1 -> {
                val completeness = (value as CachedState<*>).data as Completeness? ?: return
                val vm = scope as SetupViewModel
                if (vm.uiState.value.question != null || vm.uiState.value.gapIdx != 0) return
                vm.uiState.update { s ->
                    val firstGap = completeness.gaps.firstOrNull()
                    val q = firstGap?.let {
                        CompletenessState(it.title, null, it.key, emptyList())
                    }
                    s.copy(pct = s.pct ?: completeness.percent, question = q)
                }
            }
            2 -> onOnlineChanged(value as Boolean)
            // Replaces industries with the parsed items on every value.
            3 -> {
                val cached = value as CachedValue
                val vm = scope as GradesViewModel
                vm.state.update { old ->
                    old.copy(industries = ResultHelper.parse(cached.value).items)
                }
            }
            // Returns if the value is not an array or holds no JSON objects. It acts only while
            // term is unset. A null id throws through !!, and a missing name becomes "Company".
            // load(1) runs after term is stored.
            4 -> {
                val cached = value as CachedValue
                val features = (cached.value as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
                val feat = features.firstOrNull() ?: return
                val vm = scope as TermViewModel
                if (vm.stateFlow.value.term != null) return
                vm.stateFlow.update {
                    it.copy(
                        term = field("id", feat)!! to (field("name", feat) ?: "Company"),
                        slug = field("slug", feat),
                    )
                }
                vm.load(1)
            }
            // A decode failure keeps the old data. The error is set only when nothing decoded and
            // no data existed before. The two flags are cleared, and savedAt and stale come from
            // the cache.
            5 -> {
                val cached = value as CachedValue
                @Suppress("UNCHECKED_CAST")
                val vm = scope as CachedResource<Any?, Any?>
                val decoded = cached.value?.let {
                    runCatching {
                        val cfg = vm.config.current()
                        cfg.json.decode(vm.serializer, it)
                    }.getOrNull()
                }
                vm.state.update { old ->
                    CacheUiState(
                        decoded ?: old.data,
                        false,
                        false,
                        if (decoded == null && old.data == null) ErrorInfo() else null,
                        cached.savedAt,
                        cached.stale,
                    )
                }
            }
            6 -> {
                // Keeps the first value and stops the collection.
                @Suppress("UNCHECKED_CAST")
                val result = scope as Ref.ObjectRef<Any?>
                result.element = value
                // AbortFlowException is internal to kotlinx.coroutines, hence the file-level
                // suppressions. It carries this collector as its owner.
                throw AbortFlowException(this)
            }
            // A null map returns before pendingArgs is cleared. Otherwise the args are cleared so
            // they apply once. For example, {"item":"x"} switches to PLAN and focuses x. A filter
            // is kept only if it matches the first value of a filterOptions entry.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val params = value as Map<String, String>? ?: return
                EmptyStatePlaceholder.pendingArgs.value = null
                val vm = scope as JourneyViewModel
                // Accepts only 36 characters of hex digits and hyphens.
                val rawItem = params["journey"]?.takeIf { Pattern.compile("^[0-9a-fA-F-]{36}$").matcher(it).matches() }
                vm.uiState.update { s ->
                    s.copy(
                        tab = when {
                            params["tab"] == "story" -> JourneyTab2.STORY
                            params["tab"] == "plan" -> JourneyTab2.PLAN
                            params["item"] != null -> JourneyTab2.PLAN
                            else -> s.tab
                        },
                        focusItem = params["item"] ?: s.focusItem,
                        filter = params["f"]?.takeIf { f -> JourneyHelper.filterOptions.any { it.first == f } } ?: s.filter,
                    )
                }
                // Runs after the state update and selects the item only when it differs from the
                // current selection.
                rawItem?.let { id -> if (id != vm.uiState.value.selectedId) vm.selectItem(id) }
            }
            8 -> {
                val vm = scope as MeetViewModel2
                // Ignores the value and restarts the call only in the ROOM or LOBBY stage.
                if (vm.uiState.value.stage == CallPhase.ROOM || vm.uiState.value.stage == CallPhase.LOBBY) vm.startCall(false) 
            }
            9 -> {
                val cached = value as CachedValue
                val vm = scope as CampusRowAction
                // A decode failure keeps the data, but savedAt and stale are always updated.
                val decoded = cached.value?.let { runCatching { vm.decoder(it) }.getOrNull() }
                vm.state.update {
                    it.copy(data = decoded ?: it.data, savedAt = cached.savedAt, stale = cached.stale)
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val (baseline, partId) = value as Pair<Baseline, String>
                val vm = scope as TorteVanViewModel
                // Skipped while busy. Otherwise pay is rounded, so 1234.6 becomes "1235" and null
                // becomes "". restartJob runs after the update.
                if (vm.stateFlow.value.busy) return
                vm.stateFlow.update {
                    it.copy(pay = baseline.pay?.roundToInt()?.toString() ?: "", hint = TorteVanKeys.hintFor(partId))
                }
                vm.restartJob()
            }
            11 -> {
                val vm = scope as JobsViewModel
                // The value is ignored.
                if (vm.sharing.current() !is SharingViewModel) vm.syncSharing(true)
            }
            12 -> {
                val flags = value as ToolsScreens
                val gate = scope as ToolsGate
                gate.enabled = flags.enabled
                // Only the first value can set flow to true, and any disabled value sets it to
                // false. For example, the sequence enabled, disabled, enabled leaves flow false.
                if (gate.first) {
                    gate.first = false
                    if (gate.enabled) gate.flow.value = true
                }
                if (!gate.enabled) gate.flow.value = false
            }
            13 -> {
                (scope as () -> Unit)()
            }
            14 -> {
                val newPos = (value as Number).toFloat()
                (scope as SliderState).state.setValue(newPos)
            }
            else -> {
                val provider = scope as ProviderCallback
                if (Build.VERSION.SDK_INT >= 34) AccessibilityHelper.impl.notifyChanged(provider.provider(), provider.view as View)
            }
        }
    }
}
