/*
 * Draws the resumes screen's pieces: the add action, the list of resume cards, one resume's sheet
 * and the new-resume form. A card tap writes its row into selected, and the sheet for that row
 * works on it. The sheet marks a resume as busy by adding its id to the caller's SnapshotStateList
 * before a duplicate or make-primary call, and removes it when the call ends. Meanwhile, that
 * resume's buttons stay disabled. All work runs in coroutines on the caller's scope against
 * ResumeRepository. Outcomes come back as snackbar messages, an error line, onClose or onCreated.
 */
package app.analytics

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.data.LocalRecord
import app.feature.Navigator
import app.resume.editor.createResume
import app.ui3.AppCard
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The resumes list's top-bar action: opens the new-resume sheet. */
@Composable
fun NewResumeAction(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.Add, contentDescription = "New resume") }
}

/** The list: primary first, then the most recently updated; a tap opens the resume's sheet. */
@Composable
fun ResumesContent(
    nav: Navigator,
    repository: ResumeRepository,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    haptic: HapticHelper,
    styles: TextStyle,
    busy: Boolean,
    error: String?,
    list: List<LocalRecord<ResumeRow>>?,
    stateList: SnapshotStateList<String>,
    showDialog: Boolean,
    selected: MutableState<ResumeRow?>,
) {
    if (error != null) Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
    // Primary comes first, then updatedAt compared as text, newest first. A missing updatedAt
    // counts as empty text and sorts last. For example, a non-primary row updated recently, a
    // primary row and a row with no updatedAt come out as the primary row, then the recent row,
    // then the one without a stamp.
    val rows = list?.map { it.item }
        ?.sortedWith(compareByDescending<ResumeRow> { it.isPrimary == true }.thenByDescending { it.updatedAt.orEmpty() })
    when {
        // A null list means nothing has loaded yet. An empty list while busy also counts as
        // loading, so the empty message shows only once loading has finished.
        rows == null || (rows.isEmpty() && busy) -> Text("Loading your resumes…", modifier = Modifier.padding(16.dp))
        rows.isEmpty() -> Text("No resumes yet. Tap + to build your first one.", modifier = Modifier.padding(16.dp))
        else -> rows.forEach { row ->
            AppCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), onClick = { haptic.confirm(); selected.value = row }) {
                Column(Modifier.padding(16.dp)) {
                    Text(row.title, style = styles)
                    // listOfNotNull drops the Primary label on other resumes and drops the ATS
                    // part when there is no score. A non-primary resume without a score therefore
                    // reads "<design> design · 40% complete".
                    val facts = listOfNotNull(
                        "Primary".takeIf { row.isPrimary == true },
                        "${row.template.name} design",
                        row.atsScore?.let { "ATS $it" },
                        "${row.parsed.score()}% complete",
                    )
                    Text(facts.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                    row.targetJobTitle?.let { Text("For $it", style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}

/** A resume's sheet: open it, copy it, or make it the primary one. [stateList] holds the ids with a change under way. */
@Composable
fun ResumeDetailContent(
    nav: Navigator,
    row: ResumeRow,
    scope: CoroutineScope,
    context: Context,
    snackbarHost: SnackbarHostState,
    repository: ResumeRepository,
    list: List<LocalRecord<ResumeRow>>?,
    haptic: HapticHelper,
    onClose: () -> Unit,
    stateList: SnapshotStateList<String>,
) {
    // working is read from the shared id list, so both buttons stay disabled while either action
    // on this resume runs, even if the sheet is closed and reopened.
    val working = row.id in stateList
    row.parsed.nextHint()?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    Spacer(Modifier.height(12.dp))
    // Open closes the sheet before navigating to the editor.
    Button(onClick = { onClose(); nav.openResume(row.id) }, modifier = Modifier.fillMaxWidth()) { Text("Open") }
    OutlinedButton(enabled = !working, modifier = Modifier.fillMaxWidth(), onClick = {
        stateList.add(row.id)
        scope.launch {
            // runCatching turns any failure into its message, falling back to fixed text. The id
            // leaves the list before onClose and the snackbar, and showSnackbar suspends until the
            // snackbar is dismissed.
            val message = runCatching { repository.duplicateResume(row) }.fold({ "Copy saved" }, { it.message ?: "Couldn't copy the resume" })
            stateList.remove(row.id)
            onClose()
            snackbarHost.showSnackbar(message)
        }
    }) { Text("Duplicate") }
    // Make primary is offered only when isPrimary isn't true; null counts as not primary.
    if (row.isPrimary != true) {
        OutlinedButton(enabled = !working, modifier = Modifier.fillMaxWidth(), onClick = {
            stateList.add(row.id)
            scope.launch {
                // setPrimaryResume receives a snapshot of every loaded row, or an empty list when
                // nothing has loaded.
                val all = ArrayList(list.orEmpty().map { it.item })
                val message = runCatching { repository.setPrimaryResume(row, all) }.fold({ "${row.title} is now your primary resume" }, { it.message ?: "Couldn't update the resume" })
                stateList.remove(row.id)
                // The confirm haptic plays after success and failure alike.
                haptic.confirm()
                onClose()
                snackbarHost.showSnackbar(message)
            }
        }) { Text("Make primary") }
    }
}

/** The new-resume form: a title and the role it targets; the content starts from the owner's name and stage. */
@Composable
fun NewResumeContent(
    title: MutableState<String>,
    subtitle: MutableState<String>,
    summary: MutableState<String>,
    template: MutableState<String>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    scope: CoroutineScope,
    repository: ResumeRepository,
    haptic: HapticHelper,
    snackbarHost: SnackbarHostState,
    onCreated: (String) -> Unit,
) {
    OutlinedTextField(title.value, { title.value = it }, label = { Text("Title") }, singleLine = true, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(subtitle.value, { subtitle.value = it }, label = { Text("Target role") }, singleLine = true, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(summary.value, { summary.value = it }, label = { Text("Job description (optional)") }, modifier = Modifier.fillMaxWidth())
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Spacer(Modifier.height(12.dp))
    // The button stays disabled while busy. Busy turns on and the old error clears before the
    // launch.
    Button(enabled = !busy.value, modifier = Modifier.fillMaxWidth(), onClick = {
        busy.value = true
        error.value = null
        scope.launch {
            runCatching {
                // A blank template choice falls back to the code "meridian". The title, target
                // role and job description go to the repository as typed, without trimming.
                val (name, studentLike) = repository.loadOwnerProfile()
                repository.createResume(title.value, template.value.ifBlank { "meridian" }, createResume(name, studentLike), subtitle.value, summary.value)
            }.onSuccess { id ->
                haptic.confirm()
                // The editor opens on the main thread, wherever the save resumed.
                withContext(Dispatchers.Main) { onCreated(id) }
            }.onFailure { error.value = it.message ?: "Couldn't create the resume" }
            // busy clears after either outcome; on success this happens after onCreated has run.
            busy.value = false
        }
    }) { Text("Create") }
}
