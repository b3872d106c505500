/*
 * Reads a user's credit ledger and queues student verification requests, scoped to the signed-in
 * user from the session manager. loadLedger reads one page directly, while refreshLedgerPage hands
 * a full-ledger query to the timer repository for storing. submitVerification validates its input,
 * builds one row and commits it with outbox operations. summaryFlow serves the credits summary
 * through a keyed cache.
 */
package app.credits

import android.content.Context
import app.ai.chat.DuplicateException
import app.ai.chat.RestClient
import app.ai.chat.SignedOutChatException
import app.analytics.putString
import app.attachments.PickedFile
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.json.JsonObjectBuilder
import app.json.JsonValues
import java.io.File
import java.time.Instant
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

class CreditsRepository(internal val client: AppContainer) {
    /**
     * Throws SignedOutChatException when the session has no user id, so every query below fails
     * before any request is made.
     */
    fun userId(): String = client.sessionManager.userId() ?: throw SignedOutChatException()

    /**
     * Key columns passed to fetchAndStore by refreshLedgerPage.
     */
    private val columns = RowKeys(
        "id",
        "reason",
        "created_at",
    )

    /**
     * Pages hold 50 rows, newest first, with id breaking ties on equal timestamps; offset 100
     * gives the third page. Rows the mapper cannot parse are dropped.
     */
    suspend fun loadLedger(offset: Int = 0): List<CreditLedgerEntry> {
        val rows = client.value.selectRows(
            "credit_ledger",
            "select=id,delta,reason,feature_code,note,created_at,bucket&user_id=eq.${userId()}&order=created_at.desc,id.desc&limit=50&offset=$offset",
        )
        return rows.mapNotNull(CreditLedgerEntryMapper::parse)
    }

    suspend fun refreshLedgerPage() {
        // The user id is read here, outside the lambda, so a signed-out user fails before
        // fetchAndStore runs.
        val uid = userId()
        client.timerRepo.fetchAndStore("credit_ledger", null, columns) {
            client.practiceRepo.selectRows(
                "credit_ledger",
                "select=id,delta,reason,feature_code,note,created_at,bucket&user_id=eq.$uid&order=created_at.desc,id.desc",
            )
        }
    }

    @Throws(DuplicateException::class)
    suspend fun submitVerification(
        context: Context,
        institution: String,
        course: String,
        courseEnd: String,
        email: String,
        file: PickedFile?,
    ) {
        // Checks run in order and only the first failing message is reported; courseEnd is checked
        // only against the digit pattern, like 2025-06-30.
        val error = when {
            institution.isBlank() -> "Add your college or university."
            !Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$").matcher(courseEnd.trim()).matches() -> "Add when your course ends."
            file == null && email.isBlank() -> "Attach your student ID card, fee receipt or bonafide certificate, or give your college email."
            email.isNotBlank() && !Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matcher(email.trim()).matches() -> "That college email doesn't look right."
            else -> null
        }
        if (error != null) {
            // "invalid" is the code passed along with the message.
            throw DuplicateException(error, "invalid")
        }
        val uid = userId()
        val id = client.timerRepo.newId()
        // A document id exists only when a file is attached, and the row links to it.
        val documentId = file?.let { client.timerRepo.newId() }
        val builder = JsonObjectBuilder()
        putString("id", id, builder)
        putString("user_id", uid, builder)
        // Any non-blank email selects email_domain, even when a file is attached too.
        putString("method", if (email.isBlank()) "id_card" else "email_domain", builder)
        putString("institution_name", institution.trim().take(200), builder)
        putString("student_email", email.trim().take(200).ifBlank { null }, builder)
        putString("course_name", course.trim().take(200).ifBlank { null }, builder)
        putString("course_end_date", courseEnd.trim().take(10), builder)
        putString("evidence_document_id", documentId, builder)
        val row = builder.build()
        val operations = buildList {
            // The upload is listed before the insert, because the row refers to documentId.
            if (file != null && documentId != null) {
                // The random id names the local copy, so retried submissions never overwrite each
                // other's files.
                val opId = UUID.randomUUID().toString()
                val bytes = file.bytes
                // Keep a local copy of the evidence so the upload can be retried from the outbox.
                val localFile = withContext(Dispatchers.IO) {
                    File(context.filesDir, opId).also { it.writeBytes(bytes) }.path
                }
                add(
                    OutboxSpec(
                        "upload",
                        "id_document",
                        documentId,
                        RestClient.jsonOf(
                            "title" to "Student proof · ${institution.trim()}".take(200),
                            "read" to false,
                        ),
                        localFile,
                        file.mime,
                    ),
                )
            }
            add(OutboxSpec("insert", "student_verifications", payload = row))
        }
        // The local row adds a pending status and the current time, neither of which is in the
        // outbox insert payload.
        client.timerRepo.commitWithOutbox(
            "student_verifications",
            id,
            JsonObject(
                row
                    .plus("status" to JsonValues.string("pending"))
                    .plus("created_at" to JsonValues.string(Instant.now().toString())),
            ),
            *operations.toTypedArray(),
            keys = RowKeys("id", "institution_name", "created_at"),
        )
    }

    // Cached per region; `fresh` skips the two-minute cache window.
    fun summaryFlow(region: String, fresh: Boolean) = client.timerRepo.cachedFlow(
        { client.practiceRepo.loadCreditsSummary(region) },
        "credits:summary:$region",
        if (fresh) 0L else 120_000L,
    )

    companion object
}
