/*
 * Holds fixed composable content lambdas that callers pass as slot bodies: button labels typed for
 * RowScope, a text panel for ColumnScope and lazy-list items for LazyItemScope. Each is a val on
 * an object, so each lambda is built once, when the object is first used, and the same instance is
 * handed out on every recomposition. No state is read or kept, and every body renders constant
 * text or spacing.
 */
package app.account.status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.learn.BodyText
import app.ui3.AppCard
import app.ui3.SectionHeader

/** Reusable composable bodies for buttons, list items and panels. */
object MeActionContent {
  val ShowMyIdButton: @Composable RowScope.() -> Unit = { Text("Show my ID") }
  val MyPublicPageButton: @Composable RowScope.() -> Unit = { Text("My public page") }
  val CancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
  /**
   * Runs in the caller's ColumnScope, so the title and the body text stack one above the other.
   */
  val YourDataPanel: @Composable ColumnScope.() -> Unit = {
    Text(
      "Your data, your call",
      style = MaterialTheme.typography.titleMedium,
    )
    BodyText(
      "Everything here is private unless you share it. Records you add work offline and sync when you're back online.",
    )
  }
  /**
   * Wraps MeCardContent.Body in an AppCard so a lazy list can show the card as a single item.
   */
  val ContentItem: @Composable LazyItemScope.() -> Unit = { AppCard(content = MeCardContent.Body) }
  val FallbackCancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
  val DiscardButton: @Composable RowScope.() -> Unit = { Text("Discard") }
  val RetryButton: @Composable RowScope.() -> Unit = { Text("Retry") }
  val EverythingAboutYouItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("Everything about you")
  }
  val ClearButton: @Composable RowScope.() -> Unit = { Text("Clear") }
  val CancelDialogButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
  val AskAiButton: @Composable RowScope.() -> Unit = { Text("Ask AI what to add") }
  /**
   * An 8 dp vertical gap, given as a LazyItemScope item so it can sit between other list items.
   */
  val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
      Modifier.height(8.dp),
    )
  }
  val ScanToVaultButton: @Composable RowScope.() -> Unit = { Text("Scan to vault") }
  val OkButton: @Composable RowScope.() -> Unit = { Text("OK") }
}
