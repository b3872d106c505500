/*
 * Returns a semantics block that sets the content description: kind 0 reads "Video of label", with
 * ", hand raised" added when done, and every other kind reads "label: done" or "label: to do".
 */
package app.meet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private fun SemanticsDescription(
  label: String,
  done: Boolean,
  kind: Int,
): (SemanticsPropertyReceiver) -> Unit = { receiver ->
  when (kind) {
    0 -> {
      val s = if (done) ", hand raised" else ""
      receiver.contentDescription = "Video of $label$s"
    }
    else -> {
      val s = if (done) "done" else "to do"
      receiver.contentDescription = "$label: $s"
    }
  }
}
