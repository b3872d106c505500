/*
 * Bundles many one-argument functions into one callable class, and the caseIndex chosen at
 * construction selects which body invoke runs. The bodies build routes from deep-link parameter
 * maps, pull an id or value out of a model, parse a term page JSON object into TermPageData, and
 * convert key/value pairs to and from text. Each body casts its untyped argument to the type it
 * expects, so the wrong argument type for an index throws, except in case 21.
 */
package app.review

import app.assess.ui.ReviewParser
import app.career.CareerItem
import app.ui.semantics.JsonHelper
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.MyReviewsRoute
import com.fenlelix.onecareer.feature.feedback.AppReviewRoute
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute
import com.fenlelix.onecareer.feature.followups.FollowupsRoute
import com.fenlelix.onecareer.feature.grow.GapActionInput
import com.fenlelix.onecareer.feature.grow.GapPlanRoute
import com.fenlelix.onecareer.feature.grow.GuardRoute
import com.fenlelix.onecareer.feature.grow.NewsRoute
import continuation.ActivityResult
import feature.applications.ui.FollowupDue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Indexes 0 to 28 have their own branch; any other value, negative ones included, falls through to
 * the CareerItem branch at the end.
 */
class RouteMapper(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Uses the same rule as the catalogue deep link: slug wins, and id is used only when
            // slug is null. An empty slug is not replaced, so {slug: "", id: "42"} reaches
            // routeForSlug with "" and takes the fallback.
            0 ->
                return ExploreFeature.routeForSlug(
                    (p1 as Map<*, *>).let { it["slug"] as String? ?: it["id"] as String? },
                    FallbackLookup(p1, 0),
                )
            1 -> return CatalogueRoute(
                kind = (p1 as Map<*, *>)["kind"] as String?,
                q = (p1)["q"] as String?,
            )
            2 -> return MyReviewsRoute
            // Cases 3 and 4 have identical bodies, as do cases 6, 12 and 14.
            3 -> return (p1 as ReferralModel).value
            4 -> return (p1 as ReferralModel).value
            5 -> return (p1 as GradeRow).key
            6 -> return (p1 as ActivityResult).data
            7 -> {
                // Cases 7 and 28 share this body and return Unit rather than null.
                D1.v_2.d(p1 as D1.k_2)
                return Unit
            }
            8 -> return (p1 as Review).id
            9 -> {
                // Each early return yields null for the whole page: a root that is not an object,
                // a missing term object, a missing term id, or, below, a missing term name. A
                // missing slug becomes an empty string instead.
                val root = JsonHelper.asObject(p1 as JsonElement) ?: return null
                val termJ = JsonHelper.getObject("term", root) ?: return null
                val termId = JsonHelper.getString("id", termJ) ?: return null
                val head =
                    TermHead(
                        id = termId,
                        type = CompanyTypeLookup.findByValue(JsonHelper.getString("kind", termJ)),
                        name = JsonHelper.getString("name", termJ) ?: return null,
                        slug = JsonHelper.getString("slug", termJ) ?: "",
                        category = JsonHelper.getString("category", termJ),
                    )
                val rev = JsonHelper.getObject("reviews", root)
                val fb = JsonHelper.getObject("feedback", root)
                // When fields are missing, insights becomes an empty object, k becomes 3, and
                // count, correct and wrong become 0. overall, recommendPct and dimensions keep
                // whatever the getters return.
                return TermPageData(
                    item = head,
                    profile = JsonHelper.getObject("profile", root),
                    insights = JsonHelper.getObject("insights", root) ?: JsonObject(emptyMap()),
                    k = JsonHelper.getInt("k", root) ?: 3,
                    count = JsonHelper.getInt("count", rev) ?: 0,
                    overall = JsonHelper.getDouble("overall", rev),
                    recommendPct = JsonHelper.getInt("recommend_pct", rev),
                    dimensions = JsonHelper.getMap("dimensions", rev),
                    latest =
                        JsonHelper.getArray("latest", rev).mapNotNull { value ->
                            ReviewParser.parse(value)
                        },
                    related =
                        JsonHelper.getArray("related", root)
                            .mapNotNull { value ->
                                val name = JsonHelper.getString("name", value)
                                // Related entries without a name are dropped, and a missing slug
                                // becomes an empty string, so [{name: A}, {slug: b}] yields a
                                // single Triple.
                                if (name != null) {
                                    Triple(
                                        name,
                                        JsonHelper.getString("slug", value) ?: "",
                                        CompanyTypeLookup.findByValue(JsonHelper.getString("kind", value)),
                                    )
                                } else {
                                    null
                                }
                            },
                    correct = JsonHelper.getInt("correct", fb) ?: 0,
                    wrong = JsonHelper.getInt("wrong", fb) ?: 0,
                )
            }
            // The map keys kind and screen become surface and screenId.
            10 -> return FeedbackRoute(
                surface = (p1 as Map<*, *>)["kind"] as String?,
                screenId = (p1)["screen"] as String?,
            )
            11 -> return AppReviewRoute
            12 -> return (p1 as ActivityResult).data
            13 -> {
                D1.v_2.e(p1 as D1.k_2, "Consent to publish")
                return Unit
            }
            14 -> return (p1 as ActivityResult).data
            15 -> {
                // Swaps the pair: (key, parsed value) becomes (parsed value, key).
                val pair = p1 as Pair<*, *>
                val key = pair.first as String
                // Both casts throw unless the pair holds a String key and a Y7.g_2 value.
                val value = pair.second as Y7.g_2
                return Pair(value, key)
            }
            16 -> {
                val pair = p1 as Pair<*, *>
                val key = Y7.c_2.e(pair.first as String, true)
                val value = pair.second
                // Key and value each pass through Y7.c_2.e with true before they are joined, and a
                // null value leaves only the encoded key with no = sign. Case 18 does the same
                // join without that step.
                return if (value != null) key + "=" + Y7.c_2.e(value.toString(), true) else key
            }
            17 -> {
                // Parses a "key,value" line; blank lines give null.
                val t = (p1 as String).trim()
                if (t.isEmpty()) return null
                val comma = t.indexOf(',')
                // The key is the text before the first comma and the value is everything after it,
                // so any further commas stay in the value. For example, "  .a,1,2 " gives key ".a"
                // and value "1,2", and the leading dot is removed before G4.R3_2.b.
                val key = t.substring(0, comma)
                val value = t.substring(comma + 1)
                val normalizedKey = G4.R3_2.b(key.removePrefix("."))
                val parsed =
                    try {
                        Y7.o_2.a(value)
                    } catch (e: Throwable) {
                        // Throwable is caught, so any failure, errors included, is rethrown as
                        // IllegalArgumentException naming the value and keeping the original as
                        // its cause.
                        throw IllegalArgumentException("Failed to parse $value", e)
                    }
                return Pair(normalizedKey, parsed)
            }
            18 -> {
                val pair = p1 as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                // For example, ("page", 2) becomes "page=2" and ("flag", null) becomes "flag";
                // nothing is escaped.
                return if (value != null) "$key=$value" else key
            }
            19 -> return FollowupsRoute
            20 -> return (p1 as FollowupDue).id
            // This safe cast returns null for null or any other type instead of throwing.
            21 -> return p1 as? Z9.x_2
            22 -> return (p1 as GapActionInput).skillTermId
            23 -> return (p1 as GapActionInput).skill
            // Item and topic are passed positionally; case 25 builds the same route from the id
            // key alone.
            24 -> return NewsRoute(
                (p1 as Map<*, *>)["item"] as String?,
                (p1)["topic"] as String?,
            )
            25 -> return NewsRoute(
                (p1 as Map<*, *>)["id"] as String?,
            )
            26 -> return GuardRoute
            27 -> return GapPlanRoute
            28 -> {
                D1.v_2.d(p1 as D1.k_2)
                return Unit
            }
            else -> return (p1 as CareerItem).value
        }
    }
}
