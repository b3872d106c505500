/*
 * Renders one of several small Compose fragments, chosen by id, all driven by the same two shared
 * MutableState holders. Each branch reads or writes vm and onAdd with its own expected type
 * (Boolean, String, nullable String or Number), so the caller must put values of that type into
 * the holders before the fragment composes. Clicks and text edits write back into these holders,
 * which is how the fragment reports its result to the composable that owns them. Any id other than
 * 0 through 8 falls to the last branch.
 */
package app.certify.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.career.CareerLambdas
import app.forms.OptionGroup
import app.hiring.HiringDialogLambdas
import app.hiring.HiringLambdas
import app.icons.InviteIcon
import app.jobs.ui.ActionButton
import app.jobs.ui.AddIcon
import app.mentors.MentorFormLambdas
import app.mentors.MentorTabLambdas
import com.fenlelix.onecareer.feature.jobs.common.JobsCommonLambdas

/**
 * A cast fails when the fragment composes if a holder's value has a type other than the one its id
 * branch expects, or is null where the branch casts to a non-null type.
 */
internal class ActionLambdas(
    val vm: MutableState<Any?>,
    val onAdd: MutableState<Any?>,
    val id: Int,
) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                // The click copies whatever vm holds at that moment into onAdd.
                TextButton(onClick = { onAdd.value = vm.value }, content = JobsScreenLambdas.confirmContent)
            }
            1 -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val options = listOf("company" to "The company cancelled", "me" to "I cancelled")
                    // Here vm holds a nullable String, and the selection OptionGroup reports is
                    // written straight back into vm.
                    OptionGroup(options, vm.value as String?, { vm.value = it }, null)
                    // onAdd must hold a non-null String for this branch, and each keystroke
                    // replaces it.
                    OutlinedTextField(
                        value = onAdd.value as String,
                        onValueChange = { onAdd.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = HiringLambdas.detailsLabel,
                    )
                }
            }
            2 -> {
                // The button stays disabled while onAdd is null; once onAdd holds a value,
                // clicking sets vm to false.
                TextButton(
                    onClick = { vm.value = false },
                    enabled = onAdd.value as String? != null,
                    content = HiringDialogLambdas.confirmContent,
                )
            }
            3 -> {
                // Enabled while onAdd is false; vm is only written here, never read.
                TextButton(
                    onClick = { vm.value = false },
                    enabled = !(onAdd.value as Boolean),
                    content = CareerLambdas.saveContent,
                )
            }
            4 -> {
                // This branch swaps the roles: vm gates the button and onAdd receives the click.
                val enabled = !(vm.value as Boolean)
                TextButton(
                    onClick = { onAdd.value = false },
                    enabled = enabled,
                    content = JobsCommonLambdas.confirmContent,
                )
            }
            5 -> {
                // The button is composed only while vm is true, and its click sets onAdd to true.
                if (vm.value as Boolean) {
                    ActionButton(text = "Invite", icon = InviteIcon, enabled = false, onClick = { onAdd.value = true })
                }
            }
            6 -> {
                // Going through Number.toInt lets vm hold an Int or a Long, so 1L selects the
                // second tab; any value other than 0 or 1 leaves both tabs unselected.
                val eq = (vm.value as Number).toInt() == 0
                Tab(selected = eq, onClick = { vm.value = 0 }, text = MentorTabLambdas.firstTabText)
                val eq2 = (vm.value as Number).toInt() == 1
                // The second tab's label is built by TabLabel from the onAdd holder.
                Tab(selected = eq2, onClick = { vm.value = 1 }, text = { TabLabel(onAdd) })
            }
            7 -> {
                Column {
                    Text(
                        text = "They're told respectfully. The reason stays internal.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // vm holds the reason text and onAdd the message text; both must be non-null
                    // Strings.
                    OutlinedTextField(
                        value = vm.value as String,
                        onValueChange = { vm.value = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        label = MentorFormLambdas.reasonLabel,
                    )
                    OutlinedTextField(
                        value = onAdd.value as String,
                        onValueChange = { onAdd.value = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                        label = MentorFormLambdas.messageLabel,
                        minLines = 2,
                    )
                }
            }
            8 -> {
                // Plain equality is used here, so a non-String vm just hides the button instead of
                // failing a cast.
                if (vm.value == "roster") {
                    ActionButton(text = "Invite students", icon = InviteIcon, enabled = false, onClick = { onAdd.value = true })
                }
            }
            else -> {
                // In the fallback branch, vm must be a Number, and the button shows only when it
                // equals 0.
                if ((vm.value as Number).toInt() == 0) {
                    ActionButton(text = "Add question", icon = AddIcon, enabled = false, onClick = { onAdd.value = true })
                }
            }
        }
    }
}
