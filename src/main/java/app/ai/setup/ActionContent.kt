/*
 * Holds composable slot lambdas. Each button label has a RowScope receiver and the offline note
 * has a LazyItemScope receiver, so each can only be passed where a slot supplies that scope.
 */
package app.ai.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.common.NoteText

// Fixed button labels and notes shown on the AI Setup screen.

internal val RECHECK_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Re-check my account")
}

internal val OFFLINE_NOTE: @Composable LazyItemScope.() -> Unit = {
    NoteText("Needs internet — AI Setup reads and checks your answers on the server.")
}

internal val GET_CREDITS_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Get credits")
}

internal val DISCARD_ALL_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Discard all")
}

internal val SKIP_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Skip this question")
}
