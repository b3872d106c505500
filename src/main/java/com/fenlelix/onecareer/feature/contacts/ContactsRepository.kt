package com.fenlelix.onecareer.feature.contacts

import alumni.ui2.stringOrNull
import alumni.ui2.toObjectList
import app.ai.chat.SupabaseRestClient
import app.contacts2.AssessApi
import app.contacts2.ContactForm
import app.contacts2.listContacts
import app.data.RowKeys
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Data access for contacts and references. Writes and contact details go through the
 * `import_references_to_contacts`, `save_contact` and `reveal_contact` RPCs.
 */
class ContactsRepository(private val c: AppContainer) {
    private val table = c.rest

    /** The container this repository reads through. */
    val container: AppContainer get() = c

    /** The references, as [fetchReferences] last loaded them. */
    val referencesTable = ReferencesTable(::fetchReferences)

    /** Import the athlete's references into Contacts (server-side).
     *  @return how many references were imported, 0 if the reply is not a number. */
    suspend fun importReferences(): Int =
        (c.practiceRepository.callRpc("import_references_to_contacts", SupabaseRestClient.EMPTY_JSON) as? JsonPrimitive)
            ?.content?.toIntOrNull() ?: 0

    /** References list, newest first, at most 200 (`name`/`relationship`/`title`/`company`/`consent`). */
    suspend fun fetchReferences(): List<AssessApi> {
        val rows = table.select(
            "career_references",
            "select=id,name,relationship,title,company,consent" +
                    "&order=created_at.desc&limit=200",
        ).toObjectList()
        // A row with no `id` or `name` gets an empty string rather than being dropped.
        return rows.map { r ->
            AssessApi(
                id = stringOrNull("id", r).orEmpty(),
                name = stringOrNull("name", r).orEmpty(),
                relationship = stringOrNull("relationship", r),
                title = stringOrNull("title", r),
                company = stringOrNull("company", r),
                consent = stringOrNull("consent", r),
            )
        }
    }

    /** Refresh the `contacts` table from the server. */
    suspend fun refreshContacts() {
        c.timerRepository.fetchAndStore("contacts", null, rowKeys) { listContacts() }
    }

    /** Reveal a contact's email + phone via the `reveal_contact` RPC; nulls if the reply is not an object. */
    suspend fun revealContact(id: String): Pair<String?, String?> {
        val row = c.practiceRepository.callRpc("reveal_contact", SupabaseRestClient.rpcParams("p_id" to id)) as? JsonObject
        // Each value is null on its own when its key is missing, and both are null when the reply
        // is not an object.
        return row?.let { stringOrNull("email", it) } to row?.let { stringOrNull("phone", it) }
    }

    /** Create or update via `save_contact` (`id` null = new), then refresh; refresh errors are ignored. */
    suspend fun saveContact(id: String?, f: ContactForm) {
        val p = buildJsonObject {
            put("kind", f.kind)
            put("name", f.name.trim())
            put("title", f.title.trim())
            put("organisation", f.organisation.trim())
            put("relationship", f.relationship.trim())
            put("linkedin", f.linkedin.trim())
            put("notes", f.notes.trim())
            // Blank email and phone are left out of the payload entirely rather than sent as empty
            // strings, unlike the other fields, which are always sent trimmed and may be empty.
            if (f.email.isNotBlank()) put("email", f.email.trim())
            if (f.phone.isNotBlank()) put("phone", f.phone.trim())
        }
        c.practiceRepository.callRpc(
            "save_contact",
            if (id == null) SupabaseRestClient.rpcParams("p" to p)
            else SupabaseRestClient.rpcParams("p" to p, "p_id" to id),
        )
        // A failed refresh does not undo or fail the save, but an error from `save_contact` itself
        // still reaches the caller.
        runCatching { refreshContacts() }
    }

    companion object {
        private val rowKeys = RowKeys(title = "name", sort = "created_at")
    }
}
