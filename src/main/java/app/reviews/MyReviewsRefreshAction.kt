/*
 * Wraps the my-reviews refresh as a no-argument callback. Every kind calls
 * MyReviewsScreenKt.refresh with the loading and error states, the repository and scope, then
 * returns Unit, so kind does not change the outcome.
 */
package app.reviews

import alumni.ui2.MyReviewsScreenKt
import androidx.compose.runtime.MutableState
import app.errors.AppException

class MyReviewsRefreshAction(
    val scope: p9.c_2,
    val loading: MutableState<Boolean>,
    val repository: TermDataSource,
    val error: MutableState<AppException?>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                MyReviewsScreenKt.refresh(loading, error, repository, scope)
                return Unit
            }
            else -> {
                MyReviewsScreenKt.refresh(loading, error, repository, scope)
                return Unit
            }
        }
    }
}
