/*
 * Maps each upstream value to one UI model and emits it to the wrapped collector. Mode 0 turns a
 * cached JSON object into BaselineData; any other mode turns a list of stored records into
 * SavedScenario items. JSON fields are read through safe casts, so a missing or wrongly typed
 * field becomes null or a default, while the casts of the incoming value itself throw on a
 * mismatch. The string and number field helpers come from the view model passed in.
 */
package app.tortevan

import app.data.LocalRecord
import app.ui2.CacheUi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

// Case 0 maps a cached baseline profile; any other case maps saved scenario records.
class JsonScenarioMapper(val collector: FlowCollector<Any?>, val mapper: TorteVanViewModel, val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val data = (value as CacheUi<*>).data
                // Null data yields a BaselineData built entirely from its defaults.
                val json = data as JsonObject?
                val result = if (json == null) BaselineData() else {
                    val payRoot = (json["pay"] as? JsonArray)?.let { C7.p_2.K(it) } as? JsonObject
                    // Total wins over fixed: {total: 5200, fixed: 4000} gives 5200, and a missing
                    // or non-numeric total falls back to 4000.
                    val pay = ((payRoot?.get("total") as? JsonPrimitive)?.doubleOrNull
                        ?: (payRoot?.get("fixed") as? JsonPrimitive)?.doubleOrNull)
                    // For {letter: "B"} this gives "B (low confidence)"; with no letter the text
                    // starts with "?".
                    val grade = (json["company_grade"] as? JsonObject)?.let { o ->
                        val l = (o["letter"] as? JsonPrimitive)?.contentOrNull ?: "?"
                        val c = (o["confidence"] as? JsonPrimitive)?.contentOrNull ?: "low"
                        "$l ($c confidence)"
                    }
                    BaselineData(
                        years = (json["years"] as? JsonPrimitive)?.doubleOrNull,
                        title = mapper.stringField("current_title", json),
                        company = mapper.stringField("current_company", json),
                        grade = grade,
                        monthlyPay = pay,
                        currency = (payRoot?.get("currency") as? JsonPrimitive)?.contentOrNull
                            ?: mapper.stringField("currency", json)
                    )
                }
                collector.emit(result)
            }
            else -> {
                val list = value as List<LocalRecord>
                val result = ArrayList<SavedScenario>()
                for (rec in list) {
                    // A record lacking an object value, an inputs object or a paths array is
                    // skipped whole.
                    val root = rec.value as? JsonObject ?: continue
                    val inputs = root["inputs"] as? JsonObject ?: continue
                    val pathsJson = inputs["paths"] as? JsonArray ?: continue
                    val paths = pathsJson.mapNotNull {
                        val o = it as? JsonObject ?: return@mapNotNull null
                        // Success defaults to 1.0 when absent, whereas the other numbers go
                        // through the view model's doubleField.
                        PathInput(
                            name = (o["name"] as? JsonPrimitive)?.contentOrNull ?: "Path",
                            kind = PathKind.all.find {
                                it.code == ((o["kind"] as? JsonPrimitive)?.contentOrNull)
                            } ?: PathKind.STAY,
                            growth = mapper.doubleField("growth", o),
                            vol = mapper.doubleField("vol", o),
                            jump = mapper.doubleField("jump", o),
                            success = (o["success"] as? JsonPrimitive)?.doubleOrNull ?: 1.0,
                            delayMonths = mapper.doubleField("delayMonths", o)
                        )
                    }
                    // A record with no id is dropped even after its paths were built.
                    val id = (root["id"] as? JsonPrimitive)?.contentOrNull ?: continue
                    val name = (root["name"] as? JsonPrimitive)?.contentOrNull ?: "Scenario"
                    result.add(
                        SavedScenario(
                            id = id,
                            name = name,
                            years = (inputs["base"] as? JsonPrimitive)?.doubleOrNull ?: 0.0,
                            paths = paths,
                            state = rec.syncState
                        )
                    )
                }
                // If every record is skipped, an empty list is still emitted.
                collector.emit(result)
            }
        }
    }
}
