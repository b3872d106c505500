package app.reviews

import alumni.ui2.parseReview
import app.ai.chat.DuplicateException
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.rating.JsonUtils
import java.time.Instant
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * Term/review data access: the review RPCs, the grade-badge lookup and the review,
 * suggestion and feedback writes. Reads run over the REST client; writes go through
 * the outbox.
 */
class TermDataSource(private val c: AppContainer) {

    private val selectColumns = RowKeys("id", "role_title", "created_at")

    /** Mark the term's page as correct (queued insert into `term_feedback`). */
    internal suspend fun submitFeedback(termId: String) {
        c.timerRepository.enqueueChange(
            OutboxSpec("insert", "term_feedback", payload = buildJsonObject {
                put("id", c.timerRepository.newId())
                put("term_id", termId)
                put("section", "page".take(40))
                put("correct", true)
                put("note", null as String?)
            }),
            null, null,
        )
    }

    /** The term's company grade badge as (letter, confidence); null when missing or on failure. */
    internal suspend fun gradeBadge(termId: String): Pair<String?, String>? = runCatching {
        val practice = c.practiceRepository
        val args = SupabaseRestClient.buildJsonObject(
            "p_type" to "company",
            "p_keys" to listOf(termId),
        )
        val result = practice.callRpc("grade_badges", args, true)
        val badge = JsonUtils.objectAt(termId, JsonUtils.asObject(result))
        if (badge != null) {
            val letter = JsonUtils.stringAt("letter", badge)
            val confidence = JsonUtils.stringAt("confidence", badge)
            // A missing confidence becomes "insufficient". The letter itself may still be null.
            letter to (confidence ?: "insufficient")
        } else null
    }.getOrNull()

    /** Refresh the signed-in user's own reviews into the local store. */
    internal suspend fun loadTermReviews() {
        // Throws before any fetch when no user is signed in.
        val owner = c.sessionManager.userId() ?: throw SignedOutChatException()
        c.timerRepository.fetchAndStore("term_reviews", null, selectColumns) {
            c.practiceRepository.select("term_reviews", "owner_id=eq.$owner")
        }
    }

    /** A paged, filtered public review list for a term. */
    internal suspend fun loadCompanyReviews(termId: String, f: ReviewFilter, page: Int): ReviewPage {
        // For interviews, no category is sent and the relation filter is forced to "interviewed",
        // overriding any chosen relations.
        val isInterviews = f.category == "interview"
        val practice = c.practiceRepository
        // Stars are sent in ascending order, so [5, 3] becomes [3, 5]. An empty selection is sent
        // as null.
        val stars = f.stars.sorted().ifEmpty { null }
        val category = if (isInterviews) null else f.category
        val role = f.role.trim()
        val location = f.location.trim()
        val relation = if (isInterviews) listOf("interviewed")
            else f.relations.toList().ifEmpty { null }
        val verified = f.verifiedOnly
        val sort = f.sort
        val args = SupabaseRestClient.buildJsonObject(
            "p_term" to termId,
            "p_stars" to stars,
            "p_category" to category,
            "p_role" to role.ifBlank { null },
            "p_location" to location.ifBlank { null },
            "p_relations" to relation,
            "p_verified_only" to verified,
            "p_from" to null,
            "p_to" to null,
            "p_sort" to sort,
            "p_page" to page,
            "p_size" to 20,
        )
        // A reply that isn't an object yields an empty page 1 of size 20.
        val obj = JsonUtils.asObject(practice.callRpc("company_reviews", args, true))
            ?: return ReviewPage(0, 0, null, null, emptyMap(), emptyMap(), 1, 20, emptyList())
        // Histogram keys are star counts as text; unparsable keys are skipped.
        val histogram = JsonUtils.mapAt("histogram", obj).mapNotNull { (key, count) ->
            key.toIntOrNull()?.let { star -> star to count.toInt() }
        }.toMap()
        return ReviewPage(
            JsonUtils.intAt("total", obj) ?: 0,
            JsonUtils.intAt("all", obj) ?: 0,
            JsonUtils.doubleAt("average", obj),
            JsonUtils.intAt("recommend_pct", obj),
            histogram,
            JsonUtils.mapAt("categories", obj),
            JsonUtils.intAt("page", obj) ?: 1,
            JsonUtils.intAt("size", obj) ?: 20,
            JsonUtils.objectsAt("items", obj).mapNotNull { parseReview(it) },
        )
    }

    /** Save the signed-in user's review of a term: update [editingId] when set, else insert a new one. */
    internal suspend fun saveReview(draft: ReviewDraft, editingId: String?, term: TermHead) {
        // Validation runs before the session check, so an invalid draft fails even when signed
        // out.
        val invalid = draft.validationHint()
        if (invalid != null) throw DuplicateException(invalid, "invalid")
        val owner = c.sessionManager.userId() ?: throw SignedOutChatException()

        val payload = buildJsonObject {
            put("term_id", draft.termId)
            put("relation", draft.relation.take(30))
            val role = draft.roleTitle.trim().take(120)
            put("role_title", role.ifBlank { null })
            put("overall", draft.overall)
            val dims: JsonObject = buildJsonObject {
                // A rating is kept only when its key is 2 to 30 lowercase letters or underscores
                // and its value is 1 to 5. Other entries are dropped without error, so "work_life"
                // to 4 is sent, while "WLB" to 4 and "pay" to 6 are not.
                for ((k, v) in draft.ratings) if (Regex("^[a-z_]{2,30}$").matches(k) && v in 1..5) put(k, v)
            }
            put("ratings", dims)
            // Trims, caps the length and turns blank text into null. For example, "   " becomes
            // null and a 2000-character pro keeps its first 1500.
            fun clean(s: String, max: Int): String? = s.trim().take(max).ifBlank { null }
            put("pros", clean(draft.pros, 1500))
            put("cons", clean(draft.cons, 1500))
            put("advice", clean(draft.advice, 800))
            put("recommend", draft.recommend)
            val loc = draft.location.trim().take(80)
            put("location", loc.ifBlank { null })
        }

        val termStub = buildJsonObject {
            put("name", term.name); put("slug", term.slug); put("kind", term.kind.value)
        }

        if (editingId != null) {
            // The queued update never moves a review to another term.
            val updatePayload = JsonObject(payload - "term_id")
            // The local overlay keeps the whole payload, including term_id, and adds the id, the
            // owner and the term stub. Only updatePayload is queued.
            val embed = JsonObject(
                payload + mapOf(
                    "id" to JsonPrimitive(editingId),
                    "owner_id" to JsonPrimitive(owner),
                    "taxonomy_terms" to termStub,
                )
            )
            c.timerRepository.writeRecord(
                table = "term_reviews", id = editingId, overlay = embed,
                changes = arrayOf(OutboxSpec("update", "term_reviews", filter = "id=eq.$editingId", payload = updatePayload)),
                options = selectColumns,
            )
            return
        }
        // The id is made locally so the overlay and the queued insert refer to the same row.
        val id = c.timerRepository.newId()
        val insertPayload = JsonObject(payload + mapOf("id" to JsonPrimitive(id)))
        // owner_id and created_at exist only in the overlay. created_at comes from the device
        // clock, and the queued insert carries just insertPayload.
        val overlay = JsonObject(
            insertPayload + mapOf(
                "owner_id" to JsonPrimitive(owner),
                "taxonomy_terms" to termStub,
                "created_at" to JsonPrimitive(Instant.now().toString()),
            )
        )
        c.timerRepository.writeRecord(
            table = "term_reviews", id = id, overlay = overlay,
            changes = arrayOf(OutboxSpec("insert", "term_reviews", payload = insertPayload)),
            options = selectColumns,
        )
    }

    /** Suggest a correction to a term field (queued insert into `term_suggestions`). */
    internal suspend fun submitSuggestion(termId: String, field: String, value: String, note: String) {
        // A blank value is rejected before anything is queued. A blank note is stored as null.
        if (value.isBlank()) throw DuplicateException("Add the correct value.", "invalid")
        c.timerRepository.enqueueChange(
            OutboxSpec("insert", "term_suggestions", payload = buildJsonObject {
                put("id", c.timerRepository.newId())
                put("term_id", termId)
                put("field", field.take(40))
                put("value", value.trim().take(1200))
                val n = note.trim().take(600); put("note", n.ifBlank { null })
            }),
            null, null,
        )
    }

    /** Vote a review helpful; returns the new count, or null when the reply isn't a number. */
    internal suspend fun voteReviewHelpful(reviewId: String): Int? {
        val practice = c.practiceRepository
        val payload = SupabaseRestClient.buildJsonObject("p_review" to reviewId)
        val result = practice.callRpc("vote_review_helpful", payload)
        // The count may arrive as number text, so "7.0" gives 7. A non-primitive or non-numeric
        // reply gives null.
        return (result as? JsonPrimitive)?.contentOrNull?.let { it.toDoubleOrNull()?.toInt() }
    }

    /** The app container, as the Explore view models reach its cache through this source. */
    val container: AppContainer get() = c

    /** The app container, as My reviews reaches the offline store through this source. */
    val client: AppContainer get() = c

    /** One page of the directory of [kind], narrowed by [query]; [page] counts from 0 (`term_directory`). */
    internal suspend fun fetchDirectories(kind: PartyType, query: String?, page: Int): JsonElement =
        c.practiceRepository.callRpc(
            "term_directory",
            SupabaseRestClient.buildJsonObject(
                "p_kind" to kind.value,
                "p_q" to query?.trim()?.takeIf { it.isNotEmpty() },
                "p_limit" to DirectoryViewModel.PAGE_SIZE,
                "p_offset" to page * DirectoryViewModel.PAGE_SIZE,
            ),
            readOnly = true,
        )

    /** The industries' own leaderboard, first 50 rows, whose names the grades filter offers. */
    internal suspend fun fetchIndustries(): JsonElement =
        c.practiceRepository.callRpc(
            "grade_leaderboard",
            SupabaseRestClient.buildJsonObject("p_type" to "industry", "p_industry" to null, "p_page" to 1, "p_size" to 50),
            readOnly = true,
        )

    /** One page (25 rows, counted from 1) of the companies' grade leaderboard in [industry]. */
    internal suspend fun fetchGradeLeaderboard(industry: String?, page: Int): JsonElement =
        c.practiceRepository.callRpc(
            "grade_leaderboard",
            SupabaseRestClient.buildJsonObject("p_type" to "company", "p_industry" to industry, "p_page" to page, "p_size" to 25),
            readOnly = true,
        )

    /** A term's page by its slug (`term_page`). */
    internal suspend fun fetchTermPage(slug: String): JsonElement =
        c.practiceRepository.callRpc("term_page", SupabaseRestClient.buildJsonObject("p_slug" to slug), readOnly = true)

    /** [loadTermReviews] under the name My reviews calls. */
    internal suspend fun refresh() = loadTermReviews()

    companion object
}
