/*
 * Draws one of six small Compose bodies, picked by the integer fixed at construction, from two
 * untyped captured values and a boolean whose meaning differs per case. Each branch casts the
 * captures to the types it expects, so a caller must pair each index with matching captures or
 * composition fails with a ClassCastException. User input goes back out only through captured
 * MutableState objects or view model calls; the class itself keeps no state between compositions.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.alumni.AlumniChips
import app.avatar.LetterDot
import app.ai.chat.LocalSettings
import app.events.Registration
import app.settings.SettingsViewModel
import app.text.HintText
import app.widgets.SettingsSwitchRow
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.mentors.Inst
import java.util.Locale

/** Content of several list items and panels; [caseIndex] picks which one is drawn. */
class CampusComposeLambda(
        private val caseIndex: Int,
        private val firstCapture: Any?,
        private val secondCapture: Any?,
        private val flag: Boolean,
) {
    /**
     * FlowRow in the alumni branch is an experimental layout API, so the opt-in covers the whole
     * method.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any?) {
        // Any index outside 0 to 4, negatives included, falls through to the institution filter
        // chips in the else branch.
        when (caseIndex) {
            2 -> {
                val state = firstCapture as AlumniRow
                val onRequest = secondCapture as () -> Unit

                Row(verticalAlignment = Alignment.CenterVertically) {
                    LetterDot(state.name)
                    Spacer(Modifier.width(12.dp))
                    // Weight 1f gives this column only the width left after the letter dot and the
                    // 12dp spacer, so long text wraps inside the row.
                    Column(Modifier.weight(1f)) {
                        Text(state.name, style = MaterialTheme.typography.titleMedium)
                        // listOfNotNull drops missing fields before joining, e.g. headline
                        // "Engineer", branch null, graduationYear 2019 gives "Engineer · Class of
                        // 2019"; with all three null the text is empty but still takes a line.
                        Text(
                                listOfNotNull(
                                                state.headline,
                                                state.branch,
                                                state.graduationYear?.let {
                                                    "Class of $it"
                                                }
                                        )
                                        .joinToString(" · "),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                FlowRow(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    AlumniChips(state)
                }
                // The button shows only when flag is true and the row has no request yet; once the
                // caller supplies a row with a non-null request, the next composition removes it.
                if (flag && state.request == null) {
                    Button(
                            onClick = onRequest,
                            modifier = Modifier.padding(top = 8.dp).heightIn(min = 48.dp)
                    ) {
                        Text("Request introduction")
                    }
                }
            }
            4 -> {
                // Locale.ROOT keeps the uppercased label the same on every device, whatever the
                // user's language rules for casing.
                val v = (firstCapture as String).uppercase(Locale.ROOT)
                val state = secondCapture as String

                Text(
                        v,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                )
                // Flag only switches the value's colour to the theme's error colour; the text
                // itself is unchanged.
                Text(
                        state,
                        color =
                                if (flag) MaterialTheme.colorScheme.error
                                else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge
                )
            }
            3 -> {
                val registration = firstCapture as Registration

                // Any status not listed, "registered" included, gets the default label.
                val label =
                        when (registration.status) {
                            "waitlisted" -> "On the waitlist"
                            "attended" -> "You attended"
                            "cancelled" -> "Cancelled"
                            else -> "You're registered"
                        }
                Text(label, style = MaterialTheme.typography.titleMedium)
                // Only "waitlisted" gets the waitlist hint; every other status, cancelled and
                // attended included, shows the ticket hint.
                HintText(
                        if (registration.status == "waitlisted")
                                "If someone cancels, you move up automatically."
                        else "Show your ticket at the entrance. It works without internet."
                )
                // Any non-zero syncState, not just one value, adds the pending-sync note.
                if (registration.syncState != 0) {
                    HintText("Waiting to sync.")
                }
                // The second capture is cast only inside this block, so it must be a
                // MutableState<Boolean> only when cancel can appear: status registered or
                // waitlisted and flag false.
                if (registration.status in listOf("registered", "waitlisted") && !flag) {
                    val showCancel = secondCapture as MutableState<Boolean>
                    // Tapping only sets the shared flag to true; whatever else reads that state
                    // decides what cancelling does.
                    OutlinedButton(
                            onClick = { showCancel.value = true },
                            modifier = Modifier.heightIn(min = 48.dp)
                    ) {
                        Text("Cancel registration")
                    }
                }
            }
            1 -> {
                // Flag picks this subtitle and is also passed on to SettingsSwitchRow.
                val v =
                        if (flag) "Ask for fingerprint, face or screen lock when opening the app"
                        else "Set up a screen lock on this phone first"
                val viewModel = firstCapture as SettingsViewModel
                val setting = secondCapture as MutableState<LocalSettings>

                // The switch shows setting.value.appLock, but a toggle goes to
                // viewModel.setAppLock, so the shown value changes only when the owner of that
                // state updates it.
                SettingsSwitchRow(
                        Icons.Outlined.Fingerprint,
                        "App lock",
                        v,
                        setting.value.appLock,
                        flag,
                        { viewModel.setAppLock(it) }
                )
            }
            0 -> {
                val viewModel = firstCapture as CheckInViewModel
                val state = secondCapture as MutableState<String>

                // Each keystroke writes to the shared state. Only the keyboard's search action
                // calls lookUp, using the text as it stands then.
                OutlinedTextField(
                        value = state.value,
                        onValueChange = { state.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Registration ID") },
                        leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { viewModel.lookUp(state.value) }),
                        singleLine = true
                )
            }
            else -> {
                val institutions = firstCapture as ArrayList<Inst>
                val selected = secondCapture as MutableState<String?>

                // A null selection means all institutions; with flag true this chip is hidden,
                // though a null selection still leaves every chip below unselected.
                if (!flag) {
                    FilterChip(
                            selected = selected.value == null,
                            onClick = { selected.value = null },
                            label = { Text("All") },
                            modifier = Modifier.heightIn(min = 48.dp)
                    )
                }
                // A chip is selected when its id equals the stored one, so tapping a selected chip
                // keeps it selected, and institutions sharing an id light up together.
                for (inst in institutions) {
                    FilterChip(
                            selected = selected.value == inst.id,
                            onClick = { selected.value = inst.id },
                            label = { Text(inst.name) },
                            modifier = Modifier.heightIn(min = 48.dp)
                    )
                }
            }
        }
    }
}
