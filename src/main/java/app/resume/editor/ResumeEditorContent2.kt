/*
 * Supplies two pieces of the resume editor: a sheet that edits contact details and links, and a
 * lazy-list item holding the save-and-score button. The sheet writes every keystroke straight into
 * the caller's MutableState fields and SnapshotStateList, so the caller owns all edit state.
 * onSave only receives a ContactDetails snapshot taken when the button is pressed. The list item
 * passes its arguments unchanged to saveJobAndScore when clicked.
 */
package app.resume.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.jobs.ui.JobScorer
import app.ui.components.OcSheet
import app.ui.components.OcTextField
import app.ui.components.PrimaryButton
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ContactDetailsSheet(
    links: SnapshotStateList<Pair<String, String>>,
    onSave: (ContactDetails) -> Unit,
    fullName: MutableState<String>,
    headline: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    city: MutableState<String>,
    onDismiss: () -> Unit,
) {
    // Dismissing only calls onDismiss. Nothing here clears the fields, so edits stay in the
    // caller's state.
    OcSheet(onDismiss = onDismiss) {
        // Scrolling keeps every field, link row and the save button reachable when the column is
        // taller than the sheet.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            OcTextField("Full name", fullName.value, { fullName.value = it }, capitalization = KeyboardCapitalization.Words)
            OcTextField("Headline (e.g. Data analyst \u00b7 SQL, Python)", headline.value, { headline.value = it }, maxLength = 160)
            OcTextField("Email", email.value, { email.value = it }, keyboardType = KeyboardType.Email)
            OcTextField("Phone", phone.value, { phone.value = it }, keyboardType = KeyboardType.Phone)
            OcTextField("City, country", city.value, { city.value = it }, capitalization = KeyboardCapitalization.Words)

            Text("Links", style = MaterialTheme.typography.titleSmall)
            // Each link is a (label, url) pair edited in place.
            links.forEachIndexed { index, (label, url) ->
                Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                    // Pair is immutable, so each keystroke writes a new pair at the same index.
                    // That SnapshotStateList write triggers recomposition. The label takes 0.4 of
                    // the row width against the URL's 0.6.
                    OutlinedTextField(
                        value = label,
                        onValueChange = { links[index] = it to url },
                        modifier = Modifier.weight(0.4f),
                        label = { Text("Label") },
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    OutlinedTextField(
                        value = url,
                        onValueChange = { links[index] = label to it },
                        modifier = Modifier.weight(0.6f),
                        label = { Text("URL") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                        singleLine = true,
                    )
                    // removeAt shifts each later link down one index, and the next recomposition
                    // rebuilds the rows so their lambdas capture the new indices.
                    IconButton(onClick = { links.removeAt(index) }) {
                        // A blank label falls back to the URL, so the pair ("", "u") is announced
                        // as "Remove u".
                        Icon(Icons.Default.Close, contentDescription = "Remove ${label.ifBlank { url }}")
                    }
                }
            }
            // The five-link limit only hides this button. With five links it disappears, and
            // removing one brings it back. A list passed in with more entries is still shown in
            // full.
            if (links.size < 5) {
                // The new blank pair appears as an empty row on the next recomposition.
                TextButton(onClick = { links.add("" to "") }) { Text("Add link") }
            }

            // links.toList() copies the state list, so edits made after saving do not change the
            // ContactDetails already handed to onSave.
            PrimaryButton(
                text = "Save details",
                onClick = {
                    onSave(
                        ContactDetails(
                            fullName.value,
                            headline.value,
                            email.value,
                            phone.value,
                            city.value,
                            links.toList(),
                        )
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Adds a single item with no key. row, jobDescription and form are the values captured when the
 * list content was last built, and snackbarHost may be null.
 */
internal fun LazyListScope.saveJobAndScoreItem(
    scope: CoroutineScope,
    repository: ResumeRepository,
    row: ResumeRow,
    jobDescription: String,
    form: JobForm,
    scorer: JobScorer,
    snackbarHost: SnackbarHostState?,
) {
    item {
        PrimaryButton(
            text = "Save job & score",
            onClick = { saveJobAndScore(scope, repository, row, jobDescription, form, scorer, snackbarHost) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
