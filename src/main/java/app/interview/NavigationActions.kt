/*
 * Runs one navigation action chosen by kind, reading or resetting stateHolder and then calling
 * navigator. What the holder contains depends on kind: PracticeUi for 0, ReviewUiState for 6, a
 * query string for 7 and any unlisted kind, and a flag elsewhere. Kinds 1, 3, 4 and 5 set it to
 * false before navigating, so the flag is already cleared when the destination opens.
 */
package app.interview

import androidx.compose.runtime.MutableState
import app.account2.AskContext
import app.feature.Navigator
import app.assess.OPTION_LETTERS
import coach.CoachScreens
import app.ui3.setFlagState
import app.reviews.ReviewUiState
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.explore.TermRoute
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute

class NavigationActions(
    private val kind: Int,
    private val stateHolder: MutableState<Any?>,
    private val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val role = (stateHolder.value as PracticeUi).role
                // A blank role becomes null rather than an empty string.
                navigator.openRoute(InterviewModeRoute(if (role.isBlank()) null else role))
            }
            1 -> {
                stateHolder.value = false
                navigator.openLink("/dashboard/security#visibility")
            }
            2 -> {
                setFlagState(stateHolder, false)
                navigator.openRoute(ApplicationEditRoute())
            }
            3 -> {
                val step = OPTION_LETTERS
                stateHolder.value = false
                navigator.openHome()
            }
            4 -> {
                stateHolder.value = false
                navigator.openHome()
            }
            5 -> {
                val prompts = CoachScreens.starterPrompts
                stateHolder.value = false
                navigator.ask(null, AskContext("/dashboard/coach/chat", "Coach chat"))
            }
            6 -> {
                // Throws if the review state has no slug.
                val s = (stateHolder.value as ReviewUiState).slug!!
                navigator.openRoute(TermRoute(s))
            }
            7 -> {
                val q = stateHolder.value as String
                // A blank query is sent as null; the fallback branch below does the same.
                navigator.ask(if (q.isBlank()) null else q, AskContext("/help", "Help centre"))
            }
            else -> {
                val q = stateHolder.value as String
                navigator.ask(if (q.isBlank()) null else q, AskContext("/help", "Help centre"))
            }
        }
    }
}
