package app.ai.setup

import app.ai.chat.CodedChatException
import app.ai.chat.DuplicateException
import app.ai.chat.ErrorMapper
import app.ai.chat.PracticeRepository
import app.ai.chat.SignedOutChatException
import app.attachments.PickedFile
import app.data.remote.AppContainer
import app.rating.JsonUtils
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import java.security.MessageDigest
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * An extracted fact with a target table. It is written only after the user
 * accepts it at the review gate.
 *
 * @property i index within this invocation; the accept set refers to it
 * @property op the write kind; defaults to "create"
 * @property table the target table
 * @property matchId row id for "update"/"delete"
 * @property data column → value object
 * @property confidence extraction confidence, 0.0 when absent
 * @property evidence matching excerpt
 * @property issues validation notes
 * @property ok false only when the output marks the proposal as not ok
 */
data class Proposal(
    val i: Int,
    val op: String,
    val table: String,
    val matchId: String?,
    val data: JsonObject,
    val confidence: Double,
    val evidence: String?,
    val issues: List<String>,
    val ok: Boolean,
)

/**
 * The next probe from intake.
 *
 * @property question the question to ask
 * @property options chip choices
 * @property field the field the question targets
 */
data class NextQuestion(
    val question: String?,
    val why: String?,
    val field: String?,
    val options: List<String>,
)

/**
 * Parsed intake output: a pending invocation id, the extraction proposals
 * for the review gate, the next probe when one is given, and any warnings.
 *
 * @property intakeId pending invocation to accept/discard
 * @property proposals extracted fields with evidence
 * @property nextQuestion next probe, null when none
 * @property warnings notes returned with the output
 */
data class IntakeResult(
    val intakeId: String,
    val proposals: List<Proposal>,
    val nextQuestion: NextQuestion?,
    val warnings: List<String>,
)

/**
 * Outcome of the commit gate.
 *
 * @property applied rows written
 * @property completeness completeness reported by the server
 * @property skipped proposals the server skipped
 */
data class ApplyResult(val applied: Int, val completeness: Int?, val skipped: Int)

/**
 * The AI-facing tools for the program-setup flow.
 *
 * AI calls go through the `ai-gateway` edge function.
 *
 *  - [parseIntake] parses the answer/text and returns proposals plus one
 *    next question.
 *  - [applyIntake] writes only rows the user accepted at the review gate,
 *    server-side.
 *  - [uploadDocument] content-hashes + de-dupes + uploads to the private
 *    `vault` bucket and queues document extraction.
 *  - [autofillIntake] asks intake to extract from already-loaded
 *    documents (mode autofill, no answer).
 *
 * @property container the shared [AppContainer]
 */
class IntakeRepository(
    private val container: AppContainer,
) {

    /**
     * Parses the user's answer (and optional document ids) via `intake.parse`,
     * returning proposals + the next question. Never writes;
     * proposals wait for [applyIntake] at the review gate.
     *
     * @param question the question that was asked
     * @param answer the user's answer
     * @param documentIds vault document ids to extract from
     * @return the parsed [IntakeResult]
     * @throws CodedChatException `ai_failed`/`bad_output` when the output can't be parsed
     */
    suspend fun parseIntake(
        question: String?,
        answer: String?,
        documentIds: ArrayList<String>,
    ): IntakeResult {
        val payload = container.practiceRepository.invokeFunction(
            name = "ai-gateway",
            body = PracticeRepository.jsonOf(
                "feature" to "intake.parse",
                "input" to mapOf(
                    "question" to question, "answer" to answer,
                    "document_ids" to documentIds,
                ),
            ),
        )
        return parseIntake(payload)
    }

    /**
     * Writes only the accepted + optionally-edited proposals to the data
     * tables, server-side.
     *
     * @param intakeId the pending invocation from [parseIntake]
     * @param accept proposal indices the user ticked
     * @param edits proposal index → column→value overrides; only those in [accept] apply
     * @return the [ApplyResult] row counts
     */
    suspend fun applyIntake(
        intakeId: String,
        accept: List<Int>,
        edits: Map<Int, Map<String, JsonElement>>,
    ): ApplyResult {
        // Edits for indices not in accept are dropped before sending. Keys become strings because
        // JSON object keys must be strings. For example, accept [0, 2] with edits for 1 and 2
        // sends {"2": {...}}.
        val editsObj = JsonObject(
            edits.filterKeys { it in accept }
                .mapKeys { (index, _) -> index.toString() }
                .mapValues { (_, cols) -> JsonObject(cols) }
        )
        val reply = container.practiceRepository.callRpc(
            fn = "apply_intake",
            params = PracticeRepository.jsonOf(
                "p_intake" to intakeId,
                "p_accept" to accept,
                "p_edits" to editsObj,
            ),
        )
        val counts = JsonUtils.asObject(reply)
        // The reported values are array lengths, not the arrays. A missing or non-array field
        // counts as 0.
        return ApplyResult(
            applied = JsonUtils.asArrayOrEmpty(counts?.get("applied")).size,
            completeness = JsonUtils.getInt("completeness", counts),
            skipped = JsonUtils.asArrayOrEmpty(counts?.get("skipped")).size,
        )
    }

    /**
     * Content-hashes, de-dupes, and uploads a file to the private `vault`
     * bucket, inserting a `documents` row and queuing `process-document`
     * extraction. Returns the existing document id for duplicate uploads.
     *
     * @param file the picked bytes + metadata
     * @return the document id (new or de-duped)
     * @throws DuplicateException `too_big`/`storage_full`
     * @throws SignedOutChatException when no user is signed in
     */
    suspend fun uploadDocument(file: PickedFile): String {
        // 26214400 is 25 × 1024 × 1024 bytes. Only a larger size is rejected, so a file of exactly
        // 25 MB passes. The check runs before the sign-in lookup and the hash, so oversized files
        // cost neither.
        if (file.bytes.size > 26214400) {
            throw DuplicateException("That file is over 25 MB.", "too_big")
        }
        val uid = container.sessionManager.currentUserId() ?: throw SignedOutChatException()

        // Content hash of the bytes; the dedupe lookup keys on it.
        val sha = MessageDigest.getInstance("SHA-256")
            .digest(file.bytes)
            .joinToString("") { "%02x".format(it) }

        // De-dupe: return the existing row if this owner already has this file.
        val dupe = JsonUtils.objectList(
            container.practiceRepository.selectRows(
                table = "documents",
                query = "select=id&owner_id=eq.$uid&sha256=eq.$sha&limit=1",
            )
        ).firstOrNull()
        val existing = (dupe?.get("id") as? JsonPrimitive)?.contentOrNull
        // The id must be non-empty and not the literal text "null". Otherwise the lookup counts as
        // no match and a fresh upload follows.
        if (!existing.isNullOrEmpty() && existing != "null") return existing

        // Known mimes get a fixed extension. Other files use their own suffix, lowercased, reduced
        // to letters and digits, and capped at 8 characters. For example "notes.TXT" gives "txt",
        // and a name with no dot gives "bin".
        val ext = when (file.mime) {
            "application/pdf" -> "pdf"
            "image/png" -> "png"
            "image/jpeg" -> "jpg"
            "image/webp" -> "webp"
            else -> file.name.substringAfterLast('.', "bin").lowercase()
                .filter { it.isLetterOrDigit() }.take(8)
        }
        // One random id serves as both the row id and the file name, so the row and the object
        // always share it.
        val docId = UUID.randomUUID().toString()
        // The uid prefix places every upload under the owner's own folder.
        val path = "$uid/$docId.$ext"

        // Upload under the owner's folder.
        try {
            container.supabase.storage.from("vault").upload(
                path,
                file.bytes,
            ) {
                // The mime string is parsed inside the try, so a malformed one is mapped like any
                // other upload failure.
                contentType = ContentType.parse(file.mime)
            }
        } catch (t: Throwable) {
            throw ErrorMapper.toAppException(t)
        }

        try {
            container.practiceRepository.insertRows(
                table = "documents",
                rows = buildJsonObject {
                    put("id", docId)
                    put("owner_id", uid)
                    put("kind", "other")
                    // Only the last suffix is dropped, so "scan.v2.pdf" gives "scan.v2". A name
                    // such as ".pdf" leaves a blank title and falls back to "Document".
                    put("title", file.name.substringBeforeLast('.').take(200).ifBlank {
                        "Document"
                    })
                    put("storage_path", path)
                    put("mime_type", file.mime)
                    put("size_bytes", file.bytes.size)
                    put("sha256", sha)
                    put("extraction", "queued")
                    put("source", "setup")
                },
            )
        } catch (t: Throwable) {
            // The object is already in storage when the row insert fails, so it is deleted to
            // avoid leaving a file with no row. A failed delete is swallowed so the insert error
            // is the one reported.
            try { container.supabase.storage.from("vault").delete(path) } catch (_: Throwable) {}
            val e = ErrorMapper.toAppException(t)
            // The match is case-sensitive because ignoreCase is false. Every other failure is
            // rethrown as mapped.
            throw if (e.message.orEmpty().contains("storage_full", false))
                DuplicateException("Your storage is full. Free some space in Storage first.", "storage_full")
            else e
        }

        // Kick extraction; best effort.
        try {
            // A failure here leaves the row marked "queued", and the new id is still returned.
            container.practiceRepository.invokeFunction(
                name = "process-document",
                body = PracticeRepository.jsonOf("document_id" to docId),
            )
        } catch (_: Throwable) {}

        return docId
    }

    /**
     * Asks intake to extract from already-loaded documents. Returns
     * proposals — this still never writes.
     *
     * @return the same shape as [parseIntake]
     * @throws CodedChatException `ai_failed`/`bad_output` when the output can't be parsed
     */
    suspend fun autofillIntake(): IntakeResult {
        val payload = container.practiceRepository.invokeFunction(
            name = "ai-gateway",
            body = PracticeRepository.jsonOf(
                "feature" to "intake.parse",
                "input" to mapOf("mode" to "autofill"),
            ),
        )
        return parseIntake(payload)
    }

    /**
     * Discards a pending intake server-side via the `discard_intake` RPC;
     * failures are ignored.
     *
     * @param intakeId the pending invocation to discard
     */
    suspend fun discardIntake(intakeId: String) {
        try {
            // Discarding is best effort, and every failure, including sign-out, is swallowed.
            container.practiceRepository.callRpc(
                fn = "discard_intake",
                params = PracticeRepository.jsonOf("p_intake" to intakeId),
            )
        } catch (_: Throwable) { /* non-critical */ }
    }

    /** [parseIntake] under the name the review view model calls, with the ready attachments' document ids. */
    suspend fun parseAnswer(question: String?, answer: String?, documentIds: List<String>): IntakeResult =
        parseIntake(question, answer, ArrayList(documentIds))

    /** The account's completeness and its gaps (`my_completeness`), which [compose] reads. */
    suspend fun loadSummary(): JsonElement = container.practiceRepository.callRpc("my_completeness")

    companion object {
        // Tolerant decode of the gateway's output; the fields sit at the root or under "data".
        private fun parseIntake(payload: JsonElement): IntakeResult {
            val root = JsonUtils.asObject(payload)
            // The root is used when it carries intake_id itself. Otherwise the "data" object is
            // used.
            val intake = if (root?.let { JsonUtils.getString("intake_id", it) } != null) root
                else JsonUtils.getObject("data", root)
            val intakeId = intake?.let { JsonUtils.getString("intake_id", it) }
            // Without an intake id nothing can be accepted or discarded, so the whole output is
            // rejected even when proposals are present.
            if (intake == null || intakeId == null) {
                throw CodedChatException("ai_failed", "bad_output")
            }
            val proposals = JsonUtils.getArray("proposals", intake).mapNotNull { e ->
                val i = JsonUtils.getInt("i", e) ?: return@mapNotNull null
                Proposal(
                    i = i,
                    op = JsonUtils.getString("op", e) ?: "create",
                    table = JsonUtils.getString("table", e) ?: return@mapNotNull null,
                    matchId = JsonUtils.getString("match_id", e),
                    data = JsonUtils.getObject("data", e) ?: JsonObject(emptyMap()),
                    confidence = JsonUtils.getDouble("confidence", e) ?: 0.0,
                    evidence = JsonUtils.getString("evidence", e),
                    issues = JsonUtils.getStringList("issues", e),
                    ok = JsonUtils.getBoolean("ok", e) ?: true,
                )
            }
            val nextQuestion = JsonUtils.getObject("next_question", intake)?.let { o ->
                val question = JsonUtils.getString("question", o) ?: return@let null
                NextQuestion(
                    question = question,
                    why = JsonUtils.getString("why", o),
                    field = JsonUtils.getString("field", o),
                    options = JsonUtils.getStringList("options", o),
                )
            }
            val warnings = JsonUtils.getStringList("warnings", intake)
            return IntakeResult(
                intakeId = intakeId,
                proposals = proposals,
                nextQuestion = nextQuestion,
                warnings = warnings,
            )
        }
    }
}
