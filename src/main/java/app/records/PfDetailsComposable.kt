/*
 * Renders a panel of PF details taken from the "masked" object of a JSON record. The UAN and
 * pension rows always appear, the PF number and name rows appear only when present, and Edit and
 * Remove buttons follow, enabled only while isActive is true. The public LazyItemScope entry
 * extracts the masked object and wraps the private panel in an OcPanel. The panel passes the
 * reveal, masked and edit-counter states into remembered click handlers, so those handlers, not
 * this code, change that state.
 */
package app.records

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.status.getBoolean
import app.account.status.getString
import app.data.load.Icons
import app.profile2.FlagSetter
import app.ui.ActionLambda2
import app.ui.theme.Accent
import app.ui3.OcPanel
import app.ui3.SectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

@Composable
fun LazyItemScope.PfDetailsComposable(
    details: JsonObject?,
    isActive: Boolean,
    scope: CoroutineScope,
    snackbars: SnackbarHostState,
    repository: IdentityRepository,
    reveal: MutableState<Any?>,
    masked: MutableState<Any?>,
    editCounter: MutableState<Any?>
) {
    // If details is null or its "masked" entry is not a JSON object, pf is null and the panel
    // still draws, passing null to each getter.
    val pf = details?.get("masked") as? JsonObject
    OcPanel(pad = 6.dp) {
        PfDetailsPanel(pf, isActive, scope, snackbars, repository, reveal, masked, editCounter)
    }
}

@Composable
private fun PfDetailsPanel(
    pf: JsonObject?,
    isActive: Boolean,
    scope: CoroutineScope,
    snackbars: SnackbarHostState,
    repository: IdentityRepository,
    reveal: MutableState<Any?>,
    masked: MutableState<Any?>,
    editCounter: MutableState<Any?>
) {
    // The UAN row is drawn unconditionally, unlike the PF number and name rows below.
    SectionHeader(
        title = "UAN",
        trailing = getString("uan", pf),
        icon = Icons.idNumber,
        tone = Accent.Uan
    )
    val pfNumber = getString("pf_number", pf)
    if (pfNumber != null) {
        SectionHeader(title = "PF number", trailing = pfNumber, icon = Icons.idNumber, tone = Accent.PfNumber)
    }
    val name = getString("name_on_pf", pf)
    if (name != null) {
        SectionHeader(title = "Name on PF", trailing = name, icon = Icons.person, tone = Accent.Name)
    }
    // Only a result equal to false shows "Not a member"; every other result shows "Member".
    val eps = getBoolean("eps_member", pf)
    SectionHeader(
        title = "Pension (EPS)",
        trailing = if (eps == false) "Not a member" else "Member",
        icon = Icons.pension,
        tone = Accent.Pension
    )
    // Action row: edit on the left, remove (with undo) on the right
    Row(modifier = Modifier.padding(horizontal = 8.dp)) {
        // With no keys, remember keeps the first handler built, so a different reveal state passed
        // later is not picked up.
        val editAction = remember { FlagSetter(reveal, 29) }
        TextButton(onClick = editAction, enabled = isActive) {
            Text("Edit")
        }
        // The weighted spacer takes the leftover width, which pushes Remove to the row's far end.
        Spacer(modifier = Modifier.weight(1f, true))
        // Only scope, snackbars and repository are keys, so a new masked or editCounter state
        // alone does not rebuild the handler.
        val removeRecord = remember(scope, snackbars, repository) {
            ActionLambda2(scope, snackbars, masked, repository, editCounter, 6)
        }
        TextButton(onClick = removeRecord, enabled = isActive) {
            Text("Remove")
        }
    }
}
