/*
 * Builds semantics blocks that set a spoken contentDescription from a label and a flag, one for a
 * video tile and one for a checklist row.
 */
package app.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * With what = "Demo" and done = true, the result is "Video of Demo, hand raised"; with false, the
 * suffix is left off.
 */
fun SemanticsLabel(what: String, done: Boolean): SemanticsPropertyReceiver.() -> Unit =
    { contentDescription = "Video of $what" + if (done) ", hand raised" else "" }

/**
 * With "Add a photo" and isChecked = false, the result is "Add a photo: to do".
 */
fun ChecklistSemanticsLabel(
    item: String,
    isChecked: Boolean,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = item + ": " + if (isChecked) "done" else "to do"
    }
