/*
 * Draws the bottom bar of an exam attempt: a previous button, a centre button, and either next or
 * finish on the last question. The kind field selects the variant. Any non-zero kind wraps the
 * kind 0 bar in an elevated surface, and only while the attempt phase is RUNNING. Previous and
 * next pass the view model and attempt to QuestionNavAction with codes 0 and 1. The centre and
 * finish buttons only hand their own MutableState to ResetStateAction, with codes 2 and 3.
 */
package app.assess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.AttemptButtonContent

private class AttemptContent(
    private val attemptState: ExamUi,
    private val viewModel: AssessSession,
    private val state: MutableState<Any?>,
    private val finishState: MutableState<Any?>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Column(Modifier.navigationBarsPadding()) {
                HorizontalDivider()
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabled on the first question (index 0). The remember keys rebuild the
                    // handler only when the view model or attempt state changes.
                    TextButton(
                        onClick = remember(viewModel, attemptState) { QuestionNavAction(viewModel, attemptState, 0) },
                        modifier = Modifier.height(48.dp),
                        enabled = attemptState.index > 0,
                        content = DocumentItem.previousLabel,
                    )
                    Spacer(Modifier.weight(1f))
                    // The centre button's label comes from AttemptButtonContent with code 7 and
                    // the current attempt state.
                    TextButton(
                        onClick = remember(state) { ResetStateAction(state, 2) },
                        modifier = Modifier.height(48.dp),
                    ) { AttemptButtonContent(7, attemptState)() }
                    Spacer(Modifier.weight(1f))
                    // With no attempt or no question list, the size defaults to 1, so lastIndex is
                    // 0. With 10 questions, lastIndex is 9.
                    val lastIndex = (attemptState.attempt?.questions?.size ?: 1) - 1
                    // At or past the last index, the forward slot shows Finish instead of Next.
                    // For example, index 9 of 10 questions shows Finish, and with no questions
                    // loaded index 0 already does.
                    if (attemptState.index >= lastIndex) {
                        Button(
                            onClick = remember(finishState) { ResetStateAction(finishState, 3) },
                            modifier = Modifier.height(48.dp),
                            content = DocumentItem.finishLabel,
                        )
                    } else {
                        Button(
                            onClick = remember(viewModel, attemptState) { QuestionNavAction(viewModel, attemptState, 1) },
                            modifier = Modifier.height(48.dp),
                            content = DocumentItem.nextLabel,
                        )
                    }
                }
            }

            else -> if (attemptState.phase == AttemptStatus.RUNNING) {
                // Builds the kind 0 bar with the same view model and state holders. Outside
                // RUNNING this branch draws nothing.
                Surface(tonalElevation = 3.dp) { AttemptContent(attemptState, viewModel, state, finishState, 0)() }
            }
        }
    }
}
