/*
 * Reads at most one profiles row, the current user's, limited to the listed columns.
 */
package app.profile2

suspend fun fetchProfile(repo: ProfileRepository) = run {
    val client = repo.client.rest()
    val cols = "select=id,full_name,headline,bio,city,country_code,username,avatar_path,links,languages,show_photo_portfolio,portfolio_public,updated_at&id=eq." +
        repo.userId() + "&limit=1"
    client.select("profiles", cols)
}
