/*
 * Renders one small UI piece per instance, chosen by an integer selector and driven by a single
 * shared MutableState: a floating action, a pair of tabs, dismiss or close buttons, status texts
 * or a microphone icon. Most branches cast the state's value to their own type (Number, Baseline,
 * String, Boolean or JsonObject), so each selector must be paired with a state holding that type,
 * or the cast throws during composition. Click handlers are built from other state lambdas with an
 * integer code and kept with remember, so recomposition reuses the same instance.
 */
package app.hiring

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.payslips.PayslipContent
import app.feature.payslips.PayslipStateLambda
import app.jobs.ui.AppFloatingAction
import app.me.JsonFields
import app.tortevan.Baseline
import app.tortevan.TorteVanContent
import app.portfolio.ProfileValidation
import app.privacy.MicIcons
import app.profile.ProfileEditComposables
import app.profile.ResumeContent
import app.profile.ResumeStateLambda
import app.settings.SettingsContent
import app.settings.SettingsStateLambda
import app.util.HoldState
import kotlinx.serialization.json.JsonObject

// Small composable pieces bound to one state; [id] selects which one is shown.
class ComposeScreenLambda(
    private val hiringTab: MutableState<Any?>,
    private val id: Int,
) {

    /**
     * Draws exactly one branch per call, and any id outside 0 to 14 falls through to the payslip
     * dismiss button.
     */
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                // Remembered without a key, so this handler keeps the state object seen on first
                // composition even if a different one is passed later.
                val onClick = remember { HiringClickLambda(hiringTab, 25) }
                AppFloatingAction("Refer someone", Icons.Outlined.GroupAdd, false, onClick)
            }

            1 -> {
                // Keyed on hiringTab, so the handler is rebuilt when a different state object
                // arrives. The value is read as a Number, so 0 selects the first tab, 1 selects
                // the second and any other value selects neither.
                val onFirst = remember(hiringTab) { HiringStateLambda(hiringTab, 3) }
                Tab(
                    selected = (hiringTab.value as Number).toInt() == 0,
                    onClick = onFirst,
                    text = HiringTabLabels.first,
                )
                val onSecond = remember(hiringTab) { HiringStateLambda(hiringTab, 4) }
                Tab(
                    selected = (hiringTab.value as Number).toInt() == 1,
                    onClick = onSecond,
                    text = HiringTabLabels.second,
                )
            }

            2 -> {
                val onClick = remember { HiringStateLambda(hiringTab, 7) }
                TextButton(onClick = onClick, content = HiringButtonLabels.dismiss)
            }

            3 -> {
                val onClick = remember { HiringStateLambda(hiringTab, 8) }
                TextButton(onClick = onClick, content = HiringButtonLabels.cancel)
            }

            4 -> {
                val onClick = remember { HiringStateLambda(hiringTab, 9) }
                TextButton(onClick = onClick, content = HiringButtonLabels.close)
            }

            5 -> {
                val onClick = remember(hiringTab) { HiringStateLambda(hiringTab, 19) }
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.heightIn(min = 48.dp),
                    content = TorteVanContent.editButton,
                )
            }

            6 -> {
                // The state must hold a Baseline here, and a null recordedPay switches the text to
                // the prompt asking for pay.
                Text(
                    if ((hiringTab.value as Baseline).recordedPay != null)
                        "From your pay records. Edit to try other numbers \u2014 stays on this phone unless you save."
                    else
                        "Add your pay to compare paths."
                )
            }

            7 -> {
                // A null result from validate means there is no message, so the text shows "Looks
                // good".
                val s = ProfileValidation.validate(hiringTab.value as String)
                Text(s ?: "Looks good")
            }

            8 -> {
                // The icon follows HoldState.isOn, while the spoken description reads the raw
                // Boolean value.
                Icon(
                    if (HoldState.isOn(hiringTab)) MicIcons.stop else MicIcons.mic,
                    if (hiringTab.value as Boolean) "Stop answering" else "Answer by voice",
                    Modifier.size(40.dp),
                )
            }

            9 -> {
                Icon(
                    if (hiringTab.value as Boolean) MicIcons.stop else MicIcons.mic,
                    if (hiringTab.value as Boolean) "Stop" else "Speak your note",
                    Modifier.size(36.dp),
                )
            }

            10 -> {
                val onClick = remember { SettingsStateLambda(hiringTab, 14) }
                TextButton(onClick = onClick, content = SettingsContent.dismissButton)
            }

            11 -> {
                // The value is read as a nullable String, so null or any value other than exactly
                // "initials" shows the full-name label.
                Text(if ((hiringTab.value as String?) == "initials") "Your initials" else "Your full name")
            }

            12 -> {
                // Falls back in order: norm_note as it is, then example with a prefix, so
                // {"example": "5 years"} gives "Like 5 years", and otherwise an empty text.
                val note = JsonFields.string("norm_note", hiringTab.value as JsonObject)
                    ?: JsonFields.string("example", hiringTab.value as JsonObject)?.let { "Like $it" }
                    ?: ""
                Text(note)
            }

            13 -> {
                val onClick = remember { ResumeStateLambda(hiringTab, 1) }
                TextButton(onClick = onClick, content = ResumeContent.dismissButton)
            }

            14 -> {
                // Looked up again on each composition, since only the click handler is remembered.
                val icon = ProfileEditComposables.newResumeIcon()
                val onClick = remember(hiringTab) { ResumeStateLambda(hiringTab, 24) }
                AppFloatingAction("New resume", icon, false, onClick)
            }

            else -> {
                val onClick = remember(hiringTab) { PayslipStateLambda(hiringTab, 5) }
                TextButton(onClick = onClick, content = PayslipContent.dismissButton)
            }
        }
    }
}
