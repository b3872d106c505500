/*
 * Runs CoachSendCoroutine in a new scope and returns only after both loads finish.
 */
package app.coach

import kotlinx.coroutines.coroutineScope

suspend fun CoachStartCoroutine(viewModel: CoachHomeViewModel) = coroutineScope { CoachSendCoroutine(viewModel) }
