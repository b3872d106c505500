/*
 * Draws fixed content for the practice screens. Each shared instance in the companion holds a kind
 * number, and invoke switches on it to draw a text label, a loading placeholder or an empty state
 * with an icon. The first parameter is ignored, so the same instance draws the same content
 * whatever value is passed in. Invocation draws nothing when the composer is skipping and the flag
 * test passes.
 */
package app.interview

import androidx.compose.runtime.Composer
import app.icons.AppIcons
import app.jobs.ui.LoadingButton
import app.ui.lists.AppText

// Button labels and list items of the practice screens, chosen by kind.
class PracticeButtonContent(
    private val kind: Int
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Each constant fixes one kind, so these twelve instances cover kinds 0 to 11. They hold no
     * state besides kind, so one instance can be reused wherever that content is needed.
     */
    companion object {
        val SkipThisQuestionButton: PracticeButtonContent = PracticeButtonContent(0)
        val ReadAloudButton: PracticeButtonContent = PracticeButtonContent(1)
        val TryAnswerAgainButton: PracticeButtonContent = PracticeButtonContent(2)
        val PractiseAgainButton: PracticeButtonContent = PracticeButtonContent(3)
        val PlaceholderItem: PracticeButtonContent = PracticeButtonContent(4)
        val NewPracticeExamButton: PracticeButtonContent = PracticeButtonContent(5)
        val SkipButton: PracticeButtonContent = PracticeButtonContent(6)
        val DoneForTodayEmptyState: PracticeButtonContent = PracticeButtonContent(7)
        val ShowTheseButton: PracticeButtonContent = PracticeButtonContent(8)
        val ShowEverythingButton: PracticeButtonContent = PracticeButtonContent(9)
        val NoPathsEmptyState: PracticeButtonContent = PracticeButtonContent(10)
        val PractiseThisButton: PracticeButtonContent = PracticeButtonContent(11)
    }

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // Returns after skipToGroupEnd when the flag test passes and the composer is skipping, so
        // no new content is drawn.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        // Each branch returns at once. Every text branch passes the same default arguments and
        // differs only in its label.
        when (kind) {
            0 -> {
                AppText.Text("Skip this question", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            1 -> {
                AppText.Text("Read it to me", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            2 -> {
                AppText.Text("Try this answer again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            3 -> {
                AppText.Text("Practise again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            4 -> {
                // Kind 4 shows a loading placeholder rather than a label.
                LoadingButton.LoadingPlaceholder(null, 3, false, p2, 432, 1)
                return
            }
            5 -> {
                AppText.Text("New practice exam", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            6 -> {
                AppText.Text("Skip", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            7 -> {
                // Kinds 7 and 10 show a full empty state with a title, a body and the shared
                // empty-state icon rather than a label.
                LoadingButton.EmptyState(438, 56, null, p2, null, "You're done for today", "Reviews come back on the day they're due. Try Interview mode or a practice exam.", null, AppIcons.EmptyState)
                return
            }
            8 -> {
                AppText.Text("Show these", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            9 -> {
                AppText.Text("Show everything", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
            10 -> {
                LoadingButton.EmptyState(438, 56, null, p2, null, "No paths yet", "Paths appear as the question bank grows for your skills.", null, AppIcons.EmptyState)
                return
            }
            else -> {
                AppText.Text("Practise this", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 131070)
                return
            }
        }
    }
}
