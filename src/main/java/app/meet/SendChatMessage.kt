package app.meet

/**
 * Sends a chat message for the current session, notifies the room with "chat",
 * then reloads the chat messages.
 */
suspend fun MeetViewModel.sendChatMessage(body: String) {
    // If this call throws, the room is not notified and chat is not reloaded.
    meetRepository.rest.call("meeting_chat_send", MeetingApi.params("p_session" to sessionId, "p_body" to body))
    room?.notifyRoom("chat")
    fetchChatMessages()
}
