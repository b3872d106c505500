/*
 * Builds the share panel for a selected cover letter as composable lambdas. ShareSection wraps the
 * content in an elevated Surface only when a row exists. ShareSectionContent lays out a list for
 * the row, a Share PDF button and a Mark as sent button. The scope, progress handler, snackbar
 * host and sendingState are passed down to the handlers, and sendingState disables sharing while
 * it is true.
 */
package app.garvenex

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.ActionCoroutine
import app.actions2.ActionHandler
import app.campaigns.ItemList
import app.coach.ActionDispatcher
import app.jobs.ui.ActionButton
import app.resume.editor.ResumeBasics
import app.ui.lists.AppButton
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import p0.f_2

/**
 * The row is captured when the lambda is built; a null row yields an empty composable.
 */
private fun ShareSection(
    scope: CoroutineScope,
    progress: ActionHandler,
    snackbarHost: SnackbarHostState?,
    context: Context,
    sendingState: MutableState<Boolean>,
    store: CoverLetterStore,
    profile: ResumeBasics?,
    row: LetterRow?,
): @Composable (() -> Unit) =
    {
        // Nothing is shown until a letter is selected
        if (row != null) {
            // A tonal elevation of 3 dp tints the surface to set the panel apart.
            Surface(
                tonalElevation = 3.dp,
                content = ShareSectionContent(
                    scope = scope,
                    progress = progress,
                    snackbarHost = snackbarHost,
                    context = context,
                    sendingState = sendingState,
                    store = store,
                    profile = profile,
                    row = row,
                ),
            )
        }
    }

/**
 * Takes a non-null row, so callers must resolve the selection first, as ShareSection does.
 */
private fun ShareSectionContent(
    scope: CoroutineScope,
    progress: ActionHandler,
    snackbarHost: SnackbarHostState?,
    context: Context,
    sendingState: MutableState<Boolean>,
    store: CoverLetterStore,
    profile: ResumeBasics?,
    row: LetterRow,
): @Composable (() -> Unit) =
    {
        Column(
            modifier = f_2.j(Modifier).padding(vertical = 12.dp),
        ) {
            // LetterRowLambda receives the same store and progress handler, so list entries share
            // them with the buttons below.
            ItemList(
                contentPadding = PaddingValues(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = LetterRowLambda(row, scope, store, progress),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Full width and 16 dp side padding line the share button up with the list's
            // horizontal content padding.
            val shareBase = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            // loading is always false here, so the busy state shows only through enabled.
            ActionButton(
                onConfirm = ActionCoroutine(
                    snackbarHost = snackbarHost,
                    scope = scope,
                    context = context,
                    row = row,
                    progress = progress,
                    profile = profile,
                    sendingState = sendingState,
                ),
                modifier = shareBase,
                label = "Share PDF",
                enabled = !sendingState.value,
                loading = false,
            )
            // Mark as sent goes through ActionDispatcher with only the row and context, and has a
            // fixed 48 dp height, unlike the share button.
            AppButton(
                onClick = ActionDispatcher(
                    row = row,
                    context = context,
                ),
                modifier = Modifier.fillMaxWidth().height(48.dp),
            ) {
                Text("Mark as sent")
            }
        }
    }
