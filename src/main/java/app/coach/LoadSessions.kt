package app.coach

/** Loads the saved sessions; keeps the current list if the request fails. */
internal suspend fun CoachHomeViewModel.loadSessions() =
    runCatching { repository.sessions() }.getOrDefault(state.value.sessions)
