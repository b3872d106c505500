/*
 * Holds one stored document as plain fields plus its vault links. The companion's fromJson maps
 * column names such as storage_path, ai_summary and extraction_error onto shorter field names. It
 * always leaves links empty, so any links must be attached afterwards.
 */
package app.attachments2

import app.account.status.JsonFieldReader
import kotlinx.serialization.json.JsonObject

/** A stored document row. */
data class Doc(
    val id: String,
    val kind: String,
    val title: String,
    val path: String?,
    val mime: String?,
    val size: Long,
    val created: String?,
    val issued: String?,
    val expires: String?,
    val extraction: String?,
    val summary: String?,
    val error: String?,
    val links: List<VaultLink>,
) {
    /**
     * A row without id fails with a NullPointerException from the non-null assertion rather than
     * taking a default. A row holding only id yields kind "other", title "File", size 0 and every
     * nullable field null.
     */
    companion object {
        /**
         * Builds a [Doc] from a `documents` row. Optional fields fall back to defaults;
         * the row must carry an `id`.
         */
        fun fromJson(o: JsonObject): Doc = Doc(
            id = JsonFieldReader.string("id", o)!!,
            kind = JsonFieldReader.string("kind", o) ?: "other",
            title = JsonFieldReader.string("title", o) ?: "File",
            path = JsonFieldReader.string("storage_path", o),
            mime = JsonFieldReader.string("mime_type", o),
            size = JsonFieldReader.long("size_bytes", o) ?: 0L,
            created = JsonFieldReader.string("created_at", o),
            issued = JsonFieldReader.string("issued_on", o),
            expires = JsonFieldReader.string("expires_on", o),
            extraction = JsonFieldReader.string("extraction", o),
            summary = JsonFieldReader.string("ai_summary", o),
            error = JsonFieldReader.string("extraction_error", o),
            links = emptyList(),
        )
    }
}
