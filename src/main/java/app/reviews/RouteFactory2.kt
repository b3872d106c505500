/*
 * Packs many small function bodies into one function type, with the constructor's index fixing
 * which body every later call runs. Indexes 0 to 4 turn a deep-link parameter map into Explore
 * routes, and 14, 23 and 24 build feedback and news routes from a map. Index 12 parses a term
 * page's JSON into TermPageData, or null when required fields are missing. The other indexes pull
 * an id-like field out of a record, return a fixed route object, or apply a semantics block.
 */
package app.reviews

import alumni.ui2.parseReview
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.data.LocalRecord
import app.rating.JsonUtils
import app.ui2.PlanStep
import app.ui2.UpNext
import applications.ui.FollowupDue
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute
import com.fenlelix.onecareer.feature.explore.MyReviewsRoute
import com.fenlelix.onecareer.feature.feedback.AppReviewRoute
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute
import com.fenlelix.onecareer.feature.followups.FollowupsRoute
import com.fenlelix.onecareer.feature.grow.GapActionInput
import com.fenlelix.onecareer.feature.grow.GapPlanRoute
import com.fenlelix.onecareer.feature.grow.GuardRoute
import com.fenlelix.onecareer.feature.grow.NewsRoute
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Shared lambda bodies selected by [index]: route factories for deep-link parameters,
 * id selectors, semantics blocks and the term-page JSON parser.
 */
public class RouteFactory2(public val index: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type its index expects. A mismatched argument throws
     * ClassCastException, and looking up an absent map key yields null.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> CompaniesRoute((p1 as Map<*, *>).get("q") as String?)
        // Index 1 repeats the institution deep-link body from ExploreFeature and index 3 the
        // catalogue one, including their RouteFactory fallbacks.
        1 -> ExploreFeature.routeForSlug((p1 as Map<*, *>).get("slug") as String?
                                         ?: (p1 as Map<*, *>).get("id") as String?,
            RouteFactory(p1 as Map<*, *>, 2))
        2 -> InstitutionsRoute((p1 as Map<*, *>).get("q") as String?)
        3 -> ExploreFeature.routeForSlug((p1 as Map<*, *>).get("slug") as String?
                                         ?: (p1 as Map<*, *>).get("id") as String?,
            RouteFactory(p1 as Map<*, *>, 0))
        4 -> CatalogueRoute((p1 as Map<*, *>).get("kind") as String?, (p1 as Map<*, *>).get("q") as String?)
        5 -> MyReviewsRoute
        6 -> (p1 as Accumulator).value
        7 -> (p1 as Accumulator).value
        8 -> (p1 as ArchiveJob).id
        9 -> (p1 as LocalRecord).rowId
        10 -> s1.u_2.d((p1 as SemanticsPropertyReceiver))
        11 -> (p1 as Review).id
        // Parses a term page. The result is null unless the root holds a term object with both id
        // and name; the return at name exits invoke itself with null.
        12 -> {
            val root = JsonUtils.asObject(p1 as JsonElement)
            val term = root?.let { JsonUtils.getObject("term", it) }
            if (term == null) {
                null
            } else {
                val id = JsonUtils.getString("id", term)
                if (id == null) {
                    null
                } else {
                    val kind = DirectoryKind.Companion.parse(JsonUtils.getString("kind", term))
                    val name = JsonUtils.getString("name", term) ?: return null
                    // Optional fields get defaults: slug becomes an empty string, insights an
                    // empty JsonObject, k 3, and the review count and feedback tallies 0. overall,
                    // recommendPct and dimensions keep whatever the getters return.
                    val slug = JsonUtils.getString("slug", term).orEmpty()
                    val category = JsonUtils.getString("category", term)
                    val head = TermHead(id, kind, name, slug, category)
                    val reviews = JsonUtils.getObject("reviews", root)
                    val feedback = JsonUtils.getObject("feedback", root)
                    val profile = JsonUtils.getObject("profile", root)
                    val rawInsights = JsonUtils.getObject("insights", root)
                    val insights = rawInsights ?: JsonObject(emptyMap())
                    val k = JsonUtils.getInt("k", root) ?: 3
                    val count = JsonUtils.getInt("count", reviews) ?: 0
                    val overall = JsonUtils.getDouble("overall", reviews)
                    val recommendPct = JsonUtils.getInt("recommend_pct", reviews)
                    val dimensions = JsonUtils.getDoubleMap("dimensions", reviews)
                    // Entries that parseReview turns into null are dropped. So a root with a valid
                    // term and no reviews or feedback object yields count 0, correct 0, wrong 0
                    // and k 3.
                    val latest = JsonUtils.getArray("latest", reviews).mapNotNull {
                        parseReview(it)
                    }
                    // Related items lacking a name are skipped; each kept item becomes a triple of
                    // name, slug or an empty string, and parsed kind.
                    val related = JsonUtils.getArray("related", root).mapNotNull { obj ->
                        val itemName = JsonUtils.getString("name", obj) ?: return@mapNotNull null
                        val st = JsonUtils.getString("slug", obj).orEmpty()
                        val kd = DirectoryKind.Companion.parse(JsonUtils.getString("kind", obj))
                        Triple(itemName, st, kd)
                    }
                    val correct = JsonUtils.getInt("correct", feedback) ?: 0
                    val wrong = JsonUtils.getInt("wrong", feedback) ?: 0
                    TermPageData(
                        head = head,
                        profile = profile,
                        insights = insights,
                        k = k,
                        count = count,
                        overall = overall,
                        recommendPct = recommendPct,
                        avgByDimension = dimensions,
                        latest = latest,
                        related = related,
                        correct = correct,
                        wrong = wrong
                    )
                }
            }
        }
        13 -> (p1 as F7.f_2) as? k9.w_2
        14 -> FeedbackRoute((p1 as Map<*, *>).get("kind") as String?, (p1 as Map<*, *>).get("screen") as String?)
        15 -> AppReviewRoute
        16 -> (p1 as LocalRecord).rowId
        17 -> {
            s1.u_2.e((p1 as SemanticsPropertyReceiver), "Consent to publish")
        }
        18 -> (p1 as LocalRecord).rowId
        19 -> FollowupsRoute
        20 -> (p1 as FollowupDue).id
        21 -> (p1 as GapActionInput).skillTermId
        22 -> (p1 as GapActionInput).skill
        23 -> NewsRoute((p1 as Map<*, *>).get("item") as String?, (p1 as Map<*, *>).get("topic") as String?)
        24 -> NewsRoute((p1 as Map<*, *>).get("id") as String?)
        25 -> GuardRoute
        26 -> GapPlanRoute
        27 -> s1.u_2.d((p1 as SemanticsPropertyReceiver))
        28 -> (p1 as PlanStep).id
        else -> (p1 as UpNext).link + (p1 as UpNext).whenIso
    }
}
