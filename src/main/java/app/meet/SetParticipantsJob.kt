package app.meet

/**
 * Sends [payloads] for the current session through the repository.
 */
suspend fun MeetViewModel.setParticipants(payloads: List<String>) {
    // Only forwards to sendSignals; neither notifies the room nor refreshes state.
    meetRepository.sendSignals(sessionId, payloads)
}
