/*
 * Calls the my_profile RPC with authentication and returns its raw result.
 */
package app.profile2

suspend fun fetchMyProfile(repo: ProfileRepository) =
    repo.client.rest()
        .rpc("my_profile", useAuth = true)
