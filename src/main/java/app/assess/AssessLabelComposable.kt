/*
 * Draws two compact one-row labels: an answer option made of a selection control and its text, and
 * a name label with an optional mic icon and a raised-hand mark.
 */
package app.assess

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.learn.Icons3
import app.meet.ColorTokens

/** An answer option: a checkbox or radio button followed by its text. */
@Composable
private fun OptionLabel(multiple: Boolean, selected: Boolean, text: String) {
  Row(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
    // Multiple-answer questions get a checkbox, and single-answer questions get a radio button.
    if (multiple) {
      // The change handler is null, so the control only shows the selected state and doesn't react
      // to taps itself.
      Checkbox(checked = selected, onCheckedChange = null)
    } else {
      RadioButton(selected = selected, onClick = null)
    }
    Spacer(Modifier.width(10.dp))
    // weight(1f) gives the text all the width left after the control and the spacer.
    Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
  }
}

/** A name label with an optional "Muted" icon and a raised-hand mark. */
@Composable
private fun Label(active: Boolean, label: String, flagged: Boolean) {
  Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
    if (active) {
      // The icon's content description is "Muted", and that is what accessibility services
      // announce.
      Icon(Icons3.Mic, "Muted", Modifier.size(14.dp).padding(end = 2.dp), tint = ColorTokens.accent2)
    }
    // The hand is appended to the text, so with maxLines = 1 an overlong label cuts off the mark
    // too.
    Text(
      if (flagged) "$label  ✋" else label,
      color = ColorTokens.accent2,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.labelMedium,
    )
  }
}
