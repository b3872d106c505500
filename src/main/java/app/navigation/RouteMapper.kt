/*
 * Maps one argument to a result chosen by the index fixed at construction, so each RouteMapper
 * instance behaves as a single one-argument function. Several branches turn a string map into
 * RecordsRoute or ResumeRoute values, some pull JSON objects or ids out of JsonElement input, and
 * others read fields from records, resume sections and templates. Every branch casts p1 to the
 * type it expects, so a mismatched argument throws ClassCastException. Indexes outside 0 to 28
 * fall through to SettingsRoute.
 */
package app.navigation

import app.data.LocalRecord
import app.records.RecordTypes
import app.resume.ResumeSection
import app.resume.ResumeTemplate
import app.ui.RouteSupplier
import com.fenlelix.onecareer.core.nav.SettingsRoute
import com.fenlelix.onecareer.feature.records.RecordsRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute
import i.HashHelper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Single-argument lambda bodies, selected by [index].
 */
class RouteMapper(private val index: Int) : Function1<Any?, Any?> {
    /**
     * The index is fixed per instance, so each call takes the same branch.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            s1.u_2.d(p1 as s1.k_2)
            Unit
        }
        // The argument is incremented by one before it is passed on.
        1 -> HashHelper.f((p1 as Int) + 1, "a")
        // Formats the byte as two lowercase hex digits with zero padding, for example 10 gives
        // "0a".
        2 -> "%02x".format(p1 as Byte)
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val a = p1 as Map<String, String>
            val tabs = RecordTypes.SECTIONS
            // Tab aliases are rewritten and other tab values, including null, pass through
            // unchanged, and "focus" wins over "id". For example, {"tab":"jobs","id":"7"} gives
            // tab "work" and selectedId "7".
            val tab = RecordsRoute(
                tab = when (val t = a["tab"]) {
                    "jobs", "employment" -> "work"
                    "salary" -> "payslips"
                    else -> t
                },
                selectedId = a["focus"] ?: a["id"],
            )
            tab
        }
        4 -> RecordsRoute(tab = "ids")
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val a = p1 as Map<String, String>
            // A missing "id" key gives a null selectedId.
            RecordsRoute(tab = "work", selectedId = a["id"])
        }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val a = p1 as Map<String, String>
            RecordsRoute(tab = "education", selectedId = a["id"])
        }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val a = p1 as Map<String, String>
            RecordsRoute(tab = "rewards", selectedId = a["id"])
        }
        8 -> RecordsRoute(tab = "work", selectedId = null)
        9 -> {
            val el = p1 as JsonElement
            // A non-array input yields an empty map, non-object elements are dropped, and
            // associateBy keeps the last object when two share a key.
            val fetch: List<JsonElement> = el as? JsonArray ?: emptyList()
            // Keyed by "record_id"; blank or "null" ids map to a null key.
            fetch.mapNotNull { it as? JsonObject }.associateBy { obj ->
                (obj["record_id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            }
        }
        10 -> (p1 as LocalRecord).rowId
        11 -> {
            val el = p1 as JsonElement
            val fetch: List<JsonElement> = el as? JsonArray ?: emptyList()
            // Non-array input gives an empty list.
            fetch.mapNotNull { it as? JsonObject }
        }
        12 -> {
            // The !! throws when "id" is absent, non-primitive, empty, or the literal "null".
            val obj = p1 as JsonObject
            (obj["id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }!!
        }
        13 -> {
            val el = p1 as JsonElement
            val fetch: List<JsonElement> = el as? JsonArray ?: emptyList()
            fetch.mapNotNull { it as? JsonObject }
        }
        14 -> {
            val el = p1 as JsonElement
            val fetch: List<JsonElement> = el as? JsonArray ?: emptyList()
            fetch.mapNotNull { it as? JsonObject }
        }
        15 -> {
            val openapiLambda = p1 as F9.a_2
            // Calls F9.a_2.b once per name in this order with the same false and 12 arguments;
            // only the first name uses a RouteSupplier, and the rest use I9.m_2 with 0 to 3.
            F9.a_2.b(openapiLambda, "JsonPrimitive", I9.o_2(RouteSupplier(29)), false, 12)
            F9.a_2.b(openapiLambda, "JsonNull", I9.o_2(I9.m_2(0)), false, 12)
            F9.a_2.b(openapiLambda, "JsonLiteral", I9.o_2(I9.m_2(1)), false, 12)
            F9.a_2.b(openapiLambda, "JsonObject", I9.o_2(I9.m_2(2)), false, 12)
            F9.a_2.b(openapiLambda, "JsonArray", I9.o_2(I9.m_2(3)), false, 12)
            Unit
        }
        16 -> {
            @Suppress("UNCHECKED_CAST")
            val entry = p1 as Map.Entry<String, JsonElement>
            val (key, value) = entry
            val builder = StringBuilder()
            // The key goes through J9.O_2.a before the colon and the value's toString are
            // appended.
            J9.O_2.a(builder, key)
            builder.append(':').append(value).toString()
        }
        17 -> {
            // Only checks that the argument is a String, then returns Unit.
            p1 as String
            Unit
        }
        18 -> {
            s1.u_2.d(p1 as s1.k_2)
            Unit
        }
        19 -> {
            s1.u_2.d(p1 as s1.k_2)
            Unit
        }
        20 -> {
            s1.u_2.d(p1 as s1.k_2)
            Unit
        }
        21 -> "\\" + (p1 as g9.j).c()
        22 -> (p1 as ResumeSection).id
        23 -> {
            val it = p1 as ResumeSection
            // Returns a copy with hidden flipped and leaves the passed section unchanged.
            it.copy(hidden = !it.hidden)
        }
        24 -> (p1 as LocalRecord).rowId
        25 -> g9.o_2.x(p1 as String).toString().uppercase()
        26 -> (p1 as ResumeTemplate).code
        27 -> ResumesRoute(focusHiddenId = true)
        28 -> {
            @Suppress("UNCHECKED_CAST")
            val a = p1 as Map<String, String>
            // The cast fails unless C7.E_2.d returns a String.
            ResumeRoute(resumeId = C7.E_2.d("id", a) as String)
        }
        else -> SettingsRoute
    }
}
