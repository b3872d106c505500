/*
 * Holds fixed composable content for the mentors list and its row buttons. Each lambda is stored
 * once in an object, so every use passes the same instance.
 */
package app.mentors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.banners.InfoBanner
import app.icons.AppIcons
import app.states.EmptyState
import app.states.LoadingIndicator

internal object MentorsItemContent {
    /**
     * Item-scope entries fill lazy list slots, while row-scope entries serve as button labels.
     */
    val HeaderItem: @Composable LazyItemScope.() -> Unit = {
        InfoBanner("You see mentors your school or college approved. Your sessions are visible to your institution.")
    }

    val EditOnWebButton: @Composable RowScope.() -> Unit = {
        Text("Edit profile and slots on the web")
    }

    val RateSessionButton: @Composable RowScope.() -> Unit = {
        Text("Rate session")
    }

    val ReportProblemButton: @Composable RowScope.() -> Unit = {
        Text("Report a problem")
    }

    val AddToCalendarButton: @Composable RowScope.() -> Unit = {
        Text("Add to calendar")
    }

    val LoadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * Passes fullScreen = false, unlike LoadingItem, which keeps the indicator's default.
     */
    val LoadingMoreItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(fullScreen = false)
    }

    /**
     * Uses the same mentors icon as the empty sessions state.
     */
    val OfflineItem: @Composable LazyItemScope.() -> Unit = {
        EmptyState(AppIcons.Mentors, "Mentors load when you're online", "Pull down to try again.")
    }

    val NoSessionsItem: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            AppIcons.Mentors,
            "No sessions yet",
            "Requests and booked sessions show here \u2014 and in your calendar.",
        )
    }
}
