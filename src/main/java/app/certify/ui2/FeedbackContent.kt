/*
 * Shows a result's feedback block: how many items still wait for evaluation, the view state's
 * latest message, and a re-check button that calls the view model's recheckResult. The button is
 * disabled while the state is busy. FeedbackItem wraps the same content in a panel so it can sit
 * in a lazy list.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.certify.ui.RecheckLabel
import app.jobs.ui.OcPanel
import app.ui.lists.AppButton
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import com.fenlelix.onecareer.feature.certify.CertResult

/** Pending evaluation notice, the latest message and, while items are pending, the re-check button. */
@Composable
fun ColumnScope.FeedbackContent(
    result: CertResult,
    state: ResultUi,
    viewModel: QuizViewModel,
) {
    // Picks singular or plural wording from the count; for example 1 gives "1 item is waiting for
    // evaluation." and 3 gives "3 items are waiting for evaluation."
    if (result.pendingItems > 0) {
        AppText("${result.pendingItems} ${if (result.pendingItems == 1) "item is" else "items are"} waiting for evaluation.",
            style = LocalAppTypography.current.k)
    }
    state.message?.let {
        // A polite live region lets accessibility services announce a changed message without
        // interrupting current speech.
        AppText(it, modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
            style = LocalAppTypography.current.l)
    }
    // This uses the same pending check as the notice, so once nothing is pending the button goes
    // away too, while any message still shows.
    if (result.pendingItems > 0) {
        AppButton(viewModel::recheckResult, Modifier.padding(top = 6.dp).height(44.dp), enabled = !state.busy) {
            RecheckLabel(state)
        }
    }
}

/** List item showing [FeedbackContent] in a panel. */
@Composable
fun LazyItemScope.FeedbackItem(
    result: CertResult,
    state: ResultUi,
    viewModel: QuizViewModel,
) {
    OcPanel(color = LocalAppColors.current.h) {
        FeedbackContent(result, state, viewModel)
    }
}
