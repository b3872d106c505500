/*
 * Validates user input, builds a JSON body for a feedback or testimonial row and hands it to the
 * offline repository as an optimistic local record plus outbox operations. Feedback needs a
 * signed-in user id. A screenshot is first written to a local file on the IO dispatcher, then
 * queued as an upload, followed by the feedback insert and an attachment row that links the two by
 * id. Testimonials skip the session check and the screenshot path. Validation failures are thrown
 * before any id is generated or anything is written.
 */
package app.feedback2

import android.content.Context
import android.os.Build
import app.ai.chat.DuplicateException
import app.ai.chat.SignedOutChatException
import app.analytics.UploadRequestFactory
import app.attachments.PickedFile
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.WriteOfflineFileTask
import app.data.remote.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/**
 * Submits feedback and testimonials as offline-repository writes: an optimistic
 * row now plus queued outbox operations.
 */
class SupportRepository(val appContainer: AppContainer) {
    /**
     * Columns requested back for feedback writes; testimonials pass their own set with no
     * updatedAt column.
     */
    private val returnColumns = RowKeys("id", "kind", "created_at", updatedAt = "updated_at")

    suspend fun submitFeedback(
        context: Context,
        kind: String,
        message: String,
        screen: String,
        rating: Int?,
        screenshot: PickedFile?,
    ) {
        // The first message from validate becomes the exception text, with code "invalid", so
        // nothing is queued for rejected input.
        FeedbackConfig.validate(message)?.let { throw DuplicateException(it, code = "invalid") }
        // With no current user this throws before an id is generated.
        val userId = appContainer.sessionManager.currentUserId() ?: throw SignedOutChatException()
        val feedbackId = appContainer.offlineRepository.newId()
        val body = buildJsonObject {
            put("id", feedbackId)
            put("user_id", userId)
            put("kind", FeedbackConfig.kindOf(kind).key)
            put("message", message.trim().take(FeedbackConfig.MESSAGE_MAX))
            // A screen that is blank after trimming is stored as null, not as an empty string.
            put("screen", screen.trim().take(FeedbackConfig.SCREEN_MAX).takeIf { it.isNotBlank() })
            // Ratings outside 1..5 are dropped rather than clamped, so 7 becomes null.
            put("rating", rating?.takeIf { it in 1..5 })
            put("app", "android")
            put("app_version", "1.1.0".take(40))
            put("device", "${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE}".take(120))
        }

        // With a screenshot, the list holds three operations: the upload first, then the feedback
        // row and the attachment row that both refer to ids created here.
        val outbox = buildList {
            if (screenshot == null) {
                add(OutboxSpec("insert", "feedback", payload = body))
            } else {
                val documentId = appContainer.offlineRepository.newId()
                // A random UUID identifies the local copy of the bytes. It is separate from
                // documentId, which the upload task and the attachment row share.
                val localDocumentId = UUID.randomUUID().toString()
                val localUri = withContext(Dispatchers.IO) {
                    WriteOfflineFileTask(context, localDocumentId, screenshot.bytes).invoke()
                }
                add(
                    UploadRequestFactory.createUploadTask(
                        documentId = documentId,
                        uploadPath = "other",
                        title = "Feedback screenshot".take(200),
                        localFile = localUri,
                        read = false,
                        mime = screenshot.mime,
                    ),
                )
                add(OutboxSpec("insert", "feedback", payload = body))
                // Links the uploaded document to this feedback through entity_type, entity_id and
                // document_id.
                val attachment = buildJsonObject {
                    put("id", appContainer.offlineRepository.newId())
                    put("entity_type", "feedback")
                    put("entity_id", feedbackId)
                    put("document_id", documentId)
                    put("caption", screenshot.name.take(200))
                    put("sort_order", 1)
                    put("is_cover", false)
                }
                add(OutboxSpec("insert", "attachments", payload = attachment))
            }
        }

        val optimisticRow = buildJsonObject {
            // Every body field is copied, so the local row matches the insert payload. It then
            // gains status, created_at and has_screenshot, which the queued insert does not send.
            body.forEach { (key, value) -> put(key, value) }
            put("status", "open")
            put("created_at", Instant.now().toString())
            put("has_screenshot", screenshot != null)
        }
        appContainer.offlineRepository.putRecord(
            "feedback",
            feedbackId,
            optimisticRow,
            *outbox.toTypedArray(),
            returnColumns = returnColumns,
        )
    }

    suspend fun submitTestimonial(quote: String, rating: Int, displayName: String, roleLine: String, featureUsed: String?, consent: Boolean) {
        // Consent is checked before length, so a missing tick is reported even when the quote is
        // also too short.
        FeedbackConfig.validateTestimonial(quote, displayName, consent)?.let { throw DuplicateException(it, code = "invalid") }
        val testimonialId = appContainer.offlineRepository.newId()
        val body = buildJsonObject {
            put("id", testimonialId)
            put("quote", quote.trim().take(FeedbackConfig.QUOTE_MAX))
            // Unlike feedback, the rating is clamped: 0 becomes 1 and 9 becomes 5.
            put("rating", rating.coerceIn(1, 5))
            put("display_name", displayName.trim().take(FeedbackConfig.NAME_MAX))
            put("role_line", roleLine.trim().take(FeedbackConfig.ROLE_MAX).takeIf { it.isNotBlank() })
            put("feature_used", featureUsed?.take(60))
        }
        val optimisticRow = buildJsonObject {
            body.forEach { (key, value) -> put(key, value) }
            put("status", "pending")
            put("created_at", Instant.now().toString())
        }
        // Uses a single outbox insert and a RowKeys with updatedAt set to null.
        appContainer.offlineRepository.putRecord(
            table = "testimonials",
            id = testimonialId,
            payload = optimisticRow,
            outbox = *arrayOf(OutboxSpec("insert", "testimonials", payload = body)),
            returnColumns = RowKeys("id", "quote", "created_at", updatedAt = null),
        )
    }
}
