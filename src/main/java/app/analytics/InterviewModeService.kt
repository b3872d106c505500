package app.analytics

import app.interview.Feedback
import app.interview.PracticeService

/*
 * The practice service's calls in the form the spoken mock interview (InterviewModeScreen.kt) makes them.
 */

/** The role the user aims for: their profile's headline, none when unset. */
suspend fun PracticeService.savedTargetRole(): String? = fetchHeadline().ifBlank { null }

/** [PracticeService.generateMockQuestion], company first. */
suspend fun PracticeService.generateQuestion(company: String, role: String): String = generateMockQuestion(role, company)

/** The follow-up question the feedback suggests ([Feedback.next]). */
val Feedback.followUp: String get() = next
