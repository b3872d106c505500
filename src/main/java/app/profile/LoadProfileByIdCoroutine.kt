/*
 * Fetches one row from the profiles table over REST, selecting the listed columns and filtering id
 * by the repository's current user id.
 */
package app.profile

import kotlinx.serialization.json.JsonElement

internal class LoadProfileByIdCoroutine(private val viewModel: ProfileRepository) : suspend () -> JsonElement { override suspend fun invoke(): JsonElement { val c = viewModel.client.rest()
            return c.select("profiles", "select=id,full_name,headline,bio,city,country_code,username,avatar_path,links,languages,show_photo_portfolio,portfolio_public,updated_at&id=eq.${viewModel.currentUserId()}&limit=1") } }
