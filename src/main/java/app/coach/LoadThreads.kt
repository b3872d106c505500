package app.coach

/** Loads the latest five saved chats; keeps the current list if the request fails. */
internal suspend fun CoachHomeViewModel.loadThreads() =
    runCatching { repository.threads(5) }.getOrDefault(state.value.threads)
