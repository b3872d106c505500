/*
 * Builds the template picker's bottom bar from shared screen state, with a horizontal row of
 * choices above one full-width button. The button's label and its action both turn on the same
 * check, whether the resume's template code equals the selected code. A click hands the work to
 * ApplyTemplateCoroutine in the given scope. A non-zero kind only adds a Surface and renders a
 * kind-0 instance inside it.
 */
package app.resume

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
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.ui3.PrimaryButton
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bottom bar of the template picker: a row of template choices and a button that applies
 * [design] to [resumeRow].
 *
 * [kind] 0 draws the bar's content; any other value wraps that content in a raised [Surface].
 */
internal class TemplateOptionsContent(

    private val templateCode: String,

    private val titleState: MutableState<String>,

    private val hapticHelper: HapticHelper,

    private val resumeRow: ResumeRow?,

    private val design: ResumeTemplate,

    private val scope: CoroutineScope,

    private val resumeService: ResumeRepository,

    private val snackbarHost: SnackbarHostState?,

    private val navigator: Navigator,

    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            // navigationBarsPadding keeps the bar above the system navigation bar.
            Column(modifier = Modifier.navigationBarsPadding().padding(vertical = 12.dp)) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // templateChoices runs in the LazyRow's item scope and adds the choice items
                    // there.
                    templateChoices(templateCode, titleState, hapticHelper)
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The button only keeps the design when the resume already uses the selected template.
                val label = if (resumeRow?.template?.code == templateCode) {
                    "Keep this design"
                } else {
                    "Use " + design.name
                }
                // Example: if the resume uses "meridian" and "meridian" is selected, the button
                // shows "Keep this design". With no resume, null is compared to the code, which is
                // false, so the label reads "Use " plus the design name while the button stays
                // disabled.
                PrimaryButton(
                    text = label,
                    onClick = {
                        if (resumeRow != null) {
                            // The launched coroutine belongs to scope, so cancelling that scope
                            // cancels a pending update. The null check lets the block take a
                            // non-null row even though the button is already disabled without one.
                            scope.launch(
                                block = ApplyTemplateCoroutine(
                                    resumeRow,
                                    templateCode,
                                    resumeService,
                                    hapticHelper,
                                    snackbarHost,
                                    design,
                                    navigator,
                                ),
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    enabled = resumeRow != null,
                )
            }
        } else {
            Surface(tonalElevation = 3.dp) {
                // Passing 0 makes the inner instance draw the plain content, so the wrapping stops
                // after one level.
                TemplateOptionsContent(
                    templateCode,
                    titleState,
                    hapticHelper,
                    resumeRow,
                    design,
                    scope,
                    resumeService,
                    snackbarHost,
                    navigator,
                    0,
                )()
            }
        }
    }
}
