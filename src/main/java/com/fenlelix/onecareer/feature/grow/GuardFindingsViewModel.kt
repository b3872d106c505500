/*
 * Exposes guard findings from the guard_findings table of the settings repository, arranged by a
 * RowKeys spec and shared as a StateFlow. Construction launches RefreshFindingsAction once. Status
 * changes go through updateStatus, which picks a confirmation message and passes it with a
 * StatusUpdateAction to runSafely.
 */
package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.GrowItemModel
import common.RefreshFindingsAction
import common.StatusUpdateAction
import continuation.RowKeys
import app.di.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class GuardFindingsViewModel(c: AppContainer) : BaseViewModel(c) {
    /**
     * Uses id and title as row keys and last_seen for both sorting and updates when findings
     * arranges each emitted row list.
     */
    private val listSpec = RowKeys("id", "title", sort = "last_seen", updated = "last_seen")

    private val query =
        "select=id,rule_code,title,detail,status,lesson,entity_type,entity_id,first_seen,last_seen," +
        "evidence,guard_rules(name,category,severity,why,fix)" +
        "&order=last_seen.desc&limit=300"

    /**
     * Null until the table first emits; upstream collection stops 5 seconds after the last
     * subscriber leaves.
     */
    val findings =
        c.settingsRepository.table("guard_findings", JsonObject.serializer())
            .map { rows -> listSpec.arrange(rows) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    init {
        viewModelScope.launch(block = RefreshFindingsAction(this, true))
    }

    /**
     * Any status other than acknowledged, fixed or dismissed, such as "open", gets the message
     * "Reopened."
     */
    fun updateStatus(f: GrowItemModel, status: String, behaviorNote: String?) {
        val toast =
            when (status) {
                "acknowledged" -> "Noted."
                "fixed" -> "Marked as fixed."
                "dismissed" -> "Hidden as not relevant."
                else -> "Reopened."
            }
        // runSafely receives the chosen message along with the action that performs the update.
        runSafely(toast, StatusUpdateAction(this, f, status, behaviorNote))
    }

    /**
     * Numbers and booleans come back as their text, so 5 becomes "5", while a JSON null or an
     * array yields null.
     */
    companion object {
        // Reads a string field from a finding's evidence, or null when it is absent or not a primitive.
        fun stringValue(name: String, evidence: JsonObject): String? =
            evidence[name]?.let { (it as? JsonPrimitive)?.contentOrNull }
    }
}
