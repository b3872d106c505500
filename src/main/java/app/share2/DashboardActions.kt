/*
 * A zero-argument callback whose action depends on a fixed index given at construction. Most
 * branches reset the shared state to false and then navigate or go back. Others read a value out
 * of that same state to build the destination. So one MutableState<Any?> holds a Boolean, a Term,
 * a String, a JourneyAdded or a PracticeUiState depending on the index, and a wrong pairing fails
 * at the cast when invoked.
 */
package app.share2

import app.auth.ChatMode
import app.coach.CoachScreens
import app.explore.Term
import app.interview.PracticeUiState
import app.journey.ui.formatDate
import app.meet.StateSetter
import app.navigation.AppNavigator
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.explore.TermRoute
import com.fenlelix.onecareer.feature.journey.JourneyAdded
import com.fenlelix.onecareer.feature.journey.JourneyCatalog
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute

class DashboardActions(
    private val navigator: AppNavigator,
    private val actionState: MutableState<Any?>,
    private val actionIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Indexes 0 to 9 each pick a branch; any other index, such as 10 or -1, falls through to
        // the else branch.
        when (actionIndex) {
            0 -> {
                actionState.value = false
                navigator.openPath("/dashboard/security#visibility")
            }
            1 -> {
                StateSetter.setFlag(actionState, false)
                navigator.navigate(ApplicationEditRoute())
            }
            2 -> {
                actionState.value = false
                navigator.back()
            }
            3 -> {
                actionState.value = false
                navigator.back()
            }
            4 -> {
                CoachScreens.starterPrompts
                actionState.value = false
                navigator.openPage(null, ChatMode("/dashboard/coach/chat", "Coach chat"))
            }
            5 -> {
                // Throws if the state does not hold a Term or if its slug is null.
                val slug = (actionState.value as Term).slug!!
                navigator.navigate(TermRoute(slug))
            }
            6 -> {
                val value = actionState.value as String
                // A blank string such as "  " becomes null, so openPage gets no name rather than
                // an empty one.
                val name = if (value.isBlank()) null else value
                navigator.openPage(name, ChatMode("/help", "Help centre"))
            }
            7 -> {
                val value = actionState.value as String
                val name = if (value.isBlank()) null else value
                navigator.openPage(name, ChatMode("/help", "Help centre"))
            }
            // Unlike most branches, this one leaves the state as it is and hands the path built
            // from the JourneyAdded, together with the navigator, to formatDate.
            8 -> formatDate(JourneyCatalog.buildJourneyPath(actionState.value as JourneyAdded), navigator)
            9 -> {
                val goal = (actionState.value as PracticeUiState).goal
                // Same blank-to-null rule as branches 6 and 7, applied to the practice goal.
                val mode = if (goal.isBlank()) null else goal
                navigator.navigate(InterviewModeRoute(mode))
            }
            else -> {
                // Default branch.
                actionState.value = false
                navigator.openPath("/dashboard/id")
            }
        }
    }
}
