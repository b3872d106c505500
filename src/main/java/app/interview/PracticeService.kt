/*
 * Wraps the practice repository's remote calls into typed results. generateMockQuestion and
 * gradeAnswer send the same "interview.mock" payload to one AI function: the first reads a plain
 * text output, the second a structured data object. The other methods call named RPCs and decode
 * the JSON with the repository's parser. A Feedback from gradeAnswer can be passed to
 * recordPractice, which serializes it and returns the server's spaced-repetition state. Unusable
 * AI output throws CodedChatException, while exam items and the headline fall back to empty
 * results.
 */
package app.interview

import app.ai.chat.CodedChatException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.practice.DailySet
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.practice.PracticePath
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** Remote gateway for the practice feature — generation, grading, and the daily/exam sets. */
class PracticeService(
    private val client: AppContainer,
) {
    /** A mock-interview question for the role/company. */
    suspend fun generateMockQuestion(role: String, company: String): String {
        val payload = buildJsonObject {
            put("feature", JsonPrimitive(FEATURE))
            put("input", buildJsonObject {
                put("role", JsonPrimitive(role))
                put("company", JsonPrimitive(company))
                // Question and answer go out empty, so the input keeps the same four keys as
                // gradeAnswer's payload while only role and company carry values.
                put("question", JsonPrimitive(""))
                put("answer", JsonPrimitive(""))
            })
        }
        val raw = client.practiceRepository.invokeFunction(PRACTICE_FUNCTION, payload)
        val output = ((raw as? JsonObject)?.get("output") as? JsonPrimitive)?.contentOrNull
            ?.trim()
            ?.let { it.trim('"', '\u201C', '\u201D') }
            .orEmpty()
        // The check runs after stripping, so an output made only of quote marks also fails. A
        // valid result is then capped at 1000 characters.
        if (output.isBlank()) throw CodedChatException("ai_failed", "bad_output")
        return output.take(1000)
    }

    /** The daily practice set, optionally filtered by skill and competency. */
    suspend fun fetchDailySet(
        limit: Int,
        skill: String?,
        competency: String?,
    ): DailySet {
        val filters = buildJsonObject {
            // Null or blank filters are left out rather than sent empty; with neither given,
            // p_filters is {}.
            skill?.takeUnless(String::isBlank)?.let { put("skill", JsonPrimitive(it)) }
            competency?.takeUnless(String::isBlank)?.let { put("competency", JsonPrimitive(it)) }
        }
        val rpc = client.practiceRepository
        val params = buildJsonObject {
            put("p_filters", filters)
            put("p_limit", JsonPrimitive(limit))
        }
        val parser = rpc.parser
        val raw = rpc.callRpc("practice_daily_set", params, true)
        // Decoding errors are not caught here and reach the caller.
        return parser.decodeFromJsonElement(DailySet.serializer(), raw)
    }

    /** The practice exam's items for a skill; items that fail to parse are skipped. */
    suspend fun fetchPracticeExam(skill: String?, count: Int): List<PracticeItem> {
        val blueprint = buildJsonObject {
            skill?.takeUnless(String::isBlank)?.let { put("skill", JsonPrimitive(it)) }
        }
        val raw = client.practiceRepository.callRpc("practice_exam", buildJsonObject {
            put("p_blueprint", blueprint)
            put("p_count", JsonPrimitive(count))
        }, true)
        // A non-object response or an absent items array gives an empty list, not an error.
        val items = (raw as? JsonObject)?.get("items") as? JsonArray ?: return emptyList()
        return items.mapNotNull { element ->
            runCatching {
                client.practiceRepository.parser.decodeFromJsonElement(PracticeItem.serializer(), element)
            }.getOrNull()
        }
    }

    /** AI feedback on a mock-interview answer. */
    suspend fun gradeAnswer(
        role: String,
        question: String,
        answer: String,
        company: String,
    ): Feedback {
        val payload = buildJsonObject {
            put("feature", JsonPrimitive(FEATURE))
            put("input", buildJsonObject {
                put("role", JsonPrimitive(role))
                put("company", JsonPrimitive(company))
                put("question", JsonPrimitive(question))
                put("answer", JsonPrimitive(answer))
            })
        }
        val raw = client.practiceRepository.invokeFunction(PRACTICE_FUNCTION, payload)
        // Without a data object the grade cannot be built, so this throws the same error as an
        // empty generated question.
        val data = (raw as? JsonObject)?.get("data") as? JsonObject
            ?: throw CodedChatException("ai_failed", "bad_output")
        // Score is parsed from the primitive's text, so "7.5" gives 7.5. A missing, null or
        // non-numeric score gives 0.0.
        return Feedback(
            (data["score"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0,
            data.stringListField("went_well"),
            data.stringListField("improve"),
            (data["better_answer"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
            (data["next_question"] as? JsonPrimitive)?.contentOrNull?.trim().orEmpty(),
        )
    }

    /** The user's stored headline (empty when unset/unreadable). */
    suspend fun fetchHeadline(): String {
        // With no signed-in user, no query is made.
        val userId = client.sessionManager.currentUserId() ?: return ""
        // Any failure, including the network call, ends as an empty headline.
        return runCatching {
            val rows = client.practiceRepository.select(
                path = "profiles",
                query = "select=headline&id=eq.$userId&limit=1",
            )
            (((rows as? JsonArray)?.firstOrNull() as? JsonObject)?.get("headline") as? JsonPrimitive)?.contentOrNull
        }.getOrNull().orEmpty()
    }

    /** The practice paths, at most 40. */
    suspend fun fetchPracticePaths(): List<PracticePath> {
        val rpc = client.practiceRepository
        // The path count is fixed at 40 and not set by the caller.
        val params = buildJsonObject { put("p_limit", JsonPrimitive(40)) }
        val parser = rpc.parser
        val raw = rpc.callRpc("practice_paths", params, true)
        return parser.decodeFromJsonElement(ListSerializer(PracticePath.serializer()), raw)
    }

    /** Records the graded attempt server-side and returns the updated spaced-repetition state. */
    suspend fun recordPractice(
        question: String,
        grade: Int,
        answer: String?,
        feedback: Feedback?,
        seconds: Int?,
    ): Sm2State {
        val raw = client.practiceRepository.callRpc("practice_record", buildJsonObject {
            put("p_question", JsonPrimitive(question))
            put("p_grade", JsonPrimitive(grade))
            // A null or blank answer becomes JSON null, and so does a null seconds value below.
            put("p_answer", JsonPrimitive(answer?.takeUnless(String::isBlank)))
            // The keys mirror the ones gradeAnswer reads, so a graded Feedback goes back in the
            // shape it came in. With no feedback, JSON null is sent.
            put("p_feedback", feedback?.let {
                buildJsonObject {
                    put("score", JsonPrimitive(it.score))
                    put("better_answer", JsonPrimitive(it.better))
                    put("went_well", JsonArray(it.getWentWell().map { sentence ->
                        JsonPrimitive(sentence as String)
                    }))
                    put("improve", JsonArray(it.getImprove().map { sentence -> JsonPrimitive(sentence as String) }))
                }
            } ?: JsonNull)
            put("p_seconds", JsonPrimitive(seconds))
        })
        // Missing fields fall back to reps 0, interval 1 day and ease factor 2.5, the usual SM-2
        // starting state.
        val slice = raw as? JsonObject
        return Sm2State(
            (slice?.get("reps") as? JsonPrimitive)?.intOrNull ?: 0,
            (slice?.get("interval_days") as? JsonPrimitive)?.intOrNull ?: 1,
            (slice?.get("ef") as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 2.5,
        )
    }

    /**
     * Entries that are not primitives, or are JSON null, are dropped. A missing key gives an empty
     * list.
     */
    private fun JsonObject.stringListField(key: String): List<String> {
        val array = get(key) as? JsonArray ?: return emptyList()
        return array.mapNotNull { element ->
            (element as? JsonPrimitive)?.contentOrNull
        }
    }

    /**
     * Both AI calls share these values, so changing them moves question generation and grading
     * together.
     */
    private companion object {
        const val PRACTICE_FUNCTION = "ai-gateway"
        const val FEATURE = "interview.mock"
    }
}
