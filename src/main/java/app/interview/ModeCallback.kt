/*
 * Renders one lazy-list item whose content depends on which constructor built it. The picker
 * branch reads the selected mode as a String and passes a remembered selection callback, while the
 * exam branch reads the same State as a PracticeUi to get the role.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.campaigns.PracticeScreens
import app.jobs.ui.ActionButton

// List item content: kind 0 shows the mode picker, kind 1 the exam screen for the current role.
class ModeCallback : Function3<LazyItemScope, Composer, Int, Unit> {
    val kind: Int
    val selectedMode: State<*>
    val viewModel: PracticeViewModel

    /**
     * Parameter order alone picks the kind: the State first gives the mode picker.
     */
    constructor(selectedMode: State<*>, viewModel: PracticeViewModel) {
        kind = 0
        this.selectedMode = selectedMode
        this.viewModel = viewModel
    }

    /**
     * The view model first gives the exam screen, and selectedMode must then hold a PracticeUi or
     * the cast fails.
     */
    constructor(viewModel: PracticeViewModel, selectedMode: State<*>) {
        kind = 1
        this.viewModel = viewModel
        this.selectedMode = selectedMode
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val modes = listOf(Pair("today", "Today"), Pair("paths", "Paths"), Pair("exam", "Practice exam"))
                val selected = selectedMode.value as String
                p2.startReplaceGroup(1487546251)
                // The callback is rebuilt only when the State or the view model instance changes;
                // otherwise the remembered one is reused.
                val invalid = p2.changed(selectedMode) or p2.changedInstance(viewModel)
                var onSelect = p2.rememberedValue()
                if (invalid || onSelect === Composer.Empty) {
                    onSelect = PracticeSelectionCallback(viewModel, selectedMode, 1)
                    p2.updateRememberedValue(onSelect)
                }
                p2.endReplaceGroup()
                ActionButton.SegmentedPicker(modes, selected, onSelect as Function1<*, *>, null, p2, 6, 8)
            }
            else -> {
                val jobSeeker = (selectedMode.value as PracticeUi).role
                PracticeScreens.ExamScreen(viewModel, jobSeeker, p2, 0)
            }
        }
    }
}
