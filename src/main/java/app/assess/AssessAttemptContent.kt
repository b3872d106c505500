/*
 * Renders the bottom navigation bar of an exam attempt while its status is RUNNING. The current
 * position comes from ExamUiState.index, and the question count comes from the attempt's question
 * list. Previous and Next move through viewModel.goToQuestion. The middle button and Finish only
 * set the caller-owned MutableState flags to true, so the caller must watch those flags and act on
 * them.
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.assess.AssessAttempt
import com.fenlelix.onecareer.feature.assess.AssessQuestion

/**
 * Nothing is remembered here, so every recomposition works out again which right-hand button to
 * show from the current index and attempt.
 */
@Composable
internal fun AssessAttemptContent(
    state: ExamUiState,
    viewModel: ExamViewModel,
    onPrevious: MutableState<Boolean>,
    onFinish: MutableState<Boolean>
) {
    // The bottom bar is only shown while the attempt is running
    if (state.status == ExamStatus.RUNNING) {
        Surface(tonalElevation = 3.dp) {
            Column(modifier = Modifier.navigationBarsPadding()) {
                HorizontalDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Action area
                    OutlinedButton(
                        onClick = { viewModel.goToQuestion(state.index - 1) },
                        modifier = Modifier.height(48.dp),
                        enabled = state.index > 0
                    ) {
                        // The button is disabled on the first question, so it never asks
                        // goToQuestion for index -1.
                        Text(text = "Previous")
                    }
                    // The two spacers have equal weight and split the leftover width evenly, which
                    // keeps the position button between the outer buttons.
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    OutlinedButton(
                        onClick = { onPrevious.value = true },
                        modifier = Modifier.height(48.dp)
                    ) {
                        // The zero-based index is shown as a one-based number, e.g. index 2
                        // displays 3.
                        Text(text = "${state.index + 1}")
                    }
                    Spacer(modifier = Modifier.weight(1f, fill = true))

                    val attempt: AssessAttempt? = state.attempt
                    val attemptQuestions: List<AssessQuestion>? = attempt?.getQuestions()
                    // The count falls back to 1 when there is no attempt or no question list,
                    // which makes the last index 0, so the first question then shows Finish.
                    val localReviewCount =
                        if (attempt != null && attemptQuestions != null) {
                            attemptQuestions.size
                        } else {
                            1
                        }
                    val localLastIndex = localReviewCount - 1

                    // The test uses >= rather than ==, so an empty question list (last index -1)
                    // or an index past the end still shows Finish. With 5 questions, index 4 shows
                    // Finish and index 3 shows Next.
                    if (state.index >= localLastIndex) {
                        Button(
                            onClick = { onFinish.value = true },
                            modifier = Modifier.height(48.dp)
                        ) {
                            Text(text = "Finish")
                        }
                    } else {
                        Button(
                            onClick = {
                                viewModel.goToQuestion(state.index + 1)
                            },
                            modifier = Modifier.height(48.dp)
                        ) {
                            Text(text = "Next")
                        }
                    }
                }
            }
        }
    }
}
