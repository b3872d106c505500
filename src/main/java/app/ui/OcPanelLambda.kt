/*
 * Builds the content lambda for one lazy-list row that shows a campus drive inside an OcPanel. The
 * row's text comes from the drive and its counterpart, and dates are formatted in the time zone
 * the profile gives. Coordinators with slots enabled get the slot chips kept in driveSlots for
 * this drive. Invited non-coordinators get Accept and Decline buttons that call the view model,
 * and the shared busy flag disables both.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.OcPanel
import app.ui.ProfileContentLambda
import util.formatMoney

/**
 * List item for a drive: title, details and tags; coordinators also see the drive's slots,
 * invited students get buttons to answer the invitation.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun ocPanelItem(
    drive: CampusDrive, isCoordinator: Boolean, counterpart: ItemCounterpart, profile: ProfileContentLambda,
    viewModel: PlacementViewModel, student: StudentProfile, studentId: String, busy: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    OcPanel(Modifier.fillMaxWidth()) {
        Text(drive.title, style = MaterialTheme.typography.titleLarge)
        // Coordinators see the drive's own location and everyone else sees the counterpart's; null
        // parts are dropped, so the line is empty when both location and mode are null.
        Text(listOfNotNull(if (isCoordinator) drive.location else counterpart.location, counterpart.mode).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodyLarge)
        // Pay is included only when a stipend is set.
        val pay = formatMoney(drive.currency, drive.stipend).takeIf { drive.stipend != null }
        val day = drive.driveDate?.let { "drive " + formatDriveDay(it, profile.timeZone()) }
        val deadline = drive.registrationDeadline?.let { "registrations close " + formatDeadline(it, profile.timeZone()) }
        // With a stipend and a deadline but no drive date, this reads "pay · registrations close
        // …" with no gap left for the missing day.
        SubText(listOfNotNull(pay, day, deadline).joinToString(" \u00b7 "))
        FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) { DriveTags(drive) }
        if (isCoordinator && counterpart.slotsEnabled) {
            // A drive with no entry in driveSlots counts as having no slots, so no empty chip row
            // is drawn.
            val slots = driveSlots[drive.id] ?: emptyList()
            if (slots.isNotEmpty()) {
                FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SlotChips(slots, viewModel, student, studentId, busy)
                }
            }
        }
        // The status must match the literal "invited" exactly; any other value shows no buttons.
        if (!isCoordinator && drive.status == "invited") {
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The last argument tells respondToInvite the answer: true accepts and false
                // declines. Both buttons stay disabled while busy.value is true, and the 48dp
                // minimum height keeps the touch target usable.
                Button(onClick = { viewModel.respondToInvite(drive.id, student, studentId, true) },
                    modifier = Modifier.heightIn(min = 48.dp), enabled = !busy.value) { Text("Accept") }
                OutlinedButton(onClick = { viewModel.respondToInvite(drive.id, student, studentId, false) },
                    modifier = Modifier.heightIn(min = 48.dp), enabled = !busy.value) { Text("Decline") }
            }
        }
    }
}
