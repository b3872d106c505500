/*
 * Submits a job application as a callable: its four arguments go straight to applyJob inside the
 * view model's runAction under the "apply" key, and the apply sheet closes afterwards.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.jobs.common.runAction

class ApplyAction(
    val viewModel: JobDetailViewModel,
    val applySheetVisible: MutableState<Boolean>,
) : (String, String?, String, Set<String>) -> kotlin.Unit {

    override fun invoke(resume: String, summary: String?, note: String, share: Set<String>) {
        // This runs only after applyJob returns, so if applyJob throws, the sheet stays open.
        val onApplied = { applySheetVisible.value = false }
        viewModel.runAction(
            key = "apply",
            successMessage =
                "Applied. It's in your Applications too, and you'll be notified at every step.",
            block = {
                viewModel.applyJob(resume, summary, note, share)
                onApplied()
            }
        )
    }
}
