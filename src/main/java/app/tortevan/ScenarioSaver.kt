/*
 * Serializes the current path inputs and simulation results to JSON and stores them as a new
 * path_scenarios record, queuing a save_path_scenario RPC in the same call. Nothing is saved until
 * a simulation has produced results.
 */
package app.tortevan

import app.data.OutboxSpec
import app.data.rpc.RpcArgs
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

suspend fun saveScenario(model: TorteVanViewModel) {
    val state = model.pathsFlow.value
    // Results are empty before the first refresh, or when the base is not a positive number, so
    // such states are never saved.
    if (state.results.isEmpty()) return
    val inputs = buildJsonObject {
        // A base that doesn't parse is stored as 0.0.
        put("base", state.base.toDoubleOrNull() ?: 0.0)
        put("paths", JsonArray(state.paths.map { pathInputToJson(it) }))
    }
    val resultsJson = JsonArray(
        state.results.map { result ->
            buildJsonObject {
                put("name", result.name)
                put("kind", result.kind.wireName)
                put("stability", result.stability)
                put(
                    "horizons",
                    JsonObject(
                        result.horizons.mapKeys { it.key.toString() }.mapValues { (_, band) ->
                            buildJsonObject {
                                put("p10", band.p10)
                                put("p50", band.p50)
                                put("p90", band.p90)
                            }
                        }
                    )
                )
                put("assumptions", JsonArray(result.assumptions.map { JsonPrimitive(it) }))
            }
        }
    )
    // A blank name falls back to a default label, and that same name goes into both the local
    // record and the RPC payload.
    val name = state.name.ifBlank { "My options" }
    val id = model.container.timerRepository.newId()
    // The local record keeps only the inputs. The computed results travel only in the RPC payload.
    model.container.timerRepository.insertRecord(
        "path_scenarios",
        id,
        buildJsonObject {
            put("id", id)
            put("name", name)
            put("inputs", inputs)
            put("created_at", Instant.now().toString())
        },
        arrayOf(
            OutboxSpec(
                "rpc",
                "save_path_scenario",
                payload = RpcArgs.of(
                    "p_name" to name,
                    "p_inputs" to inputs,
                    "p_result" to resultsJson,
                )
            )
        ),
        model.syncManager
    )
}
