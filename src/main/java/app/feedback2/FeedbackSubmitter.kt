package app.feedback2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.errors.errorMessage

/**
 * Submits the feedback form via [SupportRepository.submitTestimonial]. On
 * success it clears the title and the sensitive flag and shows a
 * review-pending confirmation; on failure it surfaces an error message.
 * The sending flag is cleared afterwards.
 */
internal suspend fun SupportRepository.submitFeedbackForm(
    title: MutableState<String>,
    category: MutableState<Int>,
    details: MutableState<String>,
    contact: MutableState<String>,
    screenshotPath: MutableState<String?>,
    sensitive: MutableState<Boolean>,
    keyboard: HapticHelper,
    snackbar: SnackbarHostState?,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
) {
    runCatching {
        submitTestimonial(
            title = title.value,
            rating = category.value,
            body = details.value,
            email = contact.value,
            mediaUrl = screenshotPath.value,
            isSensitive = sensitive.value,
        )
    }.onSuccess {
        keyboard.confirm()
        // Only title and sensitive flag are reset; other fields keep their values.
        title.value = ""
        sensitive.value = false
        // showSnackbar suspends until the snackbar is dismissed, so sending stays true until then.
        snackbar?.showSnackbar("Thank you! Our team will review it before it appears.")
    }.onFailure { error.value = it.errorMessage() }
    // Reached after either outcome, since onFailure records the message instead of rethrowing.
    sending.value = false
}
