package app.meet

/**
 * Updates a consent setting by calling the `meeting_set_consent` RPC, notifies the room
 * with "refresh", then reloads the local state.
 */
suspend fun MeetViewModel.setConsent(kind: String, value: Boolean) {
    meetRepository.rest.call(
        "meeting_set_consent",
        MeetingApi.params("p_session" to sessionId, "p_kind" to kind, "p_value" to value),
    )
    // The room is notified before the local reload, so other clients are told even if refreshState
    // fails.
    room?.notifyRoom("refresh")
    refreshState()
}
