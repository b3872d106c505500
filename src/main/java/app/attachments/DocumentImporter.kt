/*
 * Turns a document scan into a saved document whose upload is queued. importDocument runs
 * on-device text recognition on the first three scan pages one after another and joins the text.
 * It then picks a kind from the first keyword rule that matches and pulls the employer, dates,
 * amounts and names with the ExtractionPatterns regexes. It loads the bytes and MIME type on the
 * IO dispatcher and passes everything to saveDocument. saveDocument writes the private file,
 * stores the document record together with its upload outbox entry, and registers the file.
 */
package app.attachments

import android.content.Context
import app.data.OfflineFileEntity
import app.data.OfflineRepository
import app.data.OutboxSpec
import app.data.remote.AppContainer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import java.io.File
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Document import for a scan: OCR up to three pages on device, guess the document type and metadata,
 * then save it as a document with `local_extraction` pre-filled and queue its upload.
 */
object DocumentImporter {

    /** Runs [recognizer] on [image] and suspends until the text is recognized or the task fails. */
    suspend fun recognize(recognizer: TextRecognizer, image: InputImage): Text = suspendCancellableCoroutine { cont ->
        val task = recognizer.process(image)
        // The coroutine resumes with the recognized Text on success; on failure the exception is
        // rethrown to the caller of recognize.
        task.addOnSuccessListener { cont.resume(it) }
        task.addOnFailureListener { cont.resumeWithException(it) }
    }

    /**
     * Import a scan as a document. [kindOverride] / [titleOverride] replace the guessed kind and title when
     * set. Returns the new document id.
     */
    suspend fun importDocument(
        container: AppContainer,
        context: Context,
        scan: ScanResult,
        kindOverride: String? = null,
        titleOverride: String? = null,
    ): String {
        // OCR at most the first three pages.
        val ocrText = scan.pages.take(3)
            .map { withContext(Dispatchers.Default) { recognizePage(context, it) } }
            .joinToString("\n")
        // has() checks this lowercased copy, so keywords match in any letter case.
        val lower = ocrText.lowercase()
        // The regexes run on this original-case text, so extracted values keep their casing.
        val t = ocrText

        // Plain substring checks, tried in order of precedence.
        fun has(value: String): Boolean = lower.contains(value)

        // Both words only need to appear somewhere in the text, not next to each other; pages are
        // joined first, so "net pay" on page 1 and "gross" on page 2 still match.
        fun has(first: String, second: String): Boolean = has(first) && has(second)

        // The first true branch wins, so order sets precedence: text containing both "payslip" and
        // "offer letter" becomes payslip, and "degree certificate" becomes degree, not
        // certificate.
        val kind = when {
            has("payslip") || has("pay slip") || has("salary slip") ||
                has("net pay", "gross") -> "payslip"
            has("offer letter") || has("offer", "ctc") ||
                has("offer", "compensation") || has("offer", "joining") -> "offer_letter"
            has("appointment") -> "appointment_letter"
            has("relieving") -> "relieving_letter"
            has("experience letter") || has("to whom it may concern") -> "experience_letter"
            has("marks", "grade") || has("marks", "semester") ||
                has("marks", "subject") -> "marksheet"
            has("transcript") -> "transcript"
            has("degree") || has("convocation") || has("bachelor") ||
                has("master of") -> "degree"
            has("certificate") || has("certify") || has("certification") -> "certificate"
            has("form 16") || has("form-16") || has("income tax") ||
                has("w-2") -> "tax_form"
            has("uan") || has("provident fund") || has("epf") -> "pf_document"
            has("bank statement") || has("account statement") -> "bank_statement"
            // Identity keywords are checked this late, so a payslip that mentions "pan card" stays
            // a payslip.
            has("aadhaar") || has("passport") || has("driving licence") ||
                has("pan card") || has("permanent account number") -> "id_document"
            has("award") || has("appreciation") -> "award"
            has("resume") || has("curriculum vitae") -> "resume"
            else -> "other"
        }

        // This is group 1 of the first companyPattern match, or null when nothing matches;
        // listOfNotNull then drops it from the title.
        val employer = ExtractionPatterns.companyPattern.find(t)?.groupValues?.get(1)
        // A payslip with no employer match gives "Payslip"; with an employer, the two parts are
        // joined as "Payslip · " plus the employer. The result is cut to 120 characters.
        val autoTitle = listOfNotNull(
            when (kind) {
                "offer_letter" -> "Offer letter"; "appointment_letter" -> "Appointment letter"
                "relieving_letter" -> "Relieving letter"; "experience_letter" -> "Experience letter"
                "payslip" -> "Payslip"; "bank_statement" -> "Bank statement"
                "pf_document" -> "PF document"; "degree" -> "Degree"; "transcript" -> "Transcript"
                "marksheet" -> "Marksheet"; "certificate" -> "Certificate"; "award" -> "Award"
                "id_document" -> "ID document"; "tax_form" -> "Tax form"; "resume" -> "Resume"
                else -> "Document"
            },
            employer,
        ).joinToString(" · ").take(120)
        // Each list keeps matches in text order with duplicates removed, then caps them at 6
        // dates, 8 amounts (group 1 of each match) and 3 names.
        val guess = Guess(
            kind = kind,
            title = autoTitle,
            dates = ExtractionPatterns.emptyPattern.findAll(t).map { it.value }.distinct().take(6).toList(),
            amounts = ExtractionPatterns.emptyFallback.findAll(t).map { it.groupValues[1] }.distinct().take(8).toList(),
            names = ExtractionPatterns.namePattern.findAll(t).map { it.value }.distinct().take(3).toList(),
            employer = employer,
        )

        // The overrides change only the saved kind and title; guess keeps the detected values, so
        // local_extraction still records what was detected.
        val kindFinal = kindOverride ?: guess.kind
        // The loader instance runs as the block on the IO dispatcher and yields the file bytes
        // with their MIME type.
        @Suppress("UNCHECKED_CAST")
        val built = withContext(Dispatchers.IO, ResumeFileLoader(scan, context, null) as suspend CoroutineScope.() -> Pair<ByteArray, String>)
        val (bytes, mime) = built
        // A blank override is kept as is here; saveDocument swaps it for "Scan" only in the
        // document record.
        val titleFinal = titleOverride ?: guess.title

        // Persist the document locally and queue its upload.
        return saveDocument(container, context, bytes, mime, kindFinal, titleFinal, guess, ocrText)
    }

    /** Runs [importDocument] without kind or title overrides. */
    suspend fun importPages(container: AppContainer, context: Context, scan: ScanResult): String =
        importDocument(container, context, scan)

    /** Writes the bytes to local storage, saves the document, queues its upload and records the local
     *  file. Returns the local upload id. */
    suspend fun saveDocument(
        container: AppContainer,
        context: Context,
        bytes: ByteArray,
        mime: String,
        kind: String,
        title: String,
        guess: Guess?,
        ocrText: String?,
    ): String {
        // Empty input is rejected before any id is made or any file is written.
        if (bytes.isEmpty()) throw IllegalArgumentException("Nothing to save")
        val repo = container.timerRepository
        // One id serves as the document id, the file name suffix, the outbox target and the file
        // entity key.
        val uploadId = OfflineRepository.newId()
        // Only the relative name "upload-<id>" is kept; it resolves against the app's filesDir.
        val file = withContext(Dispatchers.IO) { "upload-$uploadId".also { File(context.filesDir, it).writeBytes(bytes) } }
        val local = JsonObject(buildMap<String, JsonElement> {
            put("id", JsonPrimitive(uploadId)); put("kind", JsonPrimitive(kind))
            put("title", JsonPrimitive(title.ifBlank { "Scan" })); put("mime_type", JsonPrimitive(mime))
            put("size_bytes", JsonPrimitive(bytes.size)); put("created_at", JsonPrimitive(Instant.now().toString()))
            put("extraction", JsonPrimitive("none")); put("source", JsonPrimitive("scan"))
            // When ocrText is null, "ocr" is stored as JSON null.
            if (guess != null) put("local_extraction", JsonObject(mapOf("guess" to guess.toJson(), "ocr" to JsonPrimitive(ocrText))))
        })
        // The document record and its upload outbox entry go in one saveBatch call. The outbox
        // payload marks the document read and carries the title before the "Scan" fallback.
        repo.saveBatch("documents", uploadId, local, arrayOf(OutboxSpec("upload", kind, uploadId, JsonObject(mapOf("title" to JsonPrimitive(title), "read" to JsonPrimitive(true))), file, mime)))
        // Record the locally stored file.
        repo.dao().upsertFile(OfflineFileEntity(uploadId, file, mime, title, bytes.size.toLong()))
        // The returned id equals the saved document's "id" field.
        return uploadId
    }
}
