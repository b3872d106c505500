package app.profile

import kotlinx.serialization.json.JsonElement

/** Loads the signed-in user's profile through the "my_profile" function. */
internal class LoadMyProfileCoroutine(private val viewModel: ProfileRepository) : suspend () -> JsonElement { override suspend fun invoke(): JsonElement = viewModel.client.rest().rpc("my_profile", useInternal = true) }
