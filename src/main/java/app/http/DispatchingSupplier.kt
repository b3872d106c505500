/*
 * Returns a value or performs an action chosen by the case index, casting the payload to the one
 * type that case expects. Most cases wrap a derived value in Compose mutable state. Others call a
 * view model, window, lifecycle or activity and return Unit, or return a float clamped to 0..1. A
 * payload of another type fails at its cast, and any index not listed falls to the ScoreResult
 * branch.
 */
package app.http

import android.app.PictureInPictureParams
import android.util.Rational
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ProcessLifecycleOwner
import app.action.ShellState
import app.calls.AppVisibilityObserver
import app.meet.ProctorSignalMonitor
import app.offers.ScoreResult
import app.reviews.DirectoryViewModel
import app.reviews.ExploreViewModel
import app.reviews.ReviewFilter
import app.ui2.Finding
import coach.CoachViewModel
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.mentors.Mentor

/**
 * Supplies a value chosen by [caseIndex], computed from [payload].
 */
class DispatchingSupplier(
    private val caseIndex: Int,
    private val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        1 -> {
            val route = payload as CoachChatRoute
            // A query is seeded only when the route has no thread, and a null q gives an empty
            // string.
            val query = if (route.thread == null) route.q ?: "" else ""
            mutableStateOf(query)
        }
        2 -> {
            (payload as CoachViewModel).setMode((payload as CoachViewModel).uiState.value.mode)
            Unit
        }
        3 -> payload
        // True when the route asks to create or already carries an application.
        4 -> mutableStateOf((payload as GarveNexRoute).create || payload.application != null)
        5 -> {
            (payload as DirectoryViewModel).search("")
            Unit
        }
        6 -> {
            (payload as ExploreViewModel).setFilter(ReviewFilter())
            Unit
        }
        // Shortens the profile name, so " Ada  Lovelace King " splits into three words and gives
        // "Ada K.", a single word is kept whole, and a blank or missing name gives "".
        7 -> mutableStateOf(
            (payload as ShellState).profile?.fullName.orEmpty().trim().split(Regex("\\s+")).filter {
                it.isNotBlank()
            }.let { parts ->
                when {
                    parts.isEmpty() -> ""
                    parts.size == 1 -> parts[0]
                    else -> "${parts.first()} ${parts.last().first()}."
                }
            },
        )
        8 -> mutableStateOf((payload as Finding).severityOrInfo() == "critical")
        9 -> mutableStateOf((payload as TargetRole).isPrimary)
        // A pct of 150 gives 1.5, which is clamped to 1f, and a negative pct becomes 0f.
        15 -> ((payload as JourneyRow).progress.pct / 100.0).toFloat().coerceIn(0f, 1f)
        16 -> mutableStateOf((payload as LearnRoute).term)
        17 -> (payload as ProctorSignalMonitor).let { monitor ->
            monitor.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        18 -> {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(payload as AppVisibilityObserver)
            Unit
        }
        19 -> {
            (payload as ComponentActivity?)?.let { activity ->
                runCatching {
                    activity.enterPictureInPictureMode(
                        PictureInPictureParams.Builder().setAspectRatio(Rational(3, 4)).build(),
                    )
                }
            }
            Unit
        }
        // first() throws when the mentor has no slots.
        20 -> mutableStateOf((payload as Mentor).slots.first().id)
        else -> ((payload as ScoreResult).mid / 100).toFloat().coerceIn(0f, 1f)
    }
}
