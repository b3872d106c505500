/*
 * Wraps a life map prompt as a composable function object, so it can be passed anywhere a
 * @Composable () -> Unit is expected and drawn by calling it.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.captionText
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.journey.LifeMapPrompt

/** Renders a life map prompt: variant 0 as a compact chip, any other variant
 *  as a row with the title, the reason and a call to action. */
class LifeMapPromptContent(
  private val prompt: LifeMapPrompt,
  private val variant: Int,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Only 0 picks the chip; every other value, negatives included, falls to the row layout.
    when (variant) {
      0 -> Text(
        "＋ ${prompt.title}",
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        color = AppPalette.chipText.current,
        style = MaterialTheme.typography.labelMedium,
      )
      else -> Row(
        Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Weight 1f lets the title column take the remaining width, leaving the action label at
        // its natural size on the right.
        Column(Modifier.weight(1f)) {
          Text(prompt.title, fontWeight = K1.z.U, style = MaterialTheme.typography.bodyMedium)
          // The reason line is left out when why is empty or only whitespace.
          if (prompt.why.isNotBlank()) captionText(prompt.why)
        }
        // Blocking prompts get the "Add it →" label, all others "Open →".
        Text(
          if (prompt.blocking) "Add it →" else "Open →",
          style = MaterialTheme.typography.labelLarge,
          color = MaterialTheme.colorScheme.primary,
          modifier = Modifier.padding(start = 8.dp),
        )
      }
    }
  }
}
