/*
 * Applies one of many small conversions to the untyped argument, chosen by the index fixed at
 * construction. The conversions include JSON narrowing, id extraction, upload option setup,
 * semantics setup, project route building, dashboard path strings and PowTask field reads.
 * Branches cast obj to the type they need, so an argument of the wrong type throws. Branches that
 * only cause side effects return Unit.
 */
package app.profile2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.data.LocalRecord
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute
import com.fenlelix.onecareer.feature.projects.ProjectsRoute
import com.fenlelix.onecareer.feature.proof.PowTask
import io.github.jan.supabase.storage.UploadOptionBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class RouteResolver(private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (index) {
            // An element that is not an object yields null rather than an exception.
            0 -> (obj as JsonElement) as? JsonObject
            1 -> {
                val opts = obj as UploadOptionBuilder
                // With upsert off, the upload does not replace an existing file at the same path.
                opts.upsert = false
                opts.contentType = j7.d_2.b
                Unit
            }
            2 -> {
                s1.u_2.e(obj as SemanticsPropertyReceiver, "Signature pad. Draw your signature with one finger.")
                Unit
            }
            3 -> {
                // A missing key, JSON null, an empty string or "null" leaves value null, so the !!
                // below throws NullPointerException. For example, {"id":42} yields "42".
                val id = (obj as JsonObject).get("id") as? JsonPrimitive
                var value: String? = null
                val primitive = if (id is JsonNull) null else id
                if (primitive != null) {
                    primitive.n()
                    val content = primitive.content
                    // Empty ids and the literal "null" count as missing
                    if (content.isNotEmpty() && content != "null") {
                        value = content
                    }
                }
                value!!
            }
            4 -> Unit
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val arg = obj as Map<String, Any?>
                // An id takes priority over focus. {"id":"p1","focus":"x"} gives
                // ProjectEditRoute("p1"), {"focus":"x"} gives ProjectsRoute("x"), and an empty map
                // gives ProjectsRoute(null).
                val id = arg["id"] as String?
                if (id != null) {
                    ProjectEditRoute(id)
                } else {
                    val focus = arg["focus"] as String?
                    ProjectsRoute(focus)
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val arg = obj as Map<String, Any?>
                // Unlike index 5, a missing id is passed through as null instead of falling back
                // to the projects list.
                val id = arg["id"] as String?
                ProjectEditRoute(id)
            }
            7 -> (obj as LocalRecord).key
            // Indices 8 to 22 build dashboard paths, interpolating the string argument as-is. For
            // example, index 8 with "a1" gives "/dashboard/applications/a1".
            8 -> "/dashboard/applications/${obj as String}"
            9 -> "/dashboard/hiring/slots/${obj as String}"
            10 -> "/dashboard/assessments/${obj as String}"
            11 -> "/meet/${obj as String}"
            // Indices 12 to 17 ignore obj, and 12 and 13 return the same path.
            12 -> "/dashboard/campus?tab=internships"
            13 -> "/dashboard/campus?tab=internships"
            14 -> "/dashboard/mentors?tab=sessions"
            15 -> "/dashboard/certificates/renewals#cpd"
            16 -> "/dashboard/certificates"
            17 -> "/dashboard/records/ids"
            18 -> "/dashboard/requests?case=${obj as String}"
            19 -> "/dashboard/offers/${obj as String}"
            20 -> "/dashboard/events/${obj as String}"
            21 -> "/dashboard/activities?open=${obj as String}"
            22 -> "/dashboard/transitions/${obj as String}"
            23 -> (obj as JsonElement).toString()
            24 -> {
                val t = (obj as PowTask)
                // Returns true for tasks that are not the viewer's own.
                !t.mine
            }
            25 -> {
                val t = obj as PowTask
                t.level
            }
            26 -> {
                val t = obj as PowTask
                t.id
            }
            27 -> {
                val t = obj as PowTask
                "e" + t.id
            }
            28 -> {
                s1.u_2.d(obj as SemanticsPropertyReceiver)
                Unit
            }
            else -> {
                // Every index other than 0 to 28 ends up here, including negative ones.
                s1.u_2.f(obj as SemanticsPropertyReceiver)
                Unit
            }
        }
    }
}
