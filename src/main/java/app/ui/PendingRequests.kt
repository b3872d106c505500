package app.ui

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.ContactAccess

/** Under the privacy screen's Contact requests header: the count waiting for an answer, when any. */
@Composable
fun PendingRequests(state: ContactAccess) {
    if (state.pending > 0) Badge { Text(state.pending.toString()) }
}
