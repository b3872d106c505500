package app.storage

import app.network.MissingTokenException

/** Loads the signed-in user's trashed items, newest first, at most 200. */
internal suspend fun StorageRepository.fetchTrash() = run {
    val rest = core.rest()
    // With no signed-in user this throws before any request is made.
    val uid = core.auth.currentUserId() ?: throw MissingTokenException()
    rest.select(
        "trash_items",
        "select=id,item_type,item_id,title,size_bytes,state,trashed_at,expires_at&owner_id=eq.$uid&state=eq.trashed&order=trashed_at.desc&limit=200",
    )
}
