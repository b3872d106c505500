/*
 * Defines composable lambdas for the coach screen's lazy list items and button labels: a disabled
 * placeholder, coach and recruiter typing notices, three section headers, an AI disclaimer, and
 * two button texts. Each is a value of function type rather than a function, so it can be passed
 * as-is wherever a LazyItemScope item or RowScope content lambda is expected. The item lambdas
 * other than the placeholder and headers use the typography style l and color s from
 * MaterialTheme.
 */
package app.coach

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.jobs.ui.TypingIndicator

/**
 * Shows a LoadingButton with count 3 that can't be pressed.
 */
internal val PLACEHOLDER_ITEM: @Composable LazyItemScope.() -> Unit = {
    LoadingButton(count = 3, enabled = false)
}

internal val COACH_TYPING_ITEM: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The indicator gets its own label and 8dp of end padding to keep it apart from the
        // visible text beside it.
        TypingIndicator("Coach is typing", Modifier
            .padding(end = 8.dp))
        Text(
            text = "Coach is typing…",
            style = MaterialTheme.typography.l,
            color = MaterialTheme.colorScheme.s,
        )
    }
}

/**
 * Unlike the coach notice this has no indicator, so the live region sits on the text itself.
 */
internal val RECRUITER_TYPING_ITEM: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Recruiter is typing…",
        style = MaterialTheme.typography.l,
        color = MaterialTheme.colorScheme.s,
        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
    )
}

/**
 * Headers pass only a title to EditableSection.
 */
internal val POPULAR_QUESTIONS_HEADER: @Composable LazyItemScope.() -> Unit = {
    EditableSection(title = "Popular questions")
}

internal val TOOLS_HEADER: @Composable LazyItemScope.() -> Unit = {
    EditableSection(title = "Tools")
}

internal val SAVED_PLANS_HEADER: @Composable LazyItemScope.() -> Unit = {
    EditableSection(title = "Saved plans")
}

/**
 * The 8dp top padding separates the disclaimer from the item above it.
 */
internal val AI_DISCLAIMER_ITEM: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "The coach uses AI. Pay figures are estimates, so check them with recruiters and salary sites before you decide.",
        style = MaterialTheme.typography.l,
        color = MaterialTheme.colorScheme.s,
        modifier = Modifier.padding(top = 8.dp),
    )
}

/**
 * Button labels are RowScope lambdas so they fit a content slot that lays out its children in a
 * row.
 */
internal val ADD_OFFER_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Add an offer")
}

internal val END_DEBRIEF_BUTTON: @Composable RowScope.() -> Unit = {
    Text("End & debrief")
}
