/*
 * Builds the resume options dropdown items: preview, a section-labelled download item, optional
 * rename and delete, and copy, each routed to a callback from the caller.
 */
package app.resume.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Items of the resume options dropdown; each item closes the menu before acting.
 */
@Composable
fun ColumnScope.ResumeOptionsMenuContent(
    onPreview: () -> Unit,
    onDownload: () -> Unit,
    showRename: Boolean,
    onManage: (Boolean) -> Unit,
    showDelete: Boolean,
    onCopy: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    itemLabelState: ResumeSection
) {
    DropdownMenuItem(
        text = ResumeEditorComposables.previewLambda,
        onClick = {
            menuExpanded.value = false
            onPreview()
        }
    )
    // The label is drawn from itemLabelState rather than a fixed text lambda, while the click
    // still calls onDownload.
    DropdownMenuItem(
        text = { ResumeSectionMenuLabel(itemLabelState) },
        onClick = {
            menuExpanded.value = false
            onDownload()
        }
    )
    // Shown only when showRename; it calls onManage with true, so the callback must tell it apart
    // from delete's false.
    if (showRename) {
        DropdownMenuItem(
            text = ResumeEditorComposables.renameLambda,
            onClick = {
                menuExpanded.value = false
                onManage(true)
            }
        )
    }
    // Shown only when showDelete; with both flags false the menu has just preview, download and
    // copy.
    if (showDelete) {
        DropdownMenuItem(
            text = ResumeEditorComposables.deleteResumeLambda,
            onClick = {
                menuExpanded.value = false
                onManage(false)
            }
        )
    }
    DropdownMenuItem(
        text = ResumeEditorComposables.copyLambda,
        onClick = {
            menuExpanded.value = false
            onCopy()
        }
    )
}
