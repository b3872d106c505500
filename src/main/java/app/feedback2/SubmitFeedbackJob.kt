/*
 * Submits a feedback message with the current values of kind, message, subject, rating and
 * attachment, then branches on the outcome. On success it confirms with haptics and calls
 * onSubmitted. If a host exists, it then suspends on a snackbar. On failure it rejects with
 * haptics, shows the error text and clears sending. The success path leaves sending unchanged.
 */
package app.feedback2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.attachments.PickedFile
import app.rating.errorMessage
import kotlinx.coroutines.CoroutineScope

/** Sends a feedback message and reports the outcome through haptics, a snackbar or [error]. */
internal class SubmitFeedbackJob(
    private val repository: SupportRepository,
    private val context: Context,
    private val kind: MutableState<String>,
    private val message: MutableState<String>,
    private val subject: MutableState<String>,
    private val rating: MutableState<Int>,
    private val attachment: MutableState<PickedFile?>,
    private val haptics: HapticHelper,
    private val onSubmitted: () -> Unit,
    private val snackbarHostState: SnackbarHostState?,
    private val error: MutableState<String?>,
    private val sending: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            repository.submitFeedback(
                context,
                kind.value,
                message.value,
                subject.value,
                // A rating of 0 means none was given.
                rating.value.takeIf { it > 0 },
                attachment.value
            )
        }.onSuccess {
            haptics.confirm()
            onSubmitted()
            if (snackbarHostState != null) {
                // For example, kind "safety" picks the safety wording. Any other kind, including
                // an empty one, gets the thank-you line.
                val text = if (kind.value == "safety") {
                    "Sent. Our team sees safety reports first."
                } else {
                    "Thank you! It went straight to the team."
                }
                snackbarHostState.showSnackbar(text)
            }
        }.onFailure { e ->
            haptics.reject()
            // The message shown is derived from the caught exception.
            error.value = e.errorMessage()
            sending.value = false
        }
    }
}
