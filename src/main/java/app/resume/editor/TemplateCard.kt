/*
 * Renders a design picker: a horizontal row of template thumbnails above a full-width button that
 * applies designCode to the current resume. The button launches ChangeTemplateAction in the
 * caller's scope, which persists the template code, reports success and dismisses onComplete.
 * Nothing is applied until a resume row is present.
 */
package app.resume.editor

import app.actions2.ActionHandler
import app.jobs.ui.ActionButton
import app.ui.DialogController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Design picker: a row of templates and a button that applies the chosen design
 * through [ChangeTemplateAction].
 */
@Composable
fun TemplateCard(
    designCode: String,
    nameState: MutableState<String>,
    loadingState: ActionHandler,
    resumeRow: ResumeRow?,
    design: ResumeTemplate,
    scope: CoroutineScope,
    resumeRepository: ResumeRepository,
    snackbarHost: SnackbarHostState?,
    onComplete: DialogController
) {
    Surface(tonalElevation = 3.dp) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(vertical = 12.dp)
        ) {
            // Thumbnails get the same 16dp side padding as the button below, so their edges line
            // up.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The row is filled from designCode, nameState and loadingState; the button below
                // reads only designCode and design.
                templateThumbnails(nameState, designCode, loadingState)
            }
            Spacer(Modifier.height(10.dp))
            // A null resumeRow yields null, which never equals the String designCode, so selected
            // is false; a row whose template code is "a" with designCode "a" gives true.
            val selected = resumeRow?.template?.code == designCode
            val label = if (selected) "Keep this design" else "Use " + design.name
            // enabled blocks clicks when there is no row; the let inside onClick guards the same
            // case again when the lambda runs.
            ActionButton(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                enabled = resumeRow != null,
                onClick = {
                    resumeRow?.let { row ->
                        scope.launch {
                            // When the row already uses designCode, the action only dismisses
                            // onComplete, so "Keep this design" closes without writing anything.
                            ChangeTemplateAction(
                                row,
                                designCode,
                                resumeRepository,
                                loadingState,
                                snackbarHost,
                                design,
                                onComplete
                            ).run()
                        }
                    }
                }
            )
        }
    }
}
