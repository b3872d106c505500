/*
 * Turns the user's guard findings into Finding objects for the Career Guard screen and keeps them
 * fresh. findings observes the local "guard_findings" collection and maps each row, together with
 * its embedded guard_rules object. runCheck fetches rows with selectQuery and hands them to
 * fetchAndStore, with rowKeys, under that same collection name. scan asks the server to rerun its
 * checks before pulling, and setFindingStatus saves a status for one finding. The startup pull and
 * user pulls share one loading flag.
 */
package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.data.RowKeys
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.Finding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class CareerGuardViewModel(container: AppContainer) : AsyncViewModel(container) {

    /**
     * Passed to fetchAndStore; sort and updated both name last_seen, the column selectQuery orders
     * by.
     */
    val rowKeys = RowKeys("id", "title", sort = "last_seen", updated = "last_seen")

    /** The user's findings with their guard_rules(...) embed, newest first. */
    val selectQuery =
        "select=id,rule_code,title,detail,status,lesson,entity_type,entity_id,first_seen,last_seen,evidence,guard_rules(name,category,severity,why,fix)&order=last_seen.desc&limit=300"

    /** Finding rows (and their embedded rule) mapped to [Finding]; null until the first emission. */
    val findings = container.timerRepository.observeCollectionItems("guard_findings")
        .map { rows ->
            rows.map { row ->
                val rule = row["guard_rules"] as? JsonObject
                // Missing fields fall back: no embedded rule gives empty rule texts and severity
                // "info", and a null or blank status becomes "open", while entityType and entityId
                // stay null.
                Finding(
                    id = stringField("id", row).orEmpty(),
                    ruleCode = stringField("rule_code", row).orEmpty(),
                    ruleName = rule?.let { stringField("name", it) }.orEmpty(),
                    category = rule?.let { stringField("category", it) }.orEmpty(),
                    severity = rule?.let { stringField("severity", it) } ?: "info",
                    why = rule?.let { stringField("why", it) }.orEmpty(),
                    fix = rule?.let { stringField("fix", it) }.orEmpty(),
                    title = stringField("title", row).orEmpty(),
                    detail = stringField("detail", row).orEmpty(),
                    entityType = stringField("entity_type", row),
                    entityId = stringField("entity_id", row),
                    firstSeenMs = parseInstantMs(stringField("first_seen", row)),
                    lastSeenMs = parseInstantMs(stringField("last_seen", row)),
                    evidence = row["evidence"],
                    status = stringField("status", row).orEmpty().ifBlank { "open" },
                    lesson = stringField("lesson", row).orEmpty(),
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** True while the findings are being pulled. */
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading

    /** The findings and the loading flag under the names the Career Guard screen reads. */
    val report get() = findings
    val scanning get() = isLoading

    /** Runs the guard's checks on the server (`run_my_guard`), then pulls the findings again. */
    fun scan() {
        viewModelScope.launch {
            // runCatching drops any failure of the server scan, so the pull below still runs.
            runCatching { container.practiceRepository.callRpc("run_my_guard") }
            runCheck(silent = false)
        }
    }

    init {
        // Silent: it runs even if a pull is in progress and shows no error message.
        runCheck(silent = true)
    }

    private fun runCheck(silent: Boolean) {
        viewModelScope.launch {
            // Only non-silent pulls yield to one already running; a scan during the startup pull,
            // for example, returns here without fetching.
            if (!silent && loading.value) return@launch
            loading.value = true
            try {
                container.timerRepository.fetchAndStore("guard_findings", null, rowKeys) { container.practiceRepository.selectRows("guard_findings", selectQuery) }
            } catch (e: Throwable) {
                // Cancellation is rethrown so a cancelled coroutine ends as cancelled and never
                // reports the refresh as failed.
                if (e is kotlinx.coroutines.CancellationException) throw e
                if (!silent) showMessage("Couldn't refresh the guard right now.", false)
            } finally {
                // Cleared on success, failure or cancellation alike.
                loading.value = false
            }
        }
    }

    /** Saves a new status for [finding], confirming with a status-specific message. */
    fun setFindingStatus(finding: Finding, status: String, lesson: String?) {
        // Any status other than the three named, such as "open", gets "Reopened.".
        val confirmation = when (status) {
            "acknowledged" -> "Noted."
            "fixed" -> "Marked as fixed."
            "dismissed" -> "Hidden as not relevant."
            else -> "Reopened."
        }
        launch(confirmation) {
            // A null lesson is saved as an empty string.
            container.timerRepository.saveFinding(
                ruleCode = finding.ruleCode,
                entityType = finding.entityType,
                entityId = finding.entityId,
                status = status,
                lesson = lesson.orEmpty(),
            )
        }
    }

    /**
     * stringField gives null for an absent field or a JsonNull, and the text for a number, so 42
     * gives "42".
     */
    companion object {
        /** The string content of [field] in [content], or null when it is missing or not a primitive. */
        fun stringField(field: String, content: JsonObject): String? =
            (content[field] as? JsonPrimitive)?.contentOrNull
    }
}
