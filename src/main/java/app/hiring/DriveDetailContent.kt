/*
 * Lays out one campus drive as a panel with a role or subtitle line, a price-and-dates line and
 * chips, then admin-only registrations or invitation answers. Data comes from the CampusDrive and
 * its DriveDetail. Actions go out through HiringCallbacks along with the navigator and driveId. A
 * busy state owned by the caller gates the buttons.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// One drive's panel: its summary, the registrations when the drive is the viewer's own,
// and the two answer buttons when the drive is an invitation.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DriveDetailContent(
    drive: CampusDrive,
    mine: Boolean,
    detail: DriveDetail,
    zone: ZoneProvider,
    callbacks: HiringCallbacks,
    navigator: AppNavigator,
    driveId: String,
    busy: MutableState<Boolean>,
) {
    OcPanel(Modifier.fillMaxWidth()) {
        Text(drive.title, style = MaterialTheme.typography.titleLarge)
        // The second line is the subtitle on the viewer's own drive, otherwise the detail's role,
        // followed by the side; nulls drop out, so with mine false, role "Analyst" and side null
        // it reads just "Analyst".
        Text(
            listOfNotNull(if (mine) drive.subtitle else detail.role, detail.side).joinToString(" · "),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Days and moments are formatted in the zone current at this composition, and any missing
        // part is skipped rather than leaving an empty separator.
        AppText(
            listOfNotNull(
                // Formatted either way, shown only when the drive has a price.
                formatCurrency(drive.currency, drive.price).takeIf { drive.price != null },
                drive.deadline?.let { "drive ${formatDay(it, zone.current())}" },
                drive.registrationsClose?.let { "registrations close ${formatMomentIn(it, zone.current())}" },
            ).joinToString(" · "),
        )
        FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            DriveChips(drive)
        }

        // Registrations show only on the viewer's own drive and only to admins. A drive with no
        // registrations shows nothing.
        if (mine && detail.isAdmin) {
            val registrations = detail.registrations
            if (registrations.isNotEmpty()) {
                FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The busy state is handed to the chips as well as to the answer buttons
                    // below.
                    RegistrationChips(registrations, callbacks, navigator, driveId, busy)
                }
            }
        }

        if (!mine) {
            // This is an exact, case-sensitive match, so a drive that isn't the viewer's but has
            // any other status shows no answer buttons.
            if (drive.status == "invited") {
                Row(
                    Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both answers pass the navigator and this drive's id to the callbacks and
                    // stay disabled while busy is true, and each keeps a 48 dp minimum height.
                    Button(
                        onClick = { callbacks.onInvite(navigator, driveId) },
                        modifier = Modifier.heightIn(min = 48.dp),
                        enabled = !busy.value,
                    ) { Text("Enrol") }
                    OutlinedButton(
                        onClick = { callbacks.onDecline(navigator, driveId) },
                        modifier = Modifier.heightIn(min = 48.dp),
                        enabled = !busy.value,
                    ) { Text("Let it lapse") }
                }
            }
        }
    }
}
