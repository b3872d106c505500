/*
 * Renders the form for starting a cover letter and sends it either to AI generation or to plain
 * creation through CoverLetterRepository. Every field, along with the tone, extra details, error
 * text and busy flag, is a MutableState owned by the caller; the sheet only reads and writes them,
 * so their values survive recomposition. Both buttons launch on the caller's scope, clear the
 * error, call the repository, then pass the new letter's id to onClose. Failures land in
 * errorMessage, which is drawn above the buttons, and isGenerating is reset whatever the outcome.
 */
package app.coverletter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.OcDropdownField
import app.ui.components.OcPrimaryButton
import app.ui.components.rememberSheetScrollState
import app.ui.components.sheetScroll
import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * FlowRow, used for the tone and details chips, needs this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CoverLetterSheet(
    jobTitle: MutableState<String>,
    company: MutableState<String>,
    jobDescription: MutableState<String>,
    skills: MutableState<String>,
    achievements: MutableState<String>,
    recipient: MutableState<String>,
    scope: CoroutineScope,
    summary: MutableState<String>,
    details: MutableState<String>,
    jobId: String?,
    repository: CoverLetterRepository,
    haptic: HapticHelper,
    editor: SnackbarHostState,
    onClose: (String) -> Unit,
    savedDetails: MutableState<List<String>>,
    errorMessage: MutableState<String?>,
    isGenerating: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .sheetScroll(rememberSheetScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        OutlinedTextField(
            value = jobTitle.value,
            onValueChange = { v -> jobTitle.value = v },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Job title") },
            singleLine = true,
        )
        OutlinedTextField(
            value = company.value,
            onValueChange = { v -> company.value = v },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Company") },
            singleLine = true,
        )
        OutlinedTextField(
            value = jobDescription.value,
            onValueChange = { v -> jobDescription.value = v },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Job description") },
            singleLine = true,
        )
        OutlinedTextField(
            value = skills.value,
            onValueChange = { v -> skills.value = v },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Skills") },
            minLines = 2,
        )
        OutlinedTextField(
            value = achievements.value,
            onValueChange = { v -> achievements.value = v },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Achievements") },
            maxLines = 6,
            minLines = 3,
        )
        Text(
            text = "Tone",
            style = MaterialTheme.typography.titleSmall,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The tone is stored in summary as the enum constant's name, so a chip is selected
            // when its name matches. Clicking a chip sets it, and clicking again does not clear
            // it.
            CoverTone.entries.forEach { t ->
                FilterChip(
                    selected = summary.value == t.name,
                    onClick = {
                        summary.value = t.name
                    },
                    label = { Text(t.label) },
                )
            }
        }

        // Each CoverLetterOption becomes a key and label pair for the dropdown, which writes the
        // reported string straight into recipient.
        val options = CoverLetterOption.entries.map { Pair(it.key, it.label) }
        OcDropdownField(
            options = options,
            selected = recipient.value,
            onSelected = { p0: String -> recipient.value = p0 },
        )
        // The heading and its chips are left out entirely when there are no saved details.
        val coverLetterChips = !savedDetails.value.isEmpty()
        if (coverLetterChips) {
            Text(
                text = "Use details from",
                style = MaterialTheme.typography.titleSmall,
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip counts as selected when its text appears anywhere in details, even if it
                // was typed by hand. Clicking appends: with details "A", clicking chip "B" gives
                // A, a blank line, then B, and a blank details field becomes just "B".
                savedDetails.value.forEach { txt ->
                    FilterChip(
                        selected = details.value.contains(txt),
                        onClick = {
                            details.value = if (details.value.isBlank()) txt else details.value + "\n\n" + txt
                        },
                        label = { Text(txt) },
                    )
                }
            }
        }

        // Read once into a local so the null check smart-casts it to a non-null String for Text.
        val error = errorMessage.value
        if (error != null) {
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The label changes while any request is pending, whichever button started it, since both
        // buttons share isGenerating.
        val value = if (isGenerating.value) {
            "Writing your letter\u2026"
        } else {
            "Write it with AI"
        }

        // Kept as a lambda so the button only launches the request. Here the flag is set inside
        // the coroutine rather than before launch.
        val interaction: () -> Unit = {
            scope.launch {
                isGenerating.value = true
                errorMessage.value = null
                try {
                    // Title and company are trimmed. Each optional field is sent as null when
                    // blank, so input made only of whitespace counts as missing.
                    val letter = repository.generate(
                        jobId = jobId,
                        jobTitle = jobTitle.value.trim(),
                        company = company.value.trim(),
                        jobDescription = jobDescription.value.takeIf { it.isNotBlank() },
                        skills = skills.value.takeIf { it.isNotBlank() },
                        achievements = achievements.value.takeIf { it.isNotBlank() },
                        tone = summary.value,
                        recipient = recipient.value.takeIf { it.isNotBlank() },
                        details = details.value.takeIf { it.isNotBlank() },
                    )
                    haptic.tick()
                    // showSnackbar suspends until the message is dismissed or times out, so
                    // onClose runs only after the snackbar has gone.
                    editor.showSnackbar("Cover letter ready")
                    onClose(letter.id)
                } catch (e: Exception) {
                    // Uses the exception's own message when it has one, otherwise a fixed
                    // fallback.
                    errorMessage.value = e.message ?: "Couldn't write the letter. Try again."
                } finally {
                    // Clears the busy state after success and failure alike.
                    isGenerating.value = false
                }
            }
        }
        // Both the job title and the company are required before writing.
        val label1 = !jobTitle.value.isBlank() && !company.value.isBlank()
        // loading follows isGenerating, while enabled depends only on the two required fields.
        OcPrimaryButton(
            text = value,
            onClick = interaction,
            modifier = Modifier.fillMaxWidth(),
            loading = isGenerating.value,
            enabled = label1,
        )
        // Creates the letter without AI from the same fields. Unlike the AI button, it does not
        // require a title or company. It also sets isGenerating while its call is pending.
        OutlinedButton(
            onClick = {
                if (isGenerating.value) return@OutlinedButton
                isGenerating.value = true
                scope.launch {
                    // A repeat tap returns early before reaching this point, since isGenerating
                    // was set before launch.
                    errorMessage.value = null
                    try {
                        // Takes the same arguments as the AI path, but on success it goes straight
                        // to onClose, with no haptic tick or snackbar.
                        val letter = repository.create(
                            jobId = jobId,
                            jobTitle = jobTitle.value.trim(),
                            company = company.value.trim(),
                            jobDescription = jobDescription.value.takeIf { it.isNotBlank() },
                            skills = skills.value.takeIf { it.isNotBlank() },
                            achievements = achievements.value.takeIf { it.isNotBlank() },
                            tone = summary.value,
                            recipient = recipient.value.takeIf { it.isNotBlank() },
                            details = details.value.takeIf { it.isNotBlank() },
                        )
                        onClose(letter.id)
                    } catch (e: Exception) {
                        errorMessage.value = e.message ?: "Couldn't create the letter. Try again."
                    } finally {
                        isGenerating.value = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            enabled = !isGenerating.value,
        ) {
            Text("Write it myself")
        }
        Text(
            text = "AI uses your saved jobs and skills and never invents facts. Needs internet and uses credits.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
