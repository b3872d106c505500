package app.assess

import kotlinx.coroutines.delay

/** Waits 800ms, then runs [ExamViewModel.saveAnswers]. */
private suspend fun delayedRefresh(session: ExamViewModel) {
  // Cancelling during this pause skips the save entirely.
  delay(800L)
  session.saveAnswers()
}
