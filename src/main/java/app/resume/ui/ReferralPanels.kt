/*
 * Builds the share panel for a referral code and link. It shows the code as text, a share button,
 * and two buttons that copy the code or the link. Item wraps ShareContent in an OcPanel. A tap on
 * the share button calls ShareActionHandler with the context and link. The copy buttons get their
 * handlers from ReferralButtonAction, which receives the session, the text to copy, the action
 * handler, the coroutine scope and the snackbar host, plus 0 for the code or 1 for the link.
 */
package app.resume.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions2.ActionHandler
import app.data.Repository
import app.ui.lists.AppButton
import app.ui.lists.OcPanel
import kotlinx.coroutines.CoroutineScope

class ReferralPanels(
    private val kind: Int,
    private val code: String,
    private val context: Context,
    private val link: String,
    private val session: Repository,
    private val actions: ActionHandler,
    private val onClick: CoroutineScope,
    private val uiState: SnackbarHostState
) {
    // Referral code, share button and the two action buttons shown inside the panel
    @Composable
    fun ShareContent(scope: ColumnScope) {
        // The content description is the code itself, so screen readers announce the code and no
        // label.
        Text(
            text = this.code,
            modifier = Modifier.fillMaxWidth(1.0f).semantics { contentDescription = code },
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The lambda calls ShareActionHandler again on each tap, and nothing it returns is kept.
        AppButton(
            text = "Share my link",
            onClick = { ShareActionHandler(this.context, this.link) },
            modifier = Modifier.fillMaxWidth(1.0f)
        )
        // Both copy buttons have the same fixed 48dp height, so they line up in the row.
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // ReferralButtonAction is called during composition, not on tap, and its result is
            // used directly as the click handler. Only the copied text and the last argument
            // differ between the two buttons.
            OutlinedButton(
                onClick = ReferralButtonAction(session, code, actions, onClick, uiState, 0),
                modifier = Modifier.height(48.dp)
            ) {
                Text("Copy code")
            }
            OutlinedButton(
                onClick = ReferralButtonAction(session, link, actions, onClick, uiState, 1),
                modifier = Modifier.height(48.dp)
            ) {
                Text("Copy link")
            }
        }
    }

    @Composable
    fun Item() {
        OcPanel { ShareContent(this) }
    }
}
