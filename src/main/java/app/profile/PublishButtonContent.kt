/*
 * Draws the status card's actions: two outlined buttons for a live page, or one publish button for
 * a draft. This code only requests publishing, by setting publishState to true; whatever reads
 * that state carries it out.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.screens.sharePageLink
import app.ui.components.FileActionButton

// Live page: view and share it. Otherwise: publish, which needs a connection.
@Composable
fun PublishButtonContent(
    isLive: Boolean,
    navigator: Navigator,
    context: Context,
    pageSlug: String,
    isOnline: Boolean,
    publishState: MutableState<Boolean>,
) {
    if (isLive) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keyed on navigator and pageSlug, the click lambda is rebuilt only when one of them
            // changes, so a new slug opens the new page.
            val openPage = remember(navigator, pageSlug) { { navigator.openPublicPage(pageSlug) } }
            OutlinedButton(onClick = openPage, content = ViewButtonContent)
            val sharePage = remember(context, pageSlug) { { sharePageLink(context, pageSlug) } }
            OutlinedButton(onClick = sharePage, content = ShareButtonContent)
        }
    } else {
        // When offline, the label explains the wait and enabled = isOnline disables the button, so
        // the flag cannot be set until there is a connection.
        val label = if (isOnline) "Publish my page" else "Needs internet \u2014 we'll do it when you're back online"
        // Remembered with no keys, so the lambda is built once and writes to the publishState
        // instance it captured then. It only sets true and never clears it.
        val publish = remember { { publishState.value = true } }
        FileActionButton(text = label, onClick = publish, enabled = isOnline)
    }
}
