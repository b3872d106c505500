/*
 * Adds one lazy-list item that renders provident fund details taken from the "masked" sub-object
 * of data, with Edit and Remove buttons below them. The UAN and EPS rows are always shown, while
 * the PF number and name rows appear only when their values are present. The caller owns every
 * state passed in, and this code only writes to them. Edit just sets editing to true. Remove
 * deletes through the repository on the given scope, then on success bumps refreshKey and shows a
 * snackbar, or on failure puts the message into error.
 */
package app.feature.payslips

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.jobs.ui.EditableSection
import app.jobs.ui.OcPanel
import app.json.getBoolean
import app.json.getStringOrNull
import app.ui.binding.AppPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

internal fun LazyListScope.pensionDetailsContent(
  data: JsonObject?,
  checked: Boolean,
  scope: CoroutineScope,
  snackbar: SnackbarHostState?,
  repository: DocumentRepository,
  editing: MutableState<Boolean>,
  refreshKey: MutableState<Int>,
  error: MutableState<String?>,
) {
  item {
    // Only the masked copy of the PF details is shown here.
    val masked = data?.get("masked") as? JsonObject
    OcPanel(spacing = 6.dp) {
      val uan = getStringOrNull("uan", masked)
      // Unlike the next two rows, this row is shown even when uan is null.
      EditableSection(
          label = "UAN",
          value = uan,
          icon = AppIcons.Badge,
          accent = AppPalette.Primary)
      val pfNumber = getStringOrNull("pf_number", masked)
      if(pfNumber != null) {
        EditableSection(
            label = "PF number",
            value = pfNumber,
            icon = AppIcons.Badge,
            accent = AppPalette.Tertiary)
      }
      val nameOnPf = getStringOrNull("name_on_pf", masked)
      if(nameOnPf != null) {
        EditableSection(
            label = "Name on PF",
            value = nameOnPf,
            icon = AppIcons.Person,
            accent = AppPalette.Secondary)
      }
      // Only a result equal to false shows "Not a member", and any other result shows "Member".
      EditableSection(
          label = "Pension (EPS)",
          value =
          if(getBoolean("eps_member", masked) == false)
            "Not a member"
            else "Member",
          icon = AppIcons.Wallet,
          accent = AppPalette.Neutral)
      // Both buttons are disabled while checked is false.
      Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = { editing.value = true },
            enabled = checked) {
          Text("Edit")
        }
        // The weighted spacer takes the free width, which pushes Remove to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        TextButton(
            onClick = {
              scope.launch {
                // runCatching turns a thrown exception into the failure branch, so a failed delete
                // ends up in error instead of escaping the launched coroutine.
                runCatching { repository.deletePfDetails() }
                    .onSuccess {
                      // A new value, for example 3 becoming 4, is what readers of refreshKey can
                      // react to.
                      refreshKey.value = refreshKey.value + 1
                      // With a null snackbar, no message is shown, but the refresh still happens.
                      snackbar?.showSnackbar("PF details removed")
                    }
                    .onFailure { error.value = it.message }
              }
            },
            enabled = checked) {
          Text("Remove")
        }
      }
    }
  }
}
