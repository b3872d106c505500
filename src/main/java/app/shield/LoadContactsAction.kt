package app.shield

import app.json.stringField
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The candidate contacts a case could be about, taken from the user's own rolodex.
 * These are the 12 most recently contacted available contacts of [ownerId].
 *
 * Rows without an `id` are skipped. A missing name falls back to "Contact". Any failure
 * yields an empty list.
 *
 * Reuses the enclosing class's members through [viewModel] and [ownerId].
 *
 * @param scope the coroutine scope the load runs in
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 * @param ownerId the `owner_id` whose contacts are listed
 */
internal class LoadContactsAction(
    private val scope: CoroutineScope,
    private val viewModel: ShieldViewModel,
    private val ownerId: String,
) {
    suspend fun run(): List<Contact> = scope.runCatching {
        val rpc = viewModel.container.client()
        // With nullslast, never-contacted rows sort last. They fill the 12 slots only when fewer
        // contacted ones exist.
        rpc.selectRows(
            "contacts",
            "select=id,name,organisation" +
                "&owner_id=eq.$ownerId" +
                "&unavailable=eq.false" +
                "&order=last_contacted_at.desc.nullslast" +
                "&limit=12",
        ).mapNotNull { el ->
            val o = el as? JsonObject ?: return@mapNotNull null
            // Non-object elements and rows lacking an id are dropped. A missing name gets a
            // placeholder, and organisation may stay null.
            Contact(
                id = stringField("id", o) ?: return@mapNotNull null,
                name = stringField("name", o) ?: "Contact",
                organisation = stringField("organisation", o),
            )
        }
    }.getOrElse { emptyList() }
}
