/*
 * Applies each value collected from a flow to a target object, with the integer kind choosing how
 * the value and target are cast and which update runs. Most kinds turn a CachedPayload or
 * LoadState into new data and merge it into a view model's MutableStateFlow through update,
 * keeping earlier data when parsing gives null. Others react to connectivity, sync, deep-link
 * parameters, press interactions or animation progress. Kind and target are both fixed at
 * construction, so the target's type must match the branch for that kind, or the cast throws
 * ClassCastException on the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.ui

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import app.ai.chat.ChatError
import app.ai.chat.NetworkState
import app.cache.CachedPayload
import app.common.ParserBinding
import app.company.CompanyListViewModel
import app.company.CompanySetupViewModel
import app.counter.PressCounter
import app.data.LoadState
import app.data.jsonString
import app.detail.DetailState
import app.detail.DetailViewModel
import app.estimate.Estimate
import app.estimate.EstimateViewModel
import app.estimate.normalizeLabel
import app.gesture.adjust
import app.journey.ui.JourneyDeepLinks
import app.journey.ui.JourneyMode
import app.journey.ui.JourneyViewModel
import app.journey.ui.journeyFilters
import app.json.parsePage
import app.live.LinkStatus
import app.live.LiveViewModel
import app.meet.MeetPhase
import app.meet.MeetViewModel
import app.motion.ProgressAnimator
import app.network.ConnectivityTracker
import app.platform.Api34Helper
import app.platform.ViewHost
import app.practice.PracticeSetup
import app.practice.PracticeViewModel
import app.practice.Selection
import app.session.LiveSession
import app.sync.SyncInProgress
import app.sync.SyncManager
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.regex.Pattern

/** Flow collector whose behaviour is selected by [kind]; [target] is the object the collected values are applied to. */
class StateCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    /**
     * Takes target, scope and then kind, a different argument order from the primary constructor.
     */
    constructor(target: Any?, scope: CoroutineScope, kind: Int) : this(kind, target)

    /**
     * Fixes the kind to 3, the ParserBinding branch, with the binding as target.
     */
    constructor(scope: CoroutineScope, binding: ParserBinding) : this(3, binding)

    /**
     * Used by kind 5. Going offline only marks the state OFFLINE and returns early, so neither
     * reconnect nor resume runs. Going online reconnects first and then resumes the current
     * session, and the ?. call skips a null session.
     */
    suspend fun onConnectivityChanged(online: Boolean) {
        val viewModel = target as LiveViewModel
        if (!online) {
            viewModel.state.update { it.copy(linkStatus = LinkStatus.OFFLINE) }
            return
        }
        viewModel.reconnect()
        (viewModel.session.value as LiveSession?)?.resume()
    }

    /**
     * Any kind outside 0 to 14, including negative ones, falls through to the MeetViewModel branch
     * at the end.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val payload = value as CachedPayload
                val json = payload.json
                val viewModel = target as ContentViewModel
                // A null json and a parser exception both give null. The copy below then keeps the
                // existing data but still refreshes updatedAt and fromCache.
                val parsed = if (json != null) runCatching { viewModel.parser(json) }.getOrNull() else null
                viewModel.state.update { current ->
                    current.copy(
                        data = parsed ?: current.data,
                        updatedAt = payload.fetchedAt,
                        fromCache = payload.fromCache
                    )
                }
            }
            1 -> {
                val pair = value as Pair<*, *>
                val estimate = pair.first as Estimate
                val label = pair.second as String
                val viewModel = target as EstimateViewModel
                // Fills the input only while the user has not touched it, so a later estimate
                // cannot overwrite typed text. Example: a value of 12.6 becomes input "13", and a
                // null value becomes "".
                if (!viewModel.state.value.touched) {
                    viewModel.state.update { current ->
                        current.copy(
                            input = estimate.value?.roundToInt()?.toString() ?: "",
                            label = normalizeLabel(label)
                        )
                    }
                    // Runs after update, so the recalculation sees the new input and label.
                    viewModel.recalculate()
                }
            }
            2 -> {
                val network = value as NetworkState
                val tracker = target as ConnectivityTracker
                // The online flag is stored on every value. onlineFlow is set to true only on the
                // very first update, and after that only false is pushed, so a later return to
                // online does not set it true in this branch.
                tracker.online = network.online
                if (tracker.firstUpdate) {
                    tracker.firstUpdate = false
                    if (tracker.online) {
                        tracker.onlineFlow.value = true
                    }
                }
                if (!tracker.online) {
                    tracker.onlineFlow.value = false
                }
            }
            3 -> {
                val payload = value as CachedPayload
                val binding = target as ParserBinding
                // The parser is cast to take a nullable JsonElement, so a null json is passed in
                // rather than skipped. A thrown exception becomes null.
                val parsed = runCatching { (binding.parser as (JsonElement?) -> Any?)(payload.json) }.getOrNull()
                val state = binding.state as MutableStateFlow<LoadState>
                // Replaces the whole LoadState, with a null first argument and false fourth
                // argument. Data falls back to the previous data when parsing gives null.
                state.value = LoadState(null, payload.fetchedAt, parsed ?: state.value.data, false, payload.fromCache)
            }
            4 -> {
                val setup = (value as LoadState).data as PracticeSetup?
                if (setup != null) {
                    val viewModel = target as PracticeViewModel
                    // Defaults are seeded only while there is no selection and the step is 0, so a
                    // choice already made or a later step is not replaced.
                    if (viewModel.state.value.selection == null) {
                        val state = viewModel.state
                        if (state.value.step == 0) {
                            state.update { current ->
                                val first = setup.options.firstOrNull()
                                val selection = if (first != null) {
                                    Selection(first.title, null, first.id, emptyList())
                                } else {
                                    null
                                }
                                // An empty options list gives a null selection. An existing limit
                                // is kept, and only a null limit takes setup.defaultLimit.
                                current.copy(selection = selection, limit = current.limit ?: setup.defaultLimit)
                            }
                        }
                    }
                }
            }
            5 -> onConnectivityChanged(value as Boolean)
            6 -> {
                val manager = target as SyncManager
                // Each emitted value starts a sync unless the tracker's current state is
                // SyncInProgress.
                if (manager.tracker.current() !is SyncInProgress) {
                    manager.sync(true)
                }
            }
            7 -> {
                val payload = value as CachedPayload
                val viewModel = target as CompanyListViewModel
                // Only the first component of the parsed page becomes the item list. The rest of
                // the state is kept.
                viewModel.state.update { it.copy(items = parsePage(payload.json).first as List<Any?>) }
            }
            8 -> {
                val json = (value as CachedPayload).json
                val array = json as? JsonArray
                // A json that is not an array gives an empty list, and elements that are not
                // objects are dropped. Only the first object is used.
                val objects = (array ?: emptyList<JsonElement>()).mapNotNull { it as? JsonObject }
                val company = objects.firstOrNull()
                if (company != null) {
                    val viewModel = target as CompanySetupViewModel
                    // Sets the company and calls goToStep(1) only while no company is chosen, so
                    // later emissions do not repeat either step.
                    if (viewModel.state.value.company == null) {
                        viewModel.state.update { current ->
                            val id = jsonString("id", company)!!
                            val name = jsonString("name", company) ?: "Company"
                            current.copy(company = Pair(id, name), slug = jsonString("slug", company))
                        }
                        viewModel.goToStep(1)
                    }
                }
            }
            9 -> {
                // Any Number is accepted and narrowed to Float. For example, Int 1 becomes 1.0f.
                val floatValue = (value as Number).toFloat()
                (target as ProgressAnimator).progress.set(floatValue)
            }
            10 -> {
                val payload = value as CachedPayload
                val json = payload.json
                val viewModel = target as DetailViewModel
                val parsed = if (json != null) {
                    // Decodes with the repository's json decoder and the view model's
                    // deserializer. A null json or a decode failure gives null.
                    runCatching { viewModel.repository.json().decoder.decode(viewModel.deserializer, json) }.getOrNull()
                } else {
                    null
                }
                // Builds a new DetailState with both boolean flags false. ChatError is set only
                // when nothing was parsed and there is no earlier data, so earlier data survives a
                // failed parse with no error.
                viewModel.state.update { current ->
                    DetailState(
                        parsed ?: current.data,
                        false,
                        false,
                        if (parsed == null && current.data == null) ChatError() else null,
                        payload.fetchedAt,
                        payload.fromCache
                    )
                }
            }
            11 -> {
                // Keeps the first value and stops the collection.
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, which lets the flow machinery
                // tell this abort apart from other cancellations.
                throw AbortFlowException(this)
            }
            12 -> {
                val host = target as ViewHost
                // The attach needs API level 34 or newer. On older devices the value has no
                // effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Helper.attach(host.owner(), host.view as View)
                }
            }
            13 -> {
                // A null map does nothing. Otherwise the pending deep link is cleared before the
                // params are applied.
                val params = value as Map<*, *>?
                if (params != null) {
                    JourneyDeepLinks.setPending(null)
                    val viewModel = target as JourneyViewModel
                    // The journey id is kept only if it is exactly 36 characters of hex digits and
                    // hyphens, such as a standard UUID string. Any other id becomes null, and no
                    // journey is opened.
                    val journeyId = (params["journey"] as String?)?.takeIf {
                        Pattern.compile("^[0-9a-fA-F-]{36}$").matcher(it).matches()
                    }
                    val state = viewModel.state
                    state.update { current ->
                        val tab = params["tab"] as String?
                        val mode = if (tab == "plan") {
                            JourneyMode.PLAN
                        } else if (tab == "story") {
                            JourneyMode.STORY
                        } else if (params["item"] == null) {
                            current.mode
                        } else {
                            JourneyMode.PLAN
                        }
                        // A missing item keeps the current one, so a link can set an item but
                        // never clear it.
                        val item = params["item"] as String? ?: current.item
                        // Only filters that are known are taken from the link.
                        val filter = (params["f"] as String?)?.takeIf { key ->
                            journeyFilters.any { it.first == key }
                        } ?: current.filter
                        current.copy(mode = mode, filter = filter, item = item)
                    }
                    // Reads the state after update and opens the journey only when its id differs
                    // from the one already held, so repeating the same link does not reopen it.
                    if (journeyId != null && journeyId != state.value.journeyId) {
                        viewModel.openJourney(journeyId)
                    }
                }
            }
            14 -> {
                val interaction = value as Interaction
                val counter = target as PressCounter
                // A press or drag start passes +1 to adjust. A matching release, stop or cancel
                // passes -1, so each start is paired with one end. Other interaction types change
                // nothing.
                if (interaction is PressInteraction.Press || interaction is DragInteraction.Start) {
                    adjust(counter, 1)
                } else if (interaction is PressInteraction.Release ||
                    interaction is DragInteraction.Stop ||
                    interaction is DragInteraction.Cancel ||
                    interaction is PressInteraction.Cancel
                ) {
                    adjust(counter, -1)
                }
            }
            else -> {
                // The exit runs only in ROOM or LOBBY, and any other phase ignores the emission.
                // The emitted value itself is never read.
                val viewModel = target as MeetViewModel
                if (viewModel.state.value.phase == MeetPhase.ROOM || viewModel.state.value.phase == MeetPhase.LOBBY) {
                    viewModel.exit(false)
                }
            }
        }
    }
}
