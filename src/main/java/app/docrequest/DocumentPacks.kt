/*
 * Turns server JSON into DrDocRequest, DrDocItem, DrDocFile and DrDocKind values, and turns a
 * parsed request plus its packed entries into a plain-text contents listing. Almost every absent
 * field gets a fixed default instead of failing the parse. parseRequests runs parseRequest on each
 * array element and drops any element that throws. parseRequest computes progress counts from the
 * items when the progress object lacks them. buildPackText relies on the caller to supply per-file
 * hashes and the ids of files that failed to download.
 */
package app.docrequest

import app.me.array
import app.me.asObject
import app.me.booleanOrNull
import app.me.int
import app.me.long
import app.me.objectOrNull
import app.me.stringList
import app.me.stringOrNull
import app.me.toTitleCase
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.time.LocalDate

/** Parses document-request JSON and builds the contents text and safe file names for a document pack. */
internal object DocumentPacks {
    /**
     * Non-array input gives an empty list rather than an error; entries that are not objects or
     * have no key are skipped, and a missing label falls back to the key in title case.
     */
    fun parseDocKinds(element: JsonElement): List<DrDocKind> =
        (element as? JsonArray ?: emptyList<JsonElement>()).mapNotNull { entry ->
            val obj = entry as? JsonObject ?: return@mapNotNull null
            // key is the only field without a default, so it alone decides whether an entry is
            // kept.
            val key = obj.stringOrNull("key") ?: return@mapNotNull null
            DrDocKind(
                key = key,
                label = obj.stringOrNull("label") ?: key.toTitleCase(),
                category = obj.stringOrNull("category") ?: "other",
                docKinds = obj.stringList("doc_kinds"),
            )
        }

    /** Plain-text contents list of a document pack: one numbered line per item, then its attached files. */
    fun buildPackText(
        request: DrDocRequest,
        entries: List<DrContentsItem>,
        hashes: Map<String, String>,
        missing: Set<String>,
        sender: String?,
    ): String = buildString {
        // Read once, so the header's prepared date is the device's local date at the time the text
        // is built.
        val today = LocalDate.now()
        append("One-Career document pack\n")
        append("Reference: ").appendLine(request.reference)
        append("Organisation: ").appendLine(request.orgName)
        request.jobTitle?.let { append("Job: ").appendLine(it) }
        sender?.let { append("Candidate: ").appendLine(it) }
        // take(10) keeps only the leading ten characters of a longer timestamp string; shorter
        // values pass through unchanged.
        request.dueOn?.let { append("Due: ").appendLine(it.take(10)) }
        append("Prepared: ").appendLine(today.toString())
        appendLine()
        request.items.forEachIndexed { index, item ->
            val number = (index + 1).toString().padStart(2, '0')
            val optional = if (item.required) "" else " (optional)"
            append("$number. ${item.label}$optional [${DocumentHelpers.statusLabel(item.status).label}]\n")
            // Entries are matched to items by item id, so one item can list several files, and an
            // entry whose item id matches no request item is never printed.
            val attached = entries.filter { it.item.id == item.id }
            if (attached.isEmpty()) append("    No file attached\n")
            for (entry in attached) {
                val file = entry.file
                // A file in missing is still listed but marked as not included, so the listing
                // shows the gap rather than hiding it.
                val note = if (file.id in missing) " (couldn't be downloaded, not included)" else ""
                append("    ${entry.path}  (original: ${file.fileName})$note\n")
                (hashes[file.id] ?: file.sha256)?.let { append("    SHA-256: $it\n") }
            }
        }
        appendLine()
        append("Files come from the candidate's One-Career Vault.\n")
    }

    fun parseRequest(element: JsonElement): DrDocRequest {
        // A non-object element, or a missing id further down, raises DocumentRequestException;
        // every other field has a default or stays null.
        val obj = element.asObject() ?: throw DocumentRequestException("Couldn't read the request.")
        val org = obj.objectOrNull("organisation")
        val progress = obj.objectOrNull("progress")
        // Items without an id are dropped, and within each item, files without an id are dropped
        // too.
        val items = obj.array("items").mapNotNull { item ->
            val id = item.stringOrNull("id") ?: return@mapNotNull null
            val category = item.stringOrNull("category") ?: "other"
            DrDocItem(
                id = id,
                kind = item.stringOrNull("kind") ?: "custom",
                label = item.stringOrNull("label") ?: item.stringOrNull("kind").toTitleCase(),
                category = category,
                folder = item.stringOrNull("folder") ?: DocumentHelpers.numberedCategoryLabels[category] ?: "05 Other",
                required = item.booleanOrNull("required") ?: true,
                note = item.stringOrNull("note"),
                status = item.stringOrNull("status") ?: "pending",
                reviewNote = item.stringOrNull("review_note"),
                docKinds = item.stringList("doc_kinds"),
                files = item.array("files").mapNotNull { f ->
                    DrDocFile(
                        id = f.stringOrNull("id") ?: return@mapNotNull null,
                        fileName = f.stringOrNull("file_name") ?: "File",
                        mimeType = f.stringOrNull("mime_type"),
                        sizeBytes = f.long("size_bytes") ?: 0L,
                        sha256 = f.stringOrNull("sha256"),
                        createdAt = f.stringOrNull("created_at"),
                        shared = f.booleanOrNull("shared") ?: false,
                        copied = f.booleanOrNull("copied") ?: false,
                        documentId = f.stringOrNull("document_id"),
                        orgDocumentId = f.stringOrNull("org_document_id"),
                    )
                },
            )
        }
        // Progress fields the server omits are counted from the parsed items. For example, three
        // items with two required and one of those accepted give total 3, required 2 and
        // requiredDone 1.
        return DrDocRequest(
            id = obj.stringOrNull("id") ?: throw DocumentRequestException("Couldn't read the request."),
            reference = obj.stringOrNull("reference") ?: "",
            status = obj.stringOrNull("status") ?: "open",
            message = obj.stringOrNull("message"),
            dueOn = obj.stringOrNull("due_on"),
            createdAt = obj.stringOrNull("created_at"),
            submittedAt = obj.stringOrNull("submitted_at"),
            completedAt = obj.stringOrNull("completed_at"),
            emailedAt = obj.stringOrNull("emailed_at"),
            remindedAt = obj.stringOrNull("reminded_at"),
            candidateNote = obj.stringOrNull("candidate_note"),
            applicationId = obj.stringOrNull("application_id"),
            jobTitle = obj.stringOrNull("job_title"),
            jobId = obj.stringOrNull("job_id"),
            orgId = org.stringOrNull("id"),
            orgName = org.stringOrNull("name") ?: "the organisation",
            orgLogoPath = org.stringOrNull("logo_path"),
            requestedBy = obj.stringOrNull("requested_by"),
            candidate = obj.stringOrNull("candidate"),
            progress = DrProgress(
                total = progress.int("total") ?: items.size,
                required = progress.int("required") ?: items.count { it.required },
                done = progress.progressCount("done") ?: items.count { it.status in DocumentHelpers.acceptedStatuses },
                requiredDone = progress.progressCount("required_done")
                    ?: items.count { it.required && it.status in DocumentHelpers.acceptedStatuses },
                withFiles = progress.progressCount("with_files") ?: items.count { it.files.isNotEmpty() },
                rejected = progress.progressCount("rejected") ?: items.count { it.status == "rejected" },
            ),
            items = items,
        )
    }

    /** Reads a progress counter sent either as a whole number or as a decimal. */
    private fun JsonObject?.progressCount(key: String): Int? {
        // A null object, a missing key or a non-primitive value all give null, which makes
        // parseRequest fall back to counting items.
        val primitive = this?.get(key) as? JsonPrimitive ?: return null
        val value = primitive.longOrNull ?: primitive.content.toDoubleOrNull()?.toLong()
        // Values beyond the Int range keep only their low 32 bits.
        return value?.toInt()
    }

    /**
     * Each element is parsed on its own, so one malformed request is dropped instead of emptying
     * the whole list.
     */
    fun parseRequests(element: JsonElement): List<DrDocRequest> =
        (element as? JsonArray ?: emptyList<JsonElement>()).mapNotNull { runCatching { parseRequest(it) }.getOrNull() }

    /** Filesystem-safe copy of a filename, at most [maxLength] chars. */
    fun safeFileName(maxLength: Int, value: String?): String {
        // Trace with maxLength 10: " my report (v2).pdf" trims to "my report (v2).pdf". Each run
        // of other characters becomes one underscore, giving "my_report_v2_.pdf". take(10) gives
        // "my_report_", and the final trim gives "my_report".
        val cleaned = (value ?: "").trim()
            .replace(Regex("[^A-Za-z0-9.\\-]+"), "_")
            .trim('_', '.')
            .take(maxLength)
            .trim('_')
        // Null, blank or all-symbol input, or a maxLength of 0, ends up empty and becomes "File",
        // which can be longer than maxLength.
        return cleaned.ifBlank { "File" }
    }

}
