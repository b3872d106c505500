/*
 * Renders an empty-state card as a lazy list item and ignores the scope.
 */
package app.feature.viewmodel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui3.EmptyStateCard

@Composable
fun EmptyListItem(scope: LazyItemScope) {
  EmptyStateCard(null)
}
