package app.storage

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.Continuation

/**
 * Loads "my_storage_manager" and "my_storage" and combines them as { mgr, st }.
 * A failed "my_storage" call yields an empty object.
 */
class StorageInfoLoader(private val repo: TrashRepository) : suspend () -> JsonElement {
    /** The form StorageQueryFactory (Java) builds it in. */
    constructor(repo: TrashRepository, continuation: Continuation<*>?) : this(repo)

    override suspend operator fun invoke(): JsonObject {
        // A failure here propagates, and only the my_storage call below is tolerated.
        val mgr = repo.client.rest().get("my_storage_manager", auth = true)
        // A thrown error or a null result becomes {}, so st is always an object.
        val st = runCatching { repo.client.rest().get("my_storage", auth = true) }.getOrNull()
            ?: JsonObject(emptyMap())
        return JsonObject(mapOf("mgr" to mgr, "st" to st))
    }
}
