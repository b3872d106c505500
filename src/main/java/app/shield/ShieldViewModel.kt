/*
 * Keeps the shield screen's state in one MutableStateFlow, which starts loading through
 * ShieldScreenLoader as soon as the view model is created. User actions call backend RPCs through
 * practiceRepository.callRpc, parse the JSON reply with parseShield or parseSettings, and write
 * the result back into that state. runWithMessage and runBusy let only one action run at a time by
 * using the busy field, and clear the previous message when one starts. msg holds a success flag
 * and its text, and failures set the flag to false.
 */
package app.shield

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.JsonHelpers
import app.common.errorMessage
import app.data.remote.AppContainer
import app.json.JsonValues
import app.rpc.RpcClient
import app.rpc.RpcError
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ShieldViewModel(val container: AppContainer) : ViewModel() {
    /**
     * The single source of state: uiFlow is a read-only view of it, and uiState exposes it mutably
     * to internal action classes.
     */
    private val _ui = MutableStateFlow(ShieldUi())
    val uiFlow: StateFlow<ShieldUi> = _ui.asStateFlow()
    /** The state the shield's action classes update. */
    internal val uiState: MutableStateFlow<ShieldUi> get() = _ui

    init {
        viewModelScope.launch {
            // With no signed-in user, loading still runs, with an empty id.
            val uid = container.sessionManager.currentUserId() ?: ""
            coroutineScope { loadShield(uid) }
        }
    }

    /**
     * Returns null when the body is not an object or has no string id. Done keys are those whose
     * entry is an object with done true, so {"a":{"done":true},"b":{"done":false}} gives {"a"}. An
     * absent or unknown mode becomes LOST_JOB. Any plan_proposed_at string counts as a proposed
     * plan.
     */
    private fun parseShield(b: JsonElement?): ShieldCase? {
        val c: JsonObject = (b as? JsonObject) ?: return null
        val id = JsonHelpers.string("id", c) ?: return null
        val cl = c["checklist"] as? JsonObject
        val done = cl?.entries?.mapNotNull { (k, v) -> val o = v as? JsonObject; val d = o?.get("done") as? JsonPrimitive; if (d != null && JsonValues.asBoolean(d) == true) k to v else null }?.map { it.first }?.toSet() ?: emptySet()
        val mode = JsonHelpers.string("mode", c)?.let { CalendarMode.entries.find { m -> m.storedValue == it } } ?: CalendarMode.LOST_JOB
        return ShieldCase(id, mode, JsonHelpers.string("last_day", c), done, JsonHelpers.string("plan_proposed_at", c) != null)
    }

    private fun parseSettings(s: JsonObject?): QuietOpenToWork {
        if (s == null) return QuietOpenToWork()
        // Anything other than a primitive read as true leaves the setting off.
        val enabled = (s["enabled"] as? JsonPrimitive)?.let { JsonValues.asBoolean(it) == true } ?: false
        val domains = parseStringList("blocked_domains", s)
        // auto_blocked is used only when effective_blocked is missing or empty.
        val eff = parseStringList("effective_blocked", s).let { if (it.isEmpty()) parseStringList("auto_blocked", s) else it }
        return QuietOpenToWork(enabled, domains, eff)
    }

    /**
     * Array items that are not primitives, or that asString turns into null, are dropped.
     */
    private fun parseStringList(key: String, c: JsonObject): List<String> = (c[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.let { JsonValues.asString(it) } } ?: emptyList()

    // Ignored while another action is still running.
    fun runWithMessage(message: String, action: suspend () -> Unit) {
        // A call made while busy is set is dropped, not queued.
        if (_ui.value.busy != null) return
        _ui.update { it.copy(busy = message, msg = null) }
        viewModelScope.launch {
            try {
                action()
            } catch (e: Throwable) {
                _ui.update { it.copy(msg = Pair(false, RpcError.errorMessage(e))) }
            } finally {
                // busy is cleared whether the action succeeds or fails.
                _ui.update { it.copy(busy = null) }
            }
        }
    }

    /**
     * The loader gets this scope, so init's coroutineScope waits for everything the loader starts.
     */
    private suspend fun loadShield(uid: String) = coroutineScope {
        ShieldScreenLoader(this@ShieldViewModel, uid).load(this)
    }

    fun startShield(mode: CalendarMode, lastDay: LocalDate?) = runWithMessage("Setting up your calendar\u2026") {
        // lastDay is sent as an ISO yyyy-MM-dd string, or null. A reply that cannot be parsed sets
        // shield to null.
        val b = container.practiceRepository.callRpc("shield_start", RpcClient.params("p_mode" to mode.storedValue, "p_last_day" to lastDay?.toString()))
        _ui.update { it.copy(shield = parseShield(b)) }
    }

    /**
     * This does not check the busy guard. On failure the state goes back to the case passed in; a
     * reply that cannot be parsed leaves the state as it was.
     */
    fun setChecklistItem(shield: ShieldCase, key: String, done: Boolean): Job = viewModelScope.launch {
        try {
            val r = container.practiceRepository.callRpc("shield_set_item", RpcClient.params("p_case" to shield.id, "p_key" to key, "p_done" to done))
            parseShield(r)?.let { u -> _ui.update { it.copy(shield = u) } }
        } catch (e: Throwable) {
            _ui.update { it.copy(shield = shield, msg = Pair(false, RpcError.errorMessage(e))) }
        }
    }

    fun setQuietOpenToWork(domains: String, enabled: Boolean) = runWithMessage(if (enabled) "Saving\u2026" else "Turning off\u2026") { saveQuiet(domains, enabled) }

    /**
     * Runs [action] unless another action is running, with [key] as the busy marker; failures
     * become the screen's message (ShieldActionRunner).
     */
    fun runBusy(key: String, action: suspend () -> Unit) {
        // Same guard as runWithMessage, but busy holds the key instead of a message.
        if (_ui.value.busy != null) return
        _ui.update { it.copy(busy = key, msg = null) }
        viewModelScope.launch { ShieldActionRunner(action, this@ShieldViewModel).run() }
    }

    /** Saves quiet open-to-work with the typed [domains] (QuietSaver's call). */
    suspend fun saveQuiet(domains: String, enabled: Boolean) {
        // For example, " A.com, b.org " becomes ["a.com", "b.org"], and the empty piece from the
        // leading space is filtered out.
        val l = domains.split(Regex("[,\\s]+")).map { it.trim().lowercase() }.filter { it.isNotEmpty() }
        // A reply that is not an object gives null, which parseSettings turns into a default
        // QuietOpenToWork.
        val s = container.practiceRepository.callRpc("set_quiet_otw", RpcClient.params("p_enabled" to enabled, "p_domains" to l)) as? JsonObject
        _ui.update {
            it.copy(
                quiet = parseSettings(s),
                msg = Pair(true, if (enabled) "Quietly open to work: only verified recruiters can see it, never the blocked domains." else "Quiet open-to-work is off.")
            )
        }
    }

    /**
     * Forwards to the private parsers so that internal loader classes can use them.
     */
    internal companion object {
        /** The parsers as the loaders call them (LoadShieldAction, LoadQuietOtwAction). */
        fun parseShield(vm: ShieldViewModel, b: JsonElement?): ShieldCase? = vm.parseShield(b)
        fun parseSettings(vm: ShieldViewModel, s: JsonObject?): QuietOpenToWork = vm.parseSettings(s)
    }
}
