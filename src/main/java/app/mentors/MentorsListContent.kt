/*
 * Prebuilt composable lambdas used as list items and row buttons on the mentors screens. They
 * cover progress indicators, an institution note, offline and empty-session state messages, and
 * button labels. Each one is a top-level val, so callers pass the same lambda instance every time.
 */
package app.mentors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.ui.text.styledText
import app.ui3.progressIndicator
import app.ui3.stateMessage
import w0.T5_2

/**
 * Unlike progressItem, this passes no fullScreen argument, so progressIndicator's default applies.
 */
internal val spacerItem: @Composable (LazyItemScope.() -> Unit) = { progressIndicator() }

/**
 * The RowScope receiver means this lambda, and the other button lambdas here, can only be composed
 * inside a Row.
 */
internal val reportProblemButton: @Composable (RowScope.() -> Unit) = {
    T5_2.b("Report a problem")
}

internal val approvedInstitutionNote: @Composable (LazyItemScope.() -> Unit) = {
    styledText(
        text = "You see mentors your school or college approved. Your sessions are visible to your institution."
    )
}

internal val progressItem: @Composable (LazyItemScope.() -> Unit) = { progressIndicator(fullScreen = false) }

/**
 * Shown in place of the list when loading fails; the text points the user to pull-to-refresh.
 */
internal val loadErrorState: @Composable (LazyItemScope.() -> Unit) = {
    stateMessage(
        icon = Icons.mentors,
        title = "Mentors load when you're online",
        detail = "Pull down to try again."
    )
}

internal val editProfileButton: @Composable (RowScope.() -> Unit) = {
    T5_2.b("Edit profile and slots on the web")
}

/**
 * The empty state for the sessions list, using the same icon as the load-error state.
 */
internal val noSessionsState: @Composable (LazyItemScope.() -> Unit) = {
    stateMessage(
        icon = Icons.mentors,
        title = "No sessions yet",
        detail = "Requests and booked sessions show here — and in your calendar."
    )
}

internal val addToCalendarButton: @Composable (RowScope.() -> Unit) = {
    T5_2.b("Add to calendar")
}

internal val rateSessionButton: @Composable (RowScope.() -> Unit) = {
    T5_2.b("Rate session")
}
