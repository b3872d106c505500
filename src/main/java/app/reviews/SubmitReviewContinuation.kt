/*
 * Saves a review draft through the repository and reports the outcome. On success it plays confirm
 * haptics and posts a thank-you message. On failure it plays reject haptics, stores a readable
 * error and clears the submitting flag.
 */
package app.reviews

import app.ai.ui.HapticHelper
import app.data.LocalRecord
import common.errorMessage
import kotlinx.coroutines.CoroutineScope

internal class SubmitReviewContinuation(
    val scope: CoroutineScope,
    private val repository: TermDataSource,
    private val draft: ReviewDraft,
    private val company: LocalRecord?,
    private val session: TermHead?,
    private val haptic: HapticHelper,
    private val onMessage: (String) -> Unit,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>,
    private val submitting: androidx.compose.runtime.MutableState<Boolean>,
) {
    /**
     * runCatching catches every throwable from saveReview, including coroutine cancellation, so a
     * cancelled save also runs the failure branch.
     */
    suspend fun submit() {
        runCatching {
            repository
                .saveReview(draft, company?.rowId, session)
        }.onSuccess {
            haptic.confirm()
            onMessage(
                "Thanks! Your review is checked for personal details first, then published without your name.",
            )
        }.onFailure {
            haptic.reject()
            errorMessage.value = errorMessage(it)
            // submitting is reset only here, so after a successful save it stays true.
            submitting.value = false
        }
    }
}
