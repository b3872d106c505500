package app.nav.routes

/** Loads up to 50 shares, newest first. */
fun loadShareList(repository: DriveRepository): suspend () -> Any? = {
    repository.client.rest().select(
        "profile_card_shares",
        "select=id,label,fields,expires_at,revoked_at,views,last_viewed_at,created_at&order=created_at.desc&limit=50",
    )
}
