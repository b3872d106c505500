package com.fenlelix.onecareer.feature.assess

import app.assess.ExamIdStatus
import app.assess.LoadExamAttemptsJob
import app.ai.chat.ChatException
import app.ai.chat.DuplicateException
import app.ai.chat.NotFoundException
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.data.OutboxSpec
import app.data.RowKeys
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import app.data.remote.AppContainer

/**
 * Certification exam attempts (`skill_exam_attempts`): loading, answering and submitting an
 * exam, plus the selfie identity check.
 *
 * RPCs used:
 *  - `get_my_exam_v2(p_id)`, falling back to `get_my_exam(p_id)` → the exam.
 *  - `save_exam_answer(p_id, p_index, p_answer)`.
 *  - `submit_exam(p_id)` → the graded result.
 *  - `exam_id_status` → {required, enforced, has_card, from}.
 */
class ExamAttemptRepository(private val appContainer: AppContainer) {

    private val tableName = "skill_exam_attempts"

    /** Loads the exam via `get_my_exam_v2`, falling back to `get_my_exam` when that call fails
     *  or returns JSON null. */
    suspend fun fetchExam(attemptId: String): CertExam {
        val api = appContainer.getPracticeRepository()
        val params = SupabaseRestClient.jsonParams("p_id" to attemptId)
        // Any failure of the v2 call, not only a JSON null result, is swallowed here so that the
        // older RPC gets a chance. Errors from the fallback propagate to the caller.
        val v2 = runCatching { api.callRpc(rpc = "get_my_exam_v2", params = params, returnsList = true) }.getOrNull()
        val obj = if (v2 != null && v2 !is JsonNull) v2
        else api.callRpc(rpc = "get_my_exam", params = params, returnsList = true)
        // Only the fallback's JSON null result becomes NotFoundException. A JSON null from v2
        // never reaches this check.
        if (obj is JsonNull) throw NotFoundException()
        return api.parser.decode(CertExam.serializer(), obj)
    }

    /**
     * This is re-read on every access, so a sign-out between calls is noticed at the next use.
     */
    private val userId: String
        get() = appContainer.sessionManager.currentUserId() ?: throw SignedOutChatException()

    /**
     * Store a captured selfie in the `vault` bucket and ask `identity-check` to compare it.
     * Returns a message for the user; the result is advisory only.
     */
    suspend fun uploadSelfie(attemptId: String, bytes: ByteArray): String {
        // The path is read outside runCatching, so a signed-out user gets SignedOutChatException
        // instead of the "Couldn't save" message. One attempt always maps to the same object name.
        val path = "$userId/identity/exam-$attemptId.jpg"
        return runCatching {
            val storage = appContainer.supabase.storage.from("vault")
            storage.upload(path, bytes) {
                contentType = io.ktor.http.ContentType("image", "jpeg")
                // With upsert off, a second selfie for the same attempt fails the upload and
                // returns the "Couldn't save" message.
                upsert = false
            }
        }.fold(
            onSuccess = {
                val resp = runCatching {
                    val api = appContainer.getPracticeRepository()
                    val params = SupabaseRestClient.jsonParams(
                        "action" to "exam_face",
                        "attempt_id" to attemptId,
                        "selfie_path" to path,
                    )
                    // A failed identity-check call gives a null response, which shows the generic
                    // "Saved" message rather than an error.
                    api.invokeFunction("identity-check", params)
                }.getOrNull()
                when ((resp as? JsonObject)?.jsonString("result")) {
                    "match" -> "ID check done. Good luck!"
                    "no_card" -> "No Meridian ID on file: this attempt is marked for review."
                    else -> "Saved. A reviewer may double-check your identity."
                }
            },
            onFailure = { "Couldn't save the selfie. You can continue the exam." },
        )
    }

    /** Whether an ID is required and enforced for certification exams, and whether the user
     *  has one, read from the `exam_id_status` RPC. Null when it can't be determined. */
    suspend fun getExamIdStatus(): ExamIdStatus? = runCatching {
        val api = appContainer.getPracticeRepository()
        val o = api.callRpc(rpc = "exam_id_status", returnsList = true) as? JsonObject
            ?: return@runCatching null
        // A missing, null or non-boolean value counts as false, so a partial response never
        // reports an ID as required.
        fun bool(k: String) = (o[k] as? JsonPrimitive)?.booleanOrNull == true
        ExamIdStatus(
            required = bool("required"),
            enforced = bool("enforced"),
            hasCard = bool("has_card"),
            from = (o["from"] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.contentOrNull,
        )
    }.getOrNull()

    suspend fun loadExamAttempts() {
        val repo = appContainer.getTimerRepository()
        val keys = RowKeys(
            titleColumn = null,
            createdColumn = "created_at",
            updatedColumn = null,
        )
        repo.fetchAndStore(
            table = tableName,
            null,
            keys = keys,
            stateJob = LoadExamAttemptsJob(this)
        )
    }

    /**
     * Persist one exam answer. When the RPC fails, the call is queued in the outbox instead of
     * throwing.
     */
    suspend fun saveAnswer(attemptId: String, questionIndex: Int, answer: JsonElement?) {
        val params = SupabaseRestClient.jsonParams(
            "p_id" to attemptId,
            "p_index" to questionIndex,
            "p_answer" to (answer ?: JsonNull),
        )
        runCatching {
            appContainer.getPracticeRepository().callRpc("save_exam_answer", params)
        }.onFailure {
            // The queued change carries the same params, so a replay targets the same attempt,
            // index and answer.
            appContainer.getTimerRepository().enqueueChange(
                attempt = OutboxSpec(kind = "rpc", target = "save_exam_answer", payload = params),
                null,
                null,
            )
        }
    }

    /** Start an exam at [level] for [termId] through the `skills` function; returns the
     *  `attempt_id`. Known refusal codes are turned into user-facing messages. */
    suspend fun startExam(level: Int, termId: String, mode: String?): String {
        try {
            val api = appContainer.getPracticeRepository()
            val params = SupabaseRestClient.jsonParams(
                "action" to "exam_start",
                "term_id" to termId,
                "level" to level,
                "mode" to mode,
            )
            val body = api.invokeFunction("skills", params) as? JsonObject
            return body?.jsonString("attempt_id")
                ?: throw DuplicateException("Couldn't start. Please try again.", "failed")
        } catch (e: ChatException) {
            // Only these two refusal codes are reworded. Any other ChatException is rethrown
            // unchanged.
            throw when (e.code) {
                "insufficient_credits" -> DuplicateException(
                    "You don't have enough credits for this. Top up in Credits, then try again.",
                    e.code,
                )
                "not_eligible" -> DuplicateException("This isn't available right now.", e.code)
                else -> e
            }
        }
    }

    /** Submit the attempt; returns the result, or null when the response can't be read. */
    suspend fun submitExam(attemptId: String): ExamSubmitResult? {
        val api = appContainer.getPracticeRepository()
        val params = SupabaseRestClient.jsonParams("p_id" to attemptId)
        // RPC errors propagate. Only a non-object response or a failed decode yields null.
        val result = api.callRpc(
            rpc = "submit_exam",
            params = params,
        ) as? JsonObject ?: return null
        return runCatching {
            api.parser.decode(ExamSubmitResult.serializer(), result)
        }.getOrNull()
    }

    /** String value of [key], or null when it is missing, not a primitive or JSON null. */
    private fun JsonObject.jsonString(key: String): String? =
        (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.contentOrNull
}
