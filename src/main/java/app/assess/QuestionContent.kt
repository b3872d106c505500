/*
 * Draws one question row: a number counted from 1, the text of one option chosen by index, and
 * previous and next icon buttons. Each button's click handler is an OptionMoveAction built from
 * the selection callback, the answers list, the question, its index and a direction constant. The
 * handler is cached with remember, so recomposition reuses it until one of those keys changes.
 * Whether each button is enabled depends on the navigation flag and on where the index sits within
 * pages.
 */
package app.assess

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.NextQuestionIcon
import app.ui.PreviousQuestionIcon
import com.fenlelix.onecareer.feature.assess.ExamQuestion

class QuestionContent(
    private val questionIndex: Int,
    private val question: ExamQuestion,
    private val optionIndex: Int,
    private val onOptionSelected: (Int, Int) -> Unit,
    private val answers: ArrayList<Int>,
    private val showNavigation: Boolean,
    private val pages: List<ExamQuestion>,
) {
    @Composable
    operator fun invoke(panelScope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The index is shown counted from 1, so index 0 displays as "1".
            Text(
                text = "${questionIndex + 1}",
                modifier = Modifier.width(28.dp),
                style = MaterialTheme.typography.titleMedium,
            )

            val options = question.options
            // getOrElse returns an empty string when optionIndex is negative or past the end, for
            // example index 3 with three options, so the row shows blank text rather than
            // throwing.
            val questionText = options.getOrElse(optionIndex) { "" }

            Text(
                text = questionText,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )

            // The remember keys leave out optionIndex, showNavigation and pages, so a change to
            // those alone keeps the cached action. Each button has its own remember call, so each
            // caches a separate action.
            IconButton(
                onClick = remember(onOptionSelected, answers, question, questionIndex) {
                    OptionMoveAction(
                        onOptionSelected,
                        answers,
                        question,
                        questionIndex,
                        MOVE_PREV
                    )
                },
                enabled = showNavigation && questionIndex > 0,
                content = {
                    PreviousQuestionIcon(questionIndex)
                }
            )

            // Enabled only before the last page. With five pages lastIndex is 4, so index 4
            // disables it. An empty pages list gives lastIndex -1, which keeps it disabled.
            IconButton(
                onClick = remember(onOptionSelected, answers, question, questionIndex) {
                    OptionMoveAction(
                        onOptionSelected,
                        answers,
                        question,
                        questionIndex,
                        MOVE_NEXT
                    )
                },
                enabled = showNavigation && questionIndex < pages.lastIndex,
                content = {
                    NextQuestionIcon(questionIndex)
                }
            )
        }
    }

    /**
     * Direction codes passed to OptionMoveAction as its last argument.
     */
    private companion object {
        private const val MOVE_NEXT = 1
        private const val MOVE_PREV = 0
    }
}
