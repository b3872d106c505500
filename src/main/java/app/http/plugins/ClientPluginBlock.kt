/*
 * A single Any? to Any? function whose fixed kind selects one branch per call. Each branch casts
 * its argument to the type it needs, so a wrong type throws ClassCastException. Branches build
 * navigation routes from argument maps, pull ids or object lists out of kotlinx.serialization
 * JSON, format answers through AnswerFormat, or set Compose semantics and return Unit. Kinds 0 to
 * 4, 14, 15 and negative values also land in the else branch.
 */
package app.http.plugins

import app.certify.ui2.AnswerFormat
import app.certificates.CertificateInfo
import app.me.JsonFields
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * kind picks the branch: JSON, route and semantics conversions. Any kind above 28 falls into the
 * else branch.
 */
internal class ClientPluginBlock(
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                return TeltaNexRoute
            }
            6 -> {
                val element = p1 as JsonElement
                // A non-array element yields an empty list, and non-objects inside an array are
                // dropped: [{"a":1}, 2, null] gives a one-object list.
                return ((element as? JsonArray) ?: emptyList<JsonElement>()).mapNotNull { item ->
                    item as? JsonObject
                }
            }
            7 -> {
                val json = p1 as JsonObject
                // A missing or non-primitive "id" leaves primitive null.
                var primitive = json["id"] as? JsonPrimitive
                var id: String? = null
                if (primitive != null) {
                    // JsonNull is itself a JsonPrimitive, so it has to be excluded by hand.
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        val content = primitive.content
                        // Empty text and the literal text "null" count as no id.
                        if (content != null && content.length > 0 && content != "null") {
                            id = content
                        }
                    }
                }
                // !! throws NullPointerException when no usable id was found, so callers must pass
                // objects that have one; kind 8 behaves the same.
                return id!!
            }
            8 -> {
                val json = p1 as JsonObject
                var primitive = json["id"] as? JsonPrimitive
                var id: String? = null
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        val content = primitive.content
                        if (content != null && content.length > 0 && content != "null") {
                            id = content
                        }
                    }
                }
                return id!!
            }
            9 -> {
                val map = p1 as Map<Any, Any>
                // id wins over focus: {"tab":"x","id":"a","focus":"b"} gives
                // CertificatesRoute("x","a"), and without id the second argument is "b".
                val id = map["id"] as String?
                return CertificatesRoute(map["tab"] as String?, id ?: map["focus"] as String?)
            }
            10 -> {
                val map = p1 as Map<Any, Any>
                // Kinds 10 and 11 are the same, with the tab fixed to "renewals".
                return CertificatesRoute("renewals", map["id"] as String?)
            }
            11 -> {
                val map = p1 as Map<Any, Any>
                return CertificatesRoute("renewals", map["id"] as String?)
            }
            12 -> {
                return (p1 as CertificateInfo).value
            }
            13 -> {
                val json = p1 as JsonObject
                // Joins the two fields with a colon, so subject_type "course" and subject_id "42"
                // give "course:42".
                return JsonFields.strOf("subject_type", json) + ":" +
                    JsonFields.strOf("subject_id", json)
            }
            16 -> {
                return AnswerFormat.displayAnswer(p1 as JsonElement)
            }
            17 -> {
                val entry = p1 as Map.Entry<String?, JsonElement?>
                // A null key prints as "null" through String?.plus.
                return entry.key + " \u2192 " + AnswerFormat.displayAnswer(entry.value)
            }
            18 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "Code editor"
                return Unit
            }
            19 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "Choose one answer"
                return Unit
            }
            20 -> {
                val map = p1 as Map<Any, Any>
                return CertifyCatalogRoute(map["term"] as String?, map["q"] as String?)
            }
            21 -> {
                val map = p1 as Map<Any, Any>
                // getValue throws NoSuchElementException on a missing key, so kinds 21 to 23
                // require their key, unlike the optional keys of kinds 20 and 24.
                val id = map.getValue("id") as String
                return CertifyRunnerRoute(id)
            }
            22 -> {
                val map = p1 as Map<Any, Any>
                val id = map.getValue("id") as String
                return CertifyResultRoute(id)
            }
            23 -> {
                val map = p1 as Map<Any, Any>
                val programId = map.getValue("program") as String
                return CertifyProgramRoute(programId)
            }
            24 -> {
                val map = p1 as Map<Any, Any>
                return CertifyCatalogRoute(map["term"] as String?, map["q"] as String?)
            }
            25 -> {
                // Ignores p1 and uses the route's default arguments.
                return CertifyCatalogRoute()
            }
            26 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.role = Role.Button
                return Unit
            }
            27 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.heading()
                return Unit
            }
            28 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.role = Role.Checkbox
                return Unit
            }
            else -> {
                // Same effect as kind 26.
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.role = Role.Button
                return Unit
            }
        }
    }
}
