/*
 * Sends one pending answer, keyed by the session's invite code, to the repository.
 */
package app.assess

suspend fun submitAnswer(session: ExamViewModel, answer: PendingAnswer): Any? =
      session.repository.saveAnswer(session.inviteCode, answer)
