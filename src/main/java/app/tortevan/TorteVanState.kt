package app.tortevan

import app.account2.AskContext
import app.career.CacheUiState
import app.data.LocalRecord
import app.data.OfflineRepository
import app.di.AppContainer
import app.feature.Navigator
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/** The simulator's screen state, [TorteVanUi], under the names the view model and the simulator use. */
typealias TorteVanState = TorteVanUi
typealias TorteVanUiState = TorteVanUi

/** One horizon's pay band, as the simulator names [SalaryBand]. */
typealias HorizonBand = SalaryBand

/** What a path is: staying, switching, or upskilling first; [wireName] is its saved form. */
enum class PathKind(val wireName: String) { STAY("stay"), SWITCH("switch"), UPSKILL("upskill") }

/** The years the simulator keeps ([CareerPathUtils.defaultSteps]). */
@Suppress("UNCHECKED_CAST")
val HORIZONS: List<Int> get() = CareerPathUtils.defaultSteps as List<Int>

/** [CareerPathUtils]'s helpers under the names the Kotlin files call. */
internal fun clamp(value: Double, min: Double, max: Double, fallback: Double) = CareerPathUtils.clamp(value, min, max, fallback)
internal fun percentile(values: List<Double>, q: Double) = CareerPathUtils.percentile(values, q)
internal fun formatPercent(value: Double): String = CareerPathUtils.formatPercent(value)
@Suppress("UNCHECKED_CAST")
internal fun buildPathOptions(scenarioName: String?) = CareerPathUtils.buildPathOptions(scenarioName) as List<PathInput>

/** The bands by year, as the screen reads [PathResult.horizons]. */
val PathResult.bands: Map<Int, SalaryBand> get() = horizons

/** The simulator's back-end reads: the baseline and the goal of the primary journey. */
class TorteVanApi(private val c: AppContainer) {
    suspend fun baseline(): JsonElement = BaselineFetcher(c)()

    /** Goal title of the primary non-archived journey; [state] is the screen's state when the read runs. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun goal(state: TorteVanState): JsonElement = c.practice.selectRows(
        "journeys",
        "select=goal_title&owner_id=eq.${c.auth.currentUserId().orEmpty()}&archived_at=is.null&order=is_primary.desc&limit=1",
    )
}

internal val AppContainer.tortevan: TorteVanApi get() = TorteVanApi(this)
internal val AppContainer.database: OfflineRepository get() = timerRepository

/** The stored rows of [collection], as the view model reads its saved scenarios. */
internal fun <T> OfflineRepository.scenarios(collection: String, serializer: KSerializer<T>): Flow<List<LocalRecord<T>>> =
    observeList(collection, serializer)

/** Writes the row and queues [ops]; saveBatch hands them to [sync] ([app.data.SyncScheduler]). */
@Suppress("UNUSED_PARAMETER")
internal suspend fun OfflineRepository.insertRecord(table: String, id: String, obj: JsonObject, ops: Array<app.data.OutboxSpec>, sync: Any?) =
    saveBatch(table, id, obj, ops, app.data.RowKeys(title = "name", updated = null))

internal fun Navigator.openAssistant(question: String, context: AskContext) = ask(question, context)

private fun text(o: JsonObject?, key: String) = (o?.get(key) as? JsonPrimitive)?.contentOrNull
private fun number(o: JsonObject?, key: String) = (o?.get(key) as? JsonPrimitive)?.doubleOrNull

/** The baseline from my_tortevan_baseline: total pay wins over fixed; the grade reads "B (high confidence)". */
internal fun parseBaseline(ui: CacheUiState<Any>): Baseline {
    val json = ui.data as? JsonObject ?: return Baseline()
    val pay = (json["pay"] as? JsonArray)?.firstOrNull() as? JsonObject
    val grade = (json["company_grade"] as? JsonObject)?.let { "${text(it, "letter") ?: "?"} (${text(it, "confidence") ?: "low"} confidence)" }
    return Baseline(number(json, "years"), text(json, "current_title"), text(json, "current_company"), grade,
        number(pay, "total") ?: number(pay, "fixed"), text(pay, "currency") ?: text(json, "currency"))
}

/** The goal title of the journey read, or null. */
internal fun parseGoal(ui: CacheUiState<Any>): String? = text((ui.data as? JsonArray)?.firstOrNull() as? JsonObject, "goal_title")

/** Saved scenarios with their base and paths; a row without inputs is skipped. */
internal fun parseScenarios(rows: List<LocalRecord<JsonObject>>): List<SavedScenario> = rows.mapNotNull { rec ->
    val inputs = rec.item["inputs"] as? JsonObject ?: return@mapNotNull null
    val paths = (inputs["paths"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { o ->
        PathInput(text(o, "name") ?: "Path", PathKind.entries.find { it.wireName == text(o, "kind") } ?: PathKind.STAY,
            number(o, "growth") ?: 0.0, number(o, "vol") ?: 0.0, number(o, "jump") ?: 0.0, number(o, "success") ?: 1.0,
            number(o, "delayMonths") ?: 0.0, null)
    }
    SavedScenario(rec.id, text(rec.item, "name") ?: "Scenario", number(inputs, "base") ?: 0.0, ArrayList(paths), rec.syncState)
}

/** Reads the newest saved scenarios into the device's store. */
internal suspend fun TorteVanViewModel.loadSavedScenarios() = runCatching {
    config.timer.fetchAndStore("path_scenarios", null, app.data.RowKeys(title = "name", updated = null), ScenariosQuery(config, this)::invoke)
}

/** Follows the baseline and the goal until the user edits a path ([ScenarioSyncTask]). */
@Suppress("UNUSED_PARAMETER")
internal suspend fun TorteVanViewModel.loadInitialState(c: AppContainer) = ScenarioSyncTask(this)()

internal suspend fun TorteVanViewModel.runProjection() = refreshScenarios(this)
