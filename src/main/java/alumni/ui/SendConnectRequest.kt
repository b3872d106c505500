package alumni.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.feature.campus.AlumniRow
import rpc.RpcClient

/** Sends a connect request to [row] through the `alumni_connect_request` RPC; the message is trimmed. */
internal fun sendConnectRequest(
  orgId: String,
  row: AlumniRow,
  kind: String,
  message: String,
): suspend (AlumniApi) -> Unit = { api ->
  api.backend.rpc().call(
    "alumni_connect_request",
    RpcClient.params(
      "p_org" to orgId,
      "p_to" to row.userId,
      "p_kind" to kind,
      "p_message" to message.trim(),
    ),
  )
}

@Composable
private fun RowScope.OutlinedCardScopeShareEmailButtonRow() {
  // Label only; the RowScope receiver ties it to a row-scoped slot such as a button's content, and
  // the caller supplies the action.
  Text("Share my e-mail")
}

/** Sends the message. */
@Composable
private fun RowScope.PlacementProfilePanelSendButtonRow() {
  Text("Send")
}
