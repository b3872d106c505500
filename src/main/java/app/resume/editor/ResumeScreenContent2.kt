/*
 * Builds the editor's top-bar buttons and overflow menu from state the caller hoists. Every flag
 * here is a MutableState the caller also reads, so opening the menu, the template picker or the
 * delete confirmation is only a write to that flag. Save, export, share, duplicate and copy each
 * pass the resume id, scope, repository and state holders to a top-level helper. Template change
 * and delete only raise a flag for a dialog that is drawn elsewhere.
 */
package app.resume.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import export.ResumeExporter
import kotlinx.coroutines.CoroutineScope

/** Top-bar actions of the resume editor: a primary action, an overflow button and its menu. */
@Composable
internal fun RowScope.ResumeEditorActions(
    scope: CoroutineScope,
    resumeState: MutableState<*>,
    editsState: MutableState<*>,
    repository: ResumeRepository,
    exporter: ResumeExporter,
    resumeId: String,
    snackbarHostState: SnackbarHostState,
    busy: MutableState<Boolean>,
    menuOpen: MutableState<Boolean>,
    templatePickerOpen: MutableState<Boolean>,
    deleteConfirmOpen: MutableState<Boolean>,
) {
    // Save sits outside the menu, so it starts its helper directly and leaves menuOpen untouched.
    IconButton(onClick = {
        saveResume(resumeId, scope, repository, exporter, resumeState, editsState, busy)
    }) {
        Icon(Icons.Default.Check, contentDescription = "Save")
    }
    // Only sets the flag; the DropdownMenu below shows itself on recomposition because its
    // expanded argument reads menuOpen.value.
    IconButton(onClick = { menuOpen.value = true }) {
        Icon(Icons.Default.MoreVert, contentDescription = "More options")
    }
    // A dismissal, such as a tap outside or back, clears the same flag the overflow button sets,
    // so both paths share one source of truth.
    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
        // Each item clears menuOpen before starting its action, so the menu closes on the click
        // whatever the action then does.
        DropdownMenuItem(
            text = { Text("Export PDF") },
            onClick = {
                menuOpen.value = false
                exportResumePdf(resumeId, scope, repository, exporter, resumeState, editsState, busy)
            },
        )
        DropdownMenuItem(
            text = { Text("Share PDF") },
            onClick = {
                menuOpen.value = false
                shareResumePdf(resumeId, scope, repository, exporter, resumeState, editsState, busy)
            },
        )
        DropdownMenuItem(
            text = { Text("Change template") },
            onClick = {
                menuOpen.value = false
                templatePickerOpen.value = true
            },
        )
        // Of the actions here, only duplicate is given snackbarHostState.
        DropdownMenuItem(
            text = { Text("Duplicate") },
            onClick = {
                menuOpen.value = false
                duplicateResume(scope, resumeState, editsState, repository, busy, resumeId, snackbarHostState)
            },
        )
        // Copy is the only helper started here without the busy flag.
        DropdownMenuItem(
            text = { Text("Copy as text") },
            onClick = {
                menuOpen.value = false
                copyResumeText(scope, resumeState, repository, exporter, editsState)
            },
        )
        // Delete calls no helper; it only opens the confirmation, so this click alone removes
        // nothing.
        DropdownMenuItem(
            text = { Text("Delete") },
            onClick = {
                menuOpen.value = false
                deleteConfirmOpen.value = true
            },
        )
    }
}
