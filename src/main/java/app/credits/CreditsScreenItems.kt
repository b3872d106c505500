/*
 * Holds composable lambdas for fixed section headers, placeholder rows, an empty-history message
 * and two button labels, each stored once as a value.
 */
package app.credits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ui.LoadingRows
import app.ui3.SectionHeader

/**
 * Private, so only code in this file can reach these lambdas.
 */
private object CreditsScreenItems {
  /**
   * Draws six non-compact placeholder rows through LoadingRows.
   */
  val historyLoading: @Composable LazyItemScope.() -> Unit =
    { LoadingRows(count = 6, compact = false) }
  val costsHeader: @Composable LazyItemScope.() -> Unit =
    { SectionHeader("What things cost") }
  val emptyHistory: @Composable LazyItemScope.() -> Unit =
    { Text("No credit activity yet.", style = MaterialTheme.typography.bodyMedium) }
  val packsHeader: @Composable LazyItemScope.() -> Unit =
    { SectionHeader("Credit packs") }
  val plansHeader: @Composable LazyItemScope.() -> Unit =
    { SectionHeader("Plans") }
  /**
   * Button labels take RowScope, while the list items above take LazyItemScope.
   */
  val requestButton: @Composable RowScope.() -> Unit =
    { Text("Request student credits") }
  val receiptsButton: @Composable RowScope.() -> Unit =
    { Text("Receipts and invoices") }
}
