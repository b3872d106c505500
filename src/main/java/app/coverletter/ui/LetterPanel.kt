/*
 * Shows the bottom sheet for one cover letter: a horizontal row of template actions, a Share PDF
 * button backed by SharePdfJob and a Share text button backed by LetterClickAction kind 0. The
 * caller owns the busy state. This panel sets it to true on tap, and SharePdfJob sets it back to
 * false once the PDF is built or has failed, so the button shows loading in between. Nothing
 * renders while no row is given.
 */
package app.coverletter.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.material.ActionButton
import app.material.SheetSurface
import app.material.SnackbarHost2
import app.resume.ResumeBasics
import app.ui3.ButtonBar
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LetterPanel(
    row: LetterRow?,
    scope: CoroutineScope,
    repo: CoverLetterRepository,
    sheet: HapticHelper,
    titleSource: ResumeBasics?,
    pdfService: SnackbarHost2?,
    context: Context,
    busy: MutableState<Boolean>,
) {
    if (row == null) { return }
    SheetSurface(level = 3) {
        Column(modifier = Modifier.navigationBarsPadding().padding(vertical = 12.dp)) {
            // The handler is rebuilt only when the row, scope, repository or haptic helper
            // changes, and it serves as the LazyRow content block.
            val templateActions = remember(row, scope, repo, sheet) { LetterActionsHandler(row, scope, repo, sheet) }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = templateActions,
            )
            Spacer(modifier = Modifier.height(10.dp))
            val sharing = busy.value
            // busy is not a remember key; the lambda writes the same MutableState object it
            // captured. Setting busy before the launch shows loading straight away.
            val onSharePdf: () -> Unit = remember(scope, row, titleSource, sheet, pdfService, context) {
                {
                    busy.value = true
                    scope.launch { SharePdfJob(sheet, pdfService, titleSource, row, context, busy).run() }
                }
            }
            ButtonBar(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                label = "Share PDF",
                loading = sharing,
                onClick = onSharePdf,
            )
            @Suppress("UNCHECKED_CAST")
            val onShareText = remember(row, context) { LetterClickAction(row, 0, context) as () -> Unit }
            ActionButton(
                onClick = onShareText,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                content = ShareTextLabel,
            )
        }
    }
}
