/*
 * Wraps the review endpoints on the app container. Reads go through client.profile RPCs: grade
 * badges, paged company reviews and helpful votes. Writes go through client.settings, which queues
 * outbox specs and, for reviews, also stores a cached row. Write methods trim and cap text and
 * turn blank fields into JSON null before handing them on. Methods that need the user id throw
 * MissingTokenException when the session has none.
 */
package app.review

import app.assess.ui.ReviewParser
import app.campaigns.AuthApiException
import app.campaigns.RpcClient
import app.di.AppContainer
import app.ui.semantics.JsonHelper
import continuation.OutboxSpec
import continuation.RowKeys
import io.github.jan.supabase.realtime.a_2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.time.Instant

/**
 * ReviewRepository — the review/feedback endpoints: fetching + filtering reviews for a term, grade
 * badges, term feedback, term edit suggestions, and reviews left by the signed-in user.
 */
class ReviewRepository(private val client: AppContainer) {

    companion object

    /**
     * Shared by loadTermReviews and both saveReview branches, so selects and cached writes use the
     * same column set.
     */
    private val reviewColumns = RowKeys("id", "role_title", "created_at")

    /**
     * Limits term_reviews to rows whose owner_id is the signed-in user. It throws before any query
     * when there is no user id.
     */
    suspend fun loadTermReviews() {
        val uid = client.session.currentUserId() ?: throw app.campaigns.MissingTokenException()
        client.settings.select("term_reviews", null, reviewColumns) { eq("owner_id", uid) }
    }

    /** Confirms a term as correct, queued as an outbox insert like other writes. */
    suspend fun submitTermFeedback(termId: String) {
        // Each call takes a fresh id from newId, so repeated confirmations queue separate rows.
        // The note is sent as an explicit JSON null.
        client.settings.insert(null, null, OutboxSpec("insert", "term_feedback", body = buildJsonObject {
            put("id", client.settings.newId()); put("term_id", termId)
            put("section", "page".take(40))
            put("correct", true); put("note", null as String?)
        }))
    }

    suspend fun suggestTermEdit(termId: String, field: String, correctValue: String, note: String) {
        // A blank correct value throws an "invalid" AuthApiException before anything is queued.
        if (correctValue.isBlank()) throw AuthApiException("Add the correct value.", "invalid")
        client.settings.insert(null, null, OutboxSpec("insert", "term_suggestions", body = buildJsonObject {
            put("id", client.settings.newId()); put("term_id", termId)
            put("field", field.take(40))
            // Text is trimmed and then capped: value at 1200 characters, note at 600. A note that
            // is blank after trimming, such as "  ", is sent as null.
            put("value", correctValue.trim().take(1200))
            put("note", note.trim().take(600).ifBlank { null })
        }))
    }

    /**
     * Fetch a grade pill for a company. Calls the `grade_badges` RPC with a single company key
     * (the term id) and returns (letter, confidence), or null when there is none or the call fails.
     */
    suspend fun fetchGradeBadge(termId: String): Pair<String?, String>? = runCatching {
        // Because of runCatching, any RPC or parsing error returns null, the same as a missing
        // badge.
        val params =
            RpcClient.build("p_type" to "company", "p_keys" to listOf(termId))
        val el = client.profile.rpc("grade_badges", params, true)
        val badge = JsonHelper.findObject(termId, JsonHelper.asObject(el))
        // letter may be null. A badge without a confidence value gets "insufficient".
        if (badge != null) JsonHelper.stringField("letter", badge) to (JsonHelper.stringField("confidence", badge) ?: "insufficient")
        else null
    }.getOrNull()

    suspend fun fetchCompanyReviews(termId: String, filter: ReviewFilter, page: Int): ReviewsResult {
        // "interview" is not sent as a category. It becomes p_relations ["interviewed"] and
        // replaces any chosen relations. For category "interview" with relations {current}:
        // p_category is null and p_relations is ["interviewed"].
        val isInterview = filter.category == "interview"
        // Stars are sent sorted ({5,3} becomes [3,5]). An empty set, or a blank trimmed role or
        // location, is sent as null. p_from and p_to are always null, and the page size is fixed
        // at 20.
        val params = RpcClient.build(
            "p_term" to termId,
            "p_stars" to filter.stars.sorted().takeIf { it.isNotEmpty() },
            "p_category" to if (isInterview) null else filter.category,
            "p_role" to filter.role.trim().takeIf { it.isNotBlank() },
            "p_location" to filter.location.trim().takeIf { it.isNotBlank() },
            "p_relations" to when { isInterview -> listOf("interviewed"); filter.relations.isNotEmpty() -> filter.relations.toList(); else -> null },
            "p_verified_only" to filter.verifiedOnly,
            "p_from" to null, "p_to" to null,
            "p_sort" to filter.sort,
            "p_page" to page, "p_size" to 20,
        )
        val el = client.profile.rpc("company_reviews", params, true)
        // A response that is not an object gives an empty result (zeros, page 1, size 20) instead
        // of an error.
        val obj = JsonHelper.asObject(el)
            ?: return ReviewsResult(0, 0, null, null, emptyMap(), emptyMap(), 1, 20, emptyList())
        // Histogram keys are star counts as strings; keys that are not numbers are skipped.
        val histogram = JsonHelper.mapField("histogram", obj)
            .mapNotNull { (key, value) -> key.toIntOrNull()?.let { it to value.toInt() } }.toMap()
        // Missing total and all default to 0, page to 1 and size to 20. average and recommend_pct
        // may stay null. Items that ReviewParser returns as null are dropped.
        return ReviewsResult(
            JsonHelper.intField("total", obj) ?: 0,
            JsonHelper.intField("all", obj) ?: 0,
            JsonHelper.doubleField("average", obj),
            JsonHelper.intField("recommend_pct", obj),
            histogram,
            JsonHelper.mapField("categories", obj),
            JsonHelper.intField("page", obj) ?: 1,
            JsonHelper.intField("size", obj) ?: 20,
            JsonHelper.objectList("items", obj).mapNotNull { ReviewParser.parseReview(it) },
        )
    }

    /** Insert if [editingId] is null, otherwise update that row. Validates client-side first. */
    suspend fun saveReview(draft: ReviewDraft, editingId: String?, term: TermHead) {
        // A validation message aborts before the session check or any write.
        draft.validationMessage()?.let { throw AuthApiException(it, "invalid") }
        val uid = client.session.currentUserId() ?: throw app.campaigns.MissingTokenException()
        val fields = buildJsonObject {
            put("term_id", draft.termId)
            put("relation", draft.relation.take(30))
            put("role_title", a_2.x(120, draft.roleTitle).ifBlank { null })
            put("overall", draft.overall)
            // Only rating keys of 2–30 lowercase letters or underscores with values 1–5 are kept.
            // For {"work_life":4,"Pay":5,"culture":9}, only work_life survives.
            put("ratings", JsonObject(draft.ratings.filterKeys { it.matches(Regex("^[a-z_]{2,30}$")) }
                .filterValues { it in 1..5 }.mapValues { (_, v) -> JsonPrimitive(v) }))
            put("pros", a_2.x(1500, draft.pros).ifBlank { null })
            put("cons", a_2.x(1500, draft.cons).ifBlank { null })
            put("advice", a_2.x(800, draft.advice).ifBlank { null })
            put("recommend", draft.recommend)
            put("location", a_2.x(80, draft.location).ifBlank { null })
        }
        // Embedded term for the cached row.
        val embedded = JsonObject(mapOf(
            "name" to JsonPrimitive(term.name),
            "slug" to JsonPrimitive(term.slug),
            "kind" to JsonPrimitive(term.kind.value),
        ))
        if (editingId != null) {
            // The queued update leaves out term_id. The cache patch adds id, owner_id and the
            // embedded term so the cached row is complete.
            val outboxPatch = fields - "term_id"
            val cachePatch = fields + mapOf("id" to JsonPrimitive(editingId), "owner_id" to JsonPrimitive(uid), "taxonomy_terms" to embedded)
            // The cache row and the update spec are handed over in one writeWithOutbox call keyed
            // by editingId. The update targets id=eq.<editingId>.
            client.settings.writeWithOutbox("term_reviews", editingId, JsonObject(cachePatch),
                arrayOf(OutboxSpec("update", "term_reviews", "id=eq.$editingId",
                    JsonObject(outboxPatch))), reviewColumns)
        } else {
            // The id is made on the client, so the cached row and the queued insert share it.
            // created_at comes from the device clock and goes into the cache only.
            val newId = client.settings.newId()
            val outboxPatch = JsonObject(fields + mapOf("id" to JsonPrimitive(newId)))
            val cachePatch = outboxPatch + mapOf("owner_id" to JsonPrimitive(uid), "taxonomy_terms" to embedded,
                "created_at" to JsonPrimitive(Instant.now().toString()))
            client.settings.writeWithOutbox("term_reviews", newId, JsonObject(cachePatch),
                arrayOf(OutboxSpec("insert", "term_reviews", body = outboxPatch)), reviewColumns)
        }
    }

    /** Votes a review helpful via RPC. Returns the new count, or null. */
    suspend fun voteReviewHelpful(reviewId: String): Int? {
        val params = RpcClient.build("p_review" to reviewId)
        val el = client.profile.rpc("vote_review_helpful", params)
        // The body is read as a primitive, parsed as a double and truncated, so "7" or 7.0 gives
        // 7. Any other shape gives null, and HelpfulVoteUpdater then adds one locally.
        return (el as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()?.toInt()
    }
}
