package com.fenlelix.onecareer.feature.jobs.common

/**
 * Pure support for the preview→delete flow: id batching, the typed-confirm rule and the
 * delete-error messages.
 */
object DeleteSupport {

    /**
     * Anchored and lowercase-only, so uppercase or braced UUIDs fail isUuid and are dropped from
     * batches.
     */
    private val uuidRegex = Regex(
        "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$",
    )

    /** Whether [id] is a lowercase UUID. */
    fun isUuid(id: String?): Boolean = id != null && uuidRegex.matches(id)

    /** Keep only valid uuids, without duplicates. */
    fun uuidsOnly(ids: List<String?>): List<String?> = ids.filter { isUuid(it) }.distinct()

    /** Keep only valid uuids, then split into ≤100-id batches (empty batches dropped). */
    fun addIdBatches(out: MutableList<IdsTarget>, table: String, ids: List<String?>, label: String) {
        // Filtering first keeps nulls, malformed ids and duplicates out of every batch; an empty
        // result adds no target.
        val safe = uuidsOnly(ids)
        // Example: 250 valid distinct ids give batches of 100, 100 and 50, each its own IdsTarget.
        for (batch in safe.chunked(100)) {
            if (batch.isNotEmpty()) out.add(IdsTarget(table, batch, label))
        }
    }

    /**
     * A typed "DELETE" is required when the server's requireTyped flag is set, a contract is
     * signed, an offer is accepted, or more than 20 items would be removed.
     */
    fun requiresTypedConfirm(m: DeletePreview): Boolean =
        m.requireTyped || m.signed || m.accepted || m.total > 20

    /** Whether the typed text satisfies the typed-confirm gate. */
    fun typedConfirmMatches(m: DeletePreview, typed: String): Boolean =
        !requiresTypedConfirm(m) || typed.trim().uppercase() == "DELETE"

    /** Stable, clear copy per delete-error code; anything unknown is the generic safe message. */
    fun deleteErrorMessage(code: String?): String = when (code) {
        "not_signed_in" -> "Please sign in again."
        "not_found" -> "This was already deleted, or it isn't yours."
        "unsupported_type" -> "This kind of record can't be deleted here."
        else -> "Couldn't delete everything. Nothing important was lost — please try again; it continues where it stopped."
    }
}
